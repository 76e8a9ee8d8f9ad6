/*
 * Accumulated message count and wall and thread-CPU milliseconds for one handler thread name.
 */
package com.bytedance.platform.thread.monitor;

public class HandlerInfo {
  public String name;
  public int runCount;
  public long wallTime;
  public long threadTime;

  public HandlerInfo(String name) {
    this.name = name;
  }
}
