/*
 * Stand-in for the ByteDance account SDK's saved login entry
 * (com.bytedance.sdk.account.save.entity), which no registry serves. The callbacks only hand it on.
 */
package com.bytedance.sdk.account.save.entity;

public class LoginInfo {
}
