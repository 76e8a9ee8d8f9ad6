package com.obderel.oui.indexscrollbar

import android.os.Handler
import android.os.Looper
import android.view.View

class OIndexScrollbarShowGridPopupWindowClosure2 internal constructor(private val scrollbar: OIndexScrollbar) : SurnameGridView.OnPressChangeListener {
    /**
     * Passes grid presses on to the scrollbar. A real position anchors the second popup on that
     * cell, tagged with its adapter string. A position of -1 clears the popup after 100 ms on the
     * main thread.
     */
    override fun onTouched(position: Int) {
        if (position == -1) {
            Handler(Looper.getMainLooper()).postDelayed({
                scrollbar.showSecondPopupWindow(null)
            }, 100L)
        } else {
            // getChildAt indexes visible children only, so position 12 with first visible position
            // 8 gives child 4.
            val child: View = scrollbar.mPopupGridView!!.getChildAt(position - scrollbar.mPopupGridView!!.firstVisiblePosition)
            if (child != null) {
                child.tag = scrollbar.mPopupGridView!!.adapter.getItem(position) as String
                scrollbar.showSecondPopupWindow(child)
            }
        }
    }
}
