/*
 * Per-worker-thread timing: start marks of the current task plus the running count and total wall
 * and CPU milliseconds.
 */
package com.bytedance.platform.thread.monitor;

public class TaskInfo {
  public String threadName;
  public long curStartTime;
  public long curStartThreadTime;
  public int runCount;
  public long threadTotalWallTime;
  public long threadTotalCpuTime;
}
