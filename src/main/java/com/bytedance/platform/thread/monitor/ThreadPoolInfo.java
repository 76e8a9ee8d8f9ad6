/*
 * Pairs a ThreadPoolExecutor with a display name, a pool type and a map of per-worker-thread
 * timing. Its size and count getters query the executor on each call, so every report sees the
 * live values.
 */
package com.bytedance.platform.thread.monitor;

import com.bytedance.platform.thread.ThreadPoolType;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

public class ThreadPoolInfo {
  public String name;
  public ThreadPoolExecutor executor;
  /**
   * Keyed by worker thread name and filled by the record methods from several worker threads at
   * once.
   */
  public ConcurrentHashMap<String, TaskInfo> threadInfo = new ConcurrentHashMap<>();
  public ThreadPoolType poolType;

  public ThreadPoolInfo(ThreadPoolExecutor executor, String name, ThreadPoolType poolType) {
    this.name = name;
    this.executor = executor;
    this.poolType = poolType;
  }

  /**
   * Equality and hash follow the wrapped executor; equals compares the executor with the argument.
   */
  @Override
  public boolean equals(Object obj) {
    return executor.equals(obj);
  }

  @Override
  public int hashCode() {
    return executor.hashCode();
  }

  public String getName() {
    return name;
  }

  public ThreadPoolExecutor getExecutor() {
    return executor;
  }

  public ThreadPoolType getPoolType() {
    return poolType;
  }

  public int getCorePoolSize() {
    return executor.getCorePoolSize();
  }

  public int getPoolSize() {
    return executor.getPoolSize();
  }

  public int getLargestPoolSize() {
    return executor.getLargestPoolSize();
  }

  /**
   * Counts queued tasks that have not started yet.
   */
  public int getQueueSize() {
    return executor.getQueue().size();
  }

  public long getTaskCount() {
    return executor.getTaskCount();
  }

  public long getCompleteTaskCount() {
    return executor.getCompletedTaskCount();
  }

  /**
   * Returns the executor's active count, meaning threads now running a task, not all live threads.
   */
  public int getAliveCount() {
    return executor.getActiveCount();
  }

}
