/*
 * Stand-in for ByteDance's fork of Retrofit 2 (com.bytedance.retrofit2), part of the TTNet network
 * SDK, which no registry serves. Only the members CAE calls.
 */
package com.bytedance.retrofit2.client;

public final class Request {
    private final String mMethod;
    private final String mUrl;
    private final String mMimeType;
    private final byte[] mBody;

    public Request(String method, String url, String mimeType, byte[] body) {
        mMethod = method;
        mUrl = url;
        mMimeType = mimeType;
        mBody = body;
    }

    public String getMethod() {
        return mMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public byte[] getBody() {
        return mBody;
    }
}
