/*
 * Stand-in for ByteDance's fork of Retrofit 2 (com.bytedance.retrofit2), part of the TTNet network
 * SDK, which no registry serves. Only the members CAE calls.
 */
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Request;

public interface Call<T> {
    Request request();

    /** Runs the request off the caller's thread and reports to the callback. */
    void enqueue(Callback<T> callback);
}
