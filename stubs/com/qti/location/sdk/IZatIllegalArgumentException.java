/*
 * Stand-in for the Qualcomm IZat location SDK (com.qti.location.sdk), a vendor library that no
 * registry serves. Thrown when a geofence handle or argument is not valid.
 */
package com.qti.location.sdk;

public class IZatIllegalArgumentException extends RuntimeException {
    public IZatIllegalArgumentException(String message) {
        super(message);
    }
}
