/*
 * Wires an OnLongClickListenerEx to a view, so that its long-click callback receives the raw
 * position recorded by its touch listener.
 */
package com.obderel.oui.popover

import android.view.View

object LongClickUtil {

    fun View.setOnLongClickListenerEx (
        longClickListenerEx: OnLongClickListenerEx
    ) {
        setOnTouchListener(longClickListenerEx.onTouchListener)
        setOnLongClickListener { v -> longClickListenerEx.onLongClick(v, longClickListenerEx.clickPos) }
    }

}
