/*
 * Stand-in for ByteDance's fork of Retrofit 2 (com.bytedance.retrofit2), part of the TTNet network
 * SDK, which no registry serves. Only the members CAE calls.
 */
package com.bytedance.retrofit2;

import java.util.List;
import java.util.Map;

public final class SsResponse<T> {
    private final int mCode;
    private final Map<String, List<String>> mHeaders;
    private final T mBody;

    public SsResponse(int code, Map<String, List<String>> headers, T body) {
        mCode = code;
        mHeaders = headers;
        mBody = body;
    }

    public boolean isSuccessful() {
        return mCode >= 200 && mCode < 300;
    }

    public int code() {
        return mCode;
    }

    public Map<String, List<String>> headers() {
        return mHeaders;
    }

    public T body() {
        return mBody;
    }
}
