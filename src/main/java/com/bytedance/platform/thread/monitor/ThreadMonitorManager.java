/*
 * Collects timing and size statistics for registered thread pools and handler threads and reports
 * them as JSON events to a pluggable IMonitor sink. Pools are registered into a map keyed by their
 * executor, and recordTaskRunStart/recordTaskRunEnd, called on a worker thread around each task,
 * add that thread's wall and CPU time to the pool's per-thread TaskInfo entries. Handler threads
 * are timed by a Printer installed on their Looper, which adds to a HandlerInfo kept per thread
 * name. monitorThreadPoolInfo and monitorHandlerThreadInfo report the accumulated totals, while
 * the reject and timeout hooks each send a single event. Most recording and reporting methods
 * return at once while monitoring is disabled, and nothing leaves the process until setMonitorImpl
 * supplies a sink.
 */
package com.bytedance.platform.thread.monitor;

import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;
import android.util.Printer;

import com.bytedance.platform.thread.ThreadPoolType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThreadMonitorManager {
  private static final String TAG = "ThreadMonitorManager";
  private static List<ThreadPoolExecutor> sThreadInfos = new ArrayList<>();
  /**
   * Handler threads that already have the timing Printer, checked so the same thread is not
   * wrapped twice.
   */
  private static List<HandlerThread> sHandlerThreadInfos = new ArrayList<>();
  /**
   * Keyed by thread name, so two handler threads that share a name add into one entry.
   */
  private static Map<String, HandlerInfo> sHandlerInfoMap = new ConcurrentHashMap<>();
  /**
   * Keyed by executor instance; looked up from pool worker threads in the record methods and from
   * any thread in the reject and timeout hooks.
   */
  private static Map<ThreadPoolExecutor, ThreadPoolInfo> sThreadPoolInfoMap = new ConcurrentHashMap<>();
  /**
   * When true, each event built for the sink is also written to logcat with Log.i.
   */
  private static boolean sDebug = false;
  /**
   * Starts enabled; turning it off stops new registrations and recording but keeps existing
   * registrations and totals.
   */
  private static boolean sEnableMonitor = true;
  /**
   * Event sink; while null, events are still built but then dropped, apart from debug logging.
   */
  private static IMonitor sMonitor;

  public static void setDebug(boolean isDebug) {
    sDebug = isDebug;
  }

  public static void enable(boolean enable) {
    sEnableMonitor = enable;
  }

  public static boolean isEnableMonitor() {
    return sEnableMonitor;
  }

  /**
   * Prefixes of the lines Looper logs before dispatching and after finishing each message.
   */
  private static final String START = ">>>>> Dispatching";
  private static final String END = "<<<<< Finished";
  private static final int MSG_WATCH_HANDLER_THREAD = 1;

  /**
   * Builds the ThreadPoolInfo wrapper and registers it through the overload below.
   */
  public static void watchThreadPool(ThreadPoolExecutor executorService, String poolName, ThreadPoolType poolType) {
    if (!sEnableMonitor) {
      return;
    }
    watchThreadPool(new ThreadPoolInfo(executorService, poolName,
            poolType));
  }

  public static void watchThreadPool(ThreadPoolInfo threadPoolExecutor) {
    if (!sEnableMonitor) {
      return;
    }
    // The first registration for an executor is kept; a later call with another name or type for
    // the same executor is ignored.
    if (!sThreadPoolInfoMap.containsKey(threadPoolExecutor.getExecutor())) {
      sThreadPoolInfoMap.put(threadPoolExecutor.getExecutor(), threadPoolExecutor);
    }
  }

  /**
   * Not gated by the enable flag, so a pool can be dropped while monitoring is off; its per-thread
   * totals are dropped with it.
   */
  public static void unwatchThreadPool(ThreadPoolExecutor threadPoolExecutor) {
    sThreadPoolInfoMap.remove(threadPoolExecutor);
  }

  public static void watchHandlerThread(HandlerThread handlerThread) {
    if (!sEnableMonitor) {
      return;
    }
    // setMessageLogging replaces any Printer already set on that Looper.
    if (!sHandlerThreadInfos.contains(handlerThread)) {
      sHandlerThreadInfos.add(handlerThread);
      // The looper logs a line before and after each dispatched message; time the span between them.
      handlerThread.getLooper().setMessageLogging(new Printer() {
        // Printer state, written only from println, which the Looper calls on its own thread.
        long startThreadTime;
        long startWallTime;
        long endThreadTime;
        long endWallTime;

        @Override
        public void println(String x) {
          // Example: a message dispatched at elapsedRealtime 1000 and finished at 1040 adds 40 to
          // wallTime and one to runCount.
          if (x.startsWith(START)) {
            startThreadTime = SystemClock.currentThreadTimeMillis();
            startWallTime = SystemClock.elapsedRealtime();
          } else if (x.startsWith(END)) {
            endThreadTime = SystemClock.currentThreadTimeMillis();
            endWallTime = SystemClock.elapsedRealtime();
            // The name is read at each finish, so renaming the thread starts a new entry under the
            // new name.
            String name = handlerThread.getName();
            HandlerInfo handlerInfo = sHandlerInfoMap.get(name);
            if (handlerInfo == null) {
              handlerInfo = new HandlerInfo(name);
              sHandlerInfoMap.put(name, handlerInfo);
            }
            handlerInfo.runCount++;
            handlerInfo.threadTime += endThreadTime - startThreadTime;
            handlerInfo.wallTime += endWallTime - startWallTime;
          }
        }
      });
    }
  }

  public static void watchTaskRunTimeout(Thread thread, Runnable runnable) {
  }

  public static void unwatchTaskRunTimeout(Runnable runnable) {
  }

  public static void watchTaskWaitTimeout(Runnable runnable) {
  }

  public static void unwatchTaskWaitTimeout(Runnable runnable) {
  }

  /**
   * Must run on the worker thread just before the task, paired with recordTaskRunEnd on the same
   * thread; calls for unregistered executors record nothing.
   */
  public static void recordTaskRunStart(ExecutorService executorService, Runnable runnable) {
    if (!sEnableMonitor) {
      return;
    }
    ThreadPoolInfo threadPoolInfo = sThreadPoolInfoMap.get(executorService);
    if (threadPoolInfo != null) {
      String name = Thread.currentThread().getName();
      TaskInfo taskInfo = threadPoolInfo.threadInfo.get(name);
      if (taskInfo == null) {
        taskInfo = new TaskInfo();
        taskInfo.threadName = name;
        threadPoolInfo.threadInfo.put(name, taskInfo);
      }
      // Overwrites the previous start marks, so only the latest start before an end is measured.
      taskInfo.curStartTime = SystemClock.elapsedRealtime();
      taskInfo.curStartThreadTime = SystemClock.currentThreadTimeMillis();
    }
  }

  /**
   * Adds the time since the last start on this thread to its totals; for example, a start at 5000
   * and an end at 5120 add 120 wall ms and one run.
   */
  public static void recordTaskRunEnd(ExecutorService executorService, Runnable runnable) {
    if (!sEnableMonitor) {
      return;
    }
    ThreadPoolInfo threadPoolInfo = sThreadPoolInfoMap.get(executorService);
    if (threadPoolInfo != null) {
      String name = Thread.currentThread().getName();
      TaskInfo taskInfo = threadPoolInfo.threadInfo.get(name);
      if (taskInfo == null) {
        taskInfo = new TaskInfo();
        threadPoolInfo.threadInfo.put(name, taskInfo);
      }
      taskInfo.runCount++;
      taskInfo.threadTotalWallTime += SystemClock.elapsedRealtime() - taskInfo.curStartTime;
      taskInfo.threadTotalCpuTime += SystemClock.currentThreadTimeMillis() - taskInfo.curStartThreadTime;
    }
  }


  /**
   * Sends one task_reject event for a registered pool; the stack text comes from the caller as
   * given.
   */
  public static void monitorReject(Runnable runnable, ThreadPoolExecutor executor, String rejectionStack) {
    if (!sEnableMonitor) {
      return;
    }
    ThreadPoolInfo threadPoolInfo = sThreadPoolInfoMap.get(executor);
    if (threadPoolInfo != null) {
      JSONObject rejectLog = new JSONObject();
      // If a put throws, the fields added before it are still sent to the sink below.
      try {
        rejectLog.put("service", "task_reject");
        rejectLog.put("service_name", "task_reject");
        rejectLog.put("poolName", threadPoolInfo.getName());
        // The runtime class name, so lambdas and anonymous classes show generated names.
        rejectLog.put("taskName", runnable.getClass().getName());
        rejectLog.put("poolType", threadPoolInfo.getPoolType().name());
        rejectLog.put("poolSize", threadPoolInfo.getPoolSize());
        rejectLog.put("taskStack", rejectionStack);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      monitorCommon(rejectLog);
      if (sDebug) {
        Log.i(TAG, "Reject::" + rejectLog.toString());
      }
    }
  }

  /**
   * Sends a task_wait_time_out event carrying the caller's delay as duration.
   */
  public static void monitorTaskWaitTimeOut(long delayTime, Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
    if (!sEnableMonitor) {
      return;
    }
    // Sampled at the time of the call, before the registration check.
    int queueSize = threadPoolExecutor.getQueue().size();
    ThreadPoolInfo threadPoolInfo = sThreadPoolInfoMap.get(threadPoolExecutor);
    if (threadPoolInfo != null) {
      JSONObject waitLog = new JSONObject();
      try {
        waitLog.put("service", "task_wait_time_out");
        waitLog.put("service_name", "task_wait_time_out");
        waitLog.put("queueSize", queueSize);
        waitLog.put("duration", delayTime);
        waitLog.put("poolName", threadPoolInfo.getName());
        waitLog.put("taskName", runnable.getClass().getName());
        waitLog.put("poolType", threadPoolInfo.getPoolType().name());
        waitLog.put("poolSize", threadPoolInfo.getPoolSize());
      } catch (JSONException e) {
        e.printStackTrace();
      }
      monitorCommon(waitLog);
      if (sDebug) {
        Log.i(TAG, "WaitTimeOut::" + waitLog.toString());
      }
    }
  }


  /**
   * Same shape as the wait event, differing only in the service name.
   */
  public static void monitorTaskExecuteTimeOut(long delayTime, Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
    if (!sEnableMonitor) {
      return;
    }
    int queueSize = threadPoolExecutor.getQueue().size();
    ThreadPoolInfo threadPoolInfo = sThreadPoolInfoMap.get(threadPoolExecutor);
    if (threadPoolInfo != null) {
      JSONObject executeLog = new JSONObject();
      try {
        executeLog.put("service", "task_execute_time_out");
        executeLog.put("service_name", "task_execute_time_out");
        executeLog.put("queueSize", queueSize);
        executeLog.put("duration", delayTime);
        executeLog.put("poolName", threadPoolInfo.getName());
        executeLog.put("taskName", runnable.getClass().getName());
        executeLog.put("poolType", threadPoolInfo.getPoolType().name());
        executeLog.put("poolSize", threadPoolInfo.getPoolSize());
      } catch (JSONException e) {
        e.printStackTrace();
      }
      monitorCommon(executeLog);
      if (sDebug) {
        Log.i(TAG, "ExecuteTimeOut::" + executeLog.toString());
      }
    }
  }

  /**
   * Sends one event per registered pool and then a summary; the prefix forms the service name, so
   * "launch" gives "launch_pool" and "launch_pool_summary".
   */
  public static void monitorThreadPoolInfo(String prefix) {
    if (!sEnableMonitor) {
      return;
    }
    // Copying the values fixes the set of pools this report covers.
    List<ThreadPoolInfo> taskInfoList = new ArrayList<>(sThreadPoolInfoMap.values());
    int allAliveCount = 0;
    int allThreadCount = 0;
    for (ThreadPoolInfo threadPoolInfo : taskInfoList) {
      long poolTotalTime = 0;
      long poolTotalCpuTime = 0;
      long poolTotalRunCount = 0;
      // Active means threads now running a task, while pool size counts all current threads; both
      // are summed across pools for the summary.
      int aliveCount = threadPoolInfo.getAliveCount();
      int poolSize = threadPoolInfo.getPoolSize();
      allAliveCount += aliveCount;
      allThreadCount += poolSize;
      JSONObject taskLog = new JSONObject();
      try {
        taskLog.put("service", prefix + "_" + "pool");
        taskLog.put("service_name", prefix + "_" + "pool");
        taskLog.put("completeTaskCount", threadPoolInfo.getCompleteTaskCount());
        taskLog.put("taskCount", threadPoolInfo.getTaskCount());
        taskLog.put("corePoolSize", threadPoolInfo.getCorePoolSize());
        taskLog.put("largestPoolSize", threadPoolInfo.getLargestPoolSize());
        taskLog.put("queueSize", threadPoolInfo.getQueueSize());
        taskLog.put("name", threadPoolInfo.getName());
        taskLog.put("poolType", threadPoolInfo.getPoolType().name());
        taskLog.put("poolSize", poolSize);
        taskLog.put("aliveCount", aliveCount);
        JSONArray jsonArray = new JSONArray();
        // Per-thread totals are cumulative since registration and are not reset by reporting;
        // threads with 100 and 50 wall ms give poolTotalTime 150.
        for (TaskInfo taskInfo : threadPoolInfo.threadInfo.values()) {
          JSONObject jsonObject = new JSONObject();
          poolTotalTime += taskInfo.threadTotalWallTime;
          poolTotalCpuTime += taskInfo.threadTotalCpuTime;
          poolTotalRunCount += taskInfo.runCount;
          jsonObject.put("threadName", taskInfo.threadName);
          jsonObject.put("runCount", taskInfo.runCount);
          jsonObject.put("threadTotalWallTime", taskInfo.threadTotalWallTime);
          jsonObject.put("threadTotalCpuTime", taskInfo.threadTotalCpuTime);
          jsonArray.put(jsonObject);
        }
        taskLog.put("poolTotalTime", poolTotalTime);
        taskLog.put("poolTotalCpuTime", poolTotalCpuTime);
        taskLog.put("poolTotalRunCount", poolTotalRunCount);
        taskLog.put("taskInfo", jsonArray);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      monitorCommon(taskLog);
      if (sDebug) {
        Log.i(TAG, "ThreadPoolInfo::" + taskLog.toString());
      }
    }
    JSONObject poolSummaryLog = new JSONObject();
    try {
      poolSummaryLog.put("service", prefix + "_" + "pool_summary");
      poolSummaryLog.put("service_name", prefix + "_" + "pool_summary");
      poolSummaryLog.put("allPoolAliveCount", allAliveCount);
      poolSummaryLog.put("allPoolThreadCount", allThreadCount);
      // Is -1 when the reflective lookup fails.
      poolSummaryLog.put("allAppThreadCount", getAllAliveThread());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    monitorCommon(poolSummaryLog);
    if (sDebug) {
      Log.i(TAG, "ThreadPoolInfoSummary::" + poolSummaryLog.toString());
    }
  }

  /**
   * Sends one event per handler thread name with cumulative counts, which are not reset here.
   */
  public static void monitorHandlerThreadInfo(String prefix) {
    if (!sEnableMonitor) {
      return;
    }
    List<HandlerInfo> handlerInfoList = new ArrayList<>(sHandlerInfoMap.values());
    for (HandlerInfo handlerInfo : handlerInfoList) {
      JSONObject taskLog = new JSONObject();
      try {
        taskLog.put("service", prefix + "_" + "handler_thread");
        taskLog.put("service_name", prefix + "_" + "handler_thread");
        taskLog.put("name", handlerInfo.name);
        taskLog.put("runCount", handlerInfo.runCount);
        taskLog.put("wallTime", handlerInfo.wallTime);
        taskLog.put("threadTime", handlerInfo.threadTime);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      monitorCommon(taskLog);
      if (sDebug) {
        Log.i(TAG, "HandlerThreadInfo::" + taskLog.toString());
      }
    }
  }

  // Counts active threads in the system thread group, read via reflection; -1 if unavailable.
  public static int getAllAliveThread() {
    try {
      // The field is private and static, so it needs setAccessible, and get(null) reads it without
      // an instance.
      final Field systemThreadGroupField = ThreadGroup.class.getDeclaredField("systemThreadGroup");
      systemThreadGroupField.setAccessible(true);
      final ThreadGroup systemThreadGroup = (ThreadGroup) systemThreadGroupField.get(null);
      // activeCount is an estimate that also counts threads in subgroups.
      return systemThreadGroup.activeCount();
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    return -1;
  }

  /**
   * Replaces the sink; takes effect from the next event sent.
   */
  public static void setMonitorImpl(IMonitor monitor) {
    sMonitor = monitor;
  }

  private static void monitorCommon(JSONObject log) {
    // Read once into a local so a concurrent setMonitorImpl(null) cannot clear it between the
    // check and the call.
    IMonitor monitor = sMonitor;
    if (monitor != null) {
      monitor.monitorLog("thread_monitor",
              log);
    }
  }

  /**
   * Called synchronously with type "thread_monitor" on whichever thread triggered the event,
   * including pool workers.
   */
  public interface IMonitor {

    void monitorLog(String type, JSONObject log);
  }

}
