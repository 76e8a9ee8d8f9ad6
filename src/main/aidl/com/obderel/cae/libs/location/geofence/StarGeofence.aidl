package com.obderel.cae.libs.location.geofence;

parcelable StarGeofence;
