/*
 * Reports a delete's outcome: success, or an error code and message.
 */
package com.bytedance.sdk.account.save.callback;

/**
 * 删除的回调
 *
 */
public interface DeleteCallback {
    void onSuccess();

    void onError(int code, String message);
}
