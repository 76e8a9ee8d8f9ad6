/*
 * Implements L.Logger by forwarding messages to android.util.Log under one fixed base tag. The
 * per-call tag, and optionally the current thread name, are folded into the message text instead.
 */
package com.obderel.oui.utils.log

import android.util.Log

class AndroidLogger @JvmOverloads constructor(
    private val baseTag: String,
    private val printThreadName: Boolean = false,
) : L.Logger {

    override fun writeLog(tag: String?, level: Int, msg: String, e: Throwable?) {
        // For tag "Net" and message "ok", this gives "Net-->ok", and with thread names on the main
        // thread, "[main]|Net-->ok".
        var content = if (tag.isNullOrEmpty()) msg else "$tag-->$msg"
        if (printThreadName) {
            val curThread: Thread = Thread.currentThread()
            content = "[" + curThread.name + "]|" + content
        }
        // Levels: 1 verbose, 2 debug, 4 info, 8 warn, 16 error
        when (level) {
            // Only the warn and error levels pass the throwable on, and any level outside the five
            // listed logs nothing.
            1 -> Log.v(baseTag, content)
            2 -> Log.d(baseTag, content)
            4 -> Log.i(baseTag, content)
            8 -> {
                if (e == null) {
                    Log.w(baseTag, content)
                } else {
                    Log.w(baseTag, content, e)
                }
            }

            16 -> {
                if (e == null) {
                    Log.e(baseTag, content)
                } else {
                    Log.e(baseTag, content, e)
                }
            }

            else -> {}
        }
    }
}
