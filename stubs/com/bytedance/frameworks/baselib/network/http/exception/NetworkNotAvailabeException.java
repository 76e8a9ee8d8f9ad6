/*
 * Stand-in for the TTNet SDK's exception (com.bytedance.frameworks.baselib.network), which no
 * registry serves: a request was made while the device has no connected network.
 */
package com.bytedance.frameworks.baselib.network.http.exception;

import java.io.IOException;

public class NetworkNotAvailabeException extends IOException {
    public NetworkNotAvailabeException(String message) {
        super(message);
    }
}
