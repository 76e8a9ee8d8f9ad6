/*
 * A GridView that reports press changes to a listener. It tracks the cell under the finger and
 * calls the listener only when the reported position changes, with -1 meaning no press. A press
 * stays valid only while the finger remains on the cell it went down on. Normal GridView touch
 * handling still runs afterwards. A listener must be set before touches arrive.
 */
package com.obderel.oui.indexscrollbar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.GridView

class SurnameGridView(
    context: Context,
    attr: AttributeSet?
) : GridView(context, attr) {

    private var mPressChangeListener: OnPressChangeListener? = null
    private var mTouchedPosition: Int = -1
    private var mPrePosition: Int = -1

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val curX = ev.x.toInt()
        val curY = ev.y.toInt()
        // pointToPosition returns -1 when the point is on no cell.
        var curPosition = pointToPosition(curX, curY)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mTouchedPosition = curPosition
            }
            MotionEvent.ACTION_MOVE -> {
                // Leaving the down cell ends the press, and returning reports it again. Example:
                // down on 3 reports 3, moving to 4 reports -1, and moving back to 3 reports 3.
                if (mTouchedPosition != curPosition) {
                    curPosition = -1
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                curPosition = -1
            }
            else -> {
                // Other actions, such as a second pointer going down, also end the press.
                curPosition = -1
            }
        }
        // Repeated positions are suppressed, so a move inside one cell reports nothing.
        if (mPrePosition != curPosition) {
            mPressChangeListener!!.onTouched(curPosition)
            mPrePosition = curPosition
        }
        return super.onTouchEvent(ev)
    }

    fun setOnPressChangeListener(listener: OnPressChangeListener?) {
        mPressChangeListener = listener
    }

    interface OnPressChangeListener {
        fun onTouched(position: Int)
    }
}
