/*
 * Byte constants naming the WGS84, GCJ02 and BD09 coordinate systems.
 */
package com.obderel.cae.libs.location;

public @interface CoordinateSystem {
    byte WGS84 = 0;
    byte GCJ02 = 1;
    byte BD09 = 2;
}
