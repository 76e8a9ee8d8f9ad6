/*
 * Static helpers for Android views: a depth-first walk over a view tree, scaling a color's alpha,
 * switching a TextView between endless marquee scrolling and end ellipsis, and finding an
 * activity's content container. The helpers keep no shared state, and only the content-container
 * lookup logs anything.
 */
package com.obderel.oui.utils

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obderel.oui.utils.log.L
import kotlin.ranges.coerceIn

object ViewUtil {

    private const val TAG = "ViewUtil"

    /**
     * Walks in pre-order, so each child reaches the visitor before its own children; the receiver
     * itself is never visited, and a null or non-group receiver visits nothing.
     */
    @JvmStatic
    fun View?.traverseDescendants(visitor: (View) -> Unit) {
        if (this == null) {
            return
        }
        if (this is ViewGroup) {
            val count = childCount
            for (i in 0 until count) {
                this.getChildAt(i)?.let {
                    visitor(it)
                    it.traverseDescendants(visitor)
                }
            }
        }
    }

    @JvmStatic
    fun applyColorAlphaStrength(color: Int, strength: Float): Int {
        if (strength == 1f) {
            return color
        }
        val clampedStrength = strength.coerceIn(0f, 1f)
        val alpha = Color.alpha(color)
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        // The scaled alpha is truncated, so alpha 200 at strength 0.5 gives 100, and 255 at 0.3
        // gives 76.
        val adjustedAlpha = (alpha * clampedStrength).toInt()
        return Color.argb(adjustedAlpha, red, green, blue)
    }

    internal fun TextView.forceStartMarquee() {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // Negative one repeats the marquee forever; the selection set below matters because a
        // TextView marquee scrolls only while selected or focused.
        marqueeRepeatLimit = -1
        setHorizontalFadingEdgeEnabled(true)
        this.isSelected = true
    }

    internal fun TextView.forceStopMarquee() {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
        setHorizontalFadingEdgeEnabled(false)
        this.isSelected = false
    }

    fun getActivityContentView(activity: Activity): ViewGroup? {
        return try {
            activity.window.decorView.findViewById(android.R.id.content)
        } catch (e: Exception) {
            L.e(TAG, "getActivityContentView, error", e)
            null
        }
    }
}
