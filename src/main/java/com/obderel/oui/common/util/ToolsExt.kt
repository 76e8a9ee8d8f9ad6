/*
 * Helpers that log through OUILogger, run a block and fall back to a handler's value on chosen
 * exception types, run a block only when a predicate holds, and run code on the main thread.
 */
package com.obderel.oui.common.util

import android.content.res.Resources
import android.os.DeadObjectException
import android.os.Handler
import android.os.Looper

fun printLog(info: String?) {
    // Null messages are dropped without logging.
    info ?: return
    OUILogger.i("OUILogger", info)
}

/**
 * global exception process, return a default value if exception occur
 */
inline fun <T> Try(action: () -> T, exceptionHandler: (Throwable) -> T): T {
    try {
        return action()
    } catch (e: Exception) {
        printLog("Try exception occur ${e.message}")
        return exceptionHandler(e)
    }
}

inline fun <T> TryResNotFound(action: () -> T, resNotFoundException: (Resources.NotFoundException) -> T): T {
    try {
        return action()
    } catch (e: Resources.NotFoundException) {
        printLog("Try Resources.NotFoundException error occur")
        return resNotFoundException(e)
    }
}

/**
 * global exception process, return a default value if exception occur
 */
inline fun <T> TryRuntimeAndDeadObjectException(action: () -> T, runtimeException: (Exception) -> T): T {
    try {
        return action()
    } catch (e: RuntimeException) {
        printLog("Try runtimeException occur, ${e.message}")
        return runtimeException(e)
    } catch (e: DeadObjectException) {
        printLog("Try DeadObjectException occur, ${e.message}")
        return runtimeException(e)
    }
}

inline fun <R:Any> check(predict: () -> Boolean, action : ()-> R?) : R? {
    // A null result means either the predicate was false or action returned null.
    if (predict())
        return action()
    return null
}

fun runInUIThread(action : ()-> Unit) {
    // On the main thread the action runs at once; otherwise it is posted and runs after this call
    // returns.
    if (Looper.myLooper() == Looper.getMainLooper())
        action()
    else
        Handler(Looper.getMainLooper()).post(){ action() }
}
