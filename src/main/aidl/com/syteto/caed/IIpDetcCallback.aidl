package com.syteto.caed;

// Named only by INefiService.StartDetectIP, which nothing calls: no members are used.
interface IIpDetcCallback {
}
