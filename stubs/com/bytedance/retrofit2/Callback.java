/*
 * Stand-in for ByteDance's fork of Retrofit 2 (com.bytedance.retrofit2), part of the TTNet network
 * SDK, which no registry serves. Only the members CAE calls.
 */
package com.bytedance.retrofit2;

public interface Callback<T> {
    void onResponse(Call<T> call, SsResponse<T> response);

    void onFailure(Call<T> call, Throwable t);
}
