/*
 * Sends one touch event to several TouchDelegates in turn; the empty rect given to the base class
 * is bypassed by the override.
 */
package com.obderel.oui.common.util

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

class TouchDelegateComposite(view: View, private val emptyRect: Rect = Rect()) :
    TouchDelegate(emptyRect, view) {
    private val delegates = mutableListOf<TouchDelegate>()

    fun addDelegate(delegate: TouchDelegate) {
        delegates.add(delegate)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var x = event.x
        var y = event.y
        var processed = false
        for (delegate in delegates) {
            // A delegate may move the event, so the original coordinates are restored before each
            // call.
            event.setLocation(x, y)
            // The call sits before || so every delegate receives the event, even after one has
            // handled it.
            processed = delegate.onTouchEvent(event) || processed
        }
        return processed
    }
}
