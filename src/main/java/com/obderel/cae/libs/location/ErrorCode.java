/*
 * Byte result codes Success, LocationUiOff, IoException and NoNetwork, numbered 0 to 3.
 */
package com.obderel.cae.libs.location;

public @interface ErrorCode {
    byte Success = 0;
    byte LocationUiOff = 1;
    byte IoException = 2;
    byte NoNetwork = 3;
}
