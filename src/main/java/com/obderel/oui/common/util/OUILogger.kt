package com.obderel.oui.common.util

import com.obderel.oui.utils.log.L

/** The library's log, written through [L]. */
object OUILogger {
    fun d(tag: String, msg: String) = L.d(tag, msg)

    fun i(tag: String, msg: String) = L.i(tag, msg)

    fun w(tag: String, msg: String, e: Throwable? = null) = L.w(tag, msg, e)

    fun e(tag: String, msg: String, e: Throwable? = null) = L.e(tag, msg, e)
}

fun debugLog(msg: String) = OUILogger.d("OUIDebug", msg)
