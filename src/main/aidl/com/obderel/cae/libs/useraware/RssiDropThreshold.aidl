package com.obderel.cae.libs.useraware;

parcelable RssiDropThreshold;
