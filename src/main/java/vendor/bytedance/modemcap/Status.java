/*
 * Integer status codes for invalid, failed and successful results.
 */
package vendor.bytedance.modemcap;

public @interface Status {
    int INVALID = -1;
    int FAILURE = 0;
    int SUCCESS = 1;
}
