package com.obderel.oui.utils.log

/** The library's log: every line goes to [logger] (logcat by default). */
object L {
    interface Logger {
        fun writeLog(tag: String?, level: Int, msg: String, e: Throwable?)
    }

    const val VERBOSE = 1
    const val DEBUG = 2
    const val INFO = 4
    const val WARN = 8
    const val ERROR = 16

    @JvmStatic
    var logger: Logger = AndroidLogger("OUI")

    @JvmStatic
    fun v(tag: String?, msg: String) = logger.writeLog(tag, VERBOSE, msg, null)

    @JvmStatic
    fun d(tag: String?, msg: String) = logger.writeLog(tag, DEBUG, msg, null)

    @JvmStatic
    fun i(tag: String?, msg: String) = logger.writeLog(tag, INFO, msg, null)

    @JvmStatic
    @JvmOverloads
    fun w(tag: String?, msg: String, e: Throwable? = null) = logger.writeLog(tag, WARN, msg, e)

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, msg: String, e: Throwable? = null) = logger.writeLog(tag, ERROR, msg, e)
}
