/*
 * Receives one saved login record from a lookup, or an error code and message.
 */
package com.bytedance.sdk.account.save.callback;

import com.bytedance.sdk.account.save.entity.LoginInfo;

/**
 * 查询单个 loginInfo 的回调
 *
 */
public interface QueryCallback {
    void onSuccess(LoginInfo loginInfo);

    void onError(int code, String message);
}
