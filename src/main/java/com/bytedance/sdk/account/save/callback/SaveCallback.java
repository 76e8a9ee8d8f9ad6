/*
 * Reports whether a save succeeded, or gives its error code and message.
 */
package com.bytedance.sdk.account.save.callback;

/**
 * 插入、更新的回调
 *
 */
public interface SaveCallback {
    void onSuccess();

    void onError(int code, String message);
}
