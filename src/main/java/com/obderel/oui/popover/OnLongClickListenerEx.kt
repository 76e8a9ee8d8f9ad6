/*
 * Long-click listener base that keeps the raw screen position of the latest touch, so that
 * onLongClick can report where the press happened.
 */
package com.obderel.oui.popover

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

abstract class OnLongClickListenerEx {
    abstract fun onLongClick(view: View, rawPos: IntArray): Boolean

    val clickPos = IntArray(2)

    val onTouchListener = object : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            event?.let {
                clickPos[0] = event.rawX.toInt()
                clickPos[1] = event.rawY.toInt()
            }
            // Returns false, so the view still handles the event normally, including long-click
            // detection.
            return false
        }
    }
}
