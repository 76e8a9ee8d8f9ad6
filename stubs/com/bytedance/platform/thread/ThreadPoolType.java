/*
 * Stand-in for the ByteDance platform SDK's thread-pool type (com.bytedance.platform.thread),
 * which no registry serves. The thread monitor only keeps it and logs its name().
 */
package com.bytedance.platform.thread;

public enum ThreadPoolType {
}
