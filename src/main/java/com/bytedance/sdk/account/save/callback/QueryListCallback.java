/*
 * Receives the list of saved login records from a query, or an error code and message instead.
 */
package com.bytedance.sdk.account.save.callback;

import com.bytedance.sdk.account.save.entity.LoginInfo;

import java.util.List;

/**
 * 查询全部 loginInfo 的回调
 *
 */
public interface QueryListCallback {
    void onSuccess(List<LoginInfo> loginInfoList);

    void onError(int code, String message);
}
