package com.syteto.caed;

// Named only by INefiService.sendVendorCommand, which nothing calls: no fields are used.
parcelable VendorAttrParcel {
}
