package android.content;

parcelable AttributionSource;
