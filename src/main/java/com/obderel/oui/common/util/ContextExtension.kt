package com.obderel.oui.common.util

import android.app.Activity
import android.content.Context
import android.view.View

fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

fun Context.getScreenHeight(): Int = resources.displayMetrics.heightPixels

/** The decor view of the activity's window, or null when it has none (yet). */
fun Activity.tryGetTopDecorView(): View? = try {
    window?.decorView
} catch (e: Exception) {
    OUILogger.e("ContextExtension", "tryGetTopDecorView failed", e)
    null
}

fun Boolean.toInt(): Int = if (this) 1 else 0
