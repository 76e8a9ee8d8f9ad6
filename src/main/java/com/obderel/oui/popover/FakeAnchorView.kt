/*
 * Places a transparent, zero-alpha FrameLayout on an activity's content view at a given screen
 * position, so that it can act as an anchor. The companion method adds the view to the content
 * root and converts the screen coordinates into offsets within that root. It then measures the
 * view and lays it out at the requested size straight away and returns it.
 */
package com.obderel.oui.popover

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obderel.oui.utils.ViewUtil
import com.obderel.oui.utils.log.L

/**
 * 用于在绝对位置放上 anchor view 的虚假 anchor view 实现类
 *
 */
class FakeAnchorView : FrameLayout {
    companion object {
        private const val TAG = "FakeAnchorView"

        /**
         * 在绝对坐标放置一个不可见的View
         *
         * @param activity Activity
         * @param posX view 绝对横坐标
         * @param posY view 绝对纵坐标
         * @param width view 宽度
         * @param height view 高度
         */
        fun addInvisibleViewAtPosition(activity: Activity, posX: Int, posY: Int, width: Int, height: Int): View? {
            // Throws if the content view cannot be found, so the caller gets an exception rather
            // than null.
            val rootView: ViewGroup = ViewUtil.getActivityContentView(activity) ?: throw Exception("rootView is null")

            val invisibleView = FakeAnchorView(activity)
            invisibleView.setBackgroundColor(Color.TRANSPARENT)
            invisibleView.alpha = 0f

            val layoutParams = FrameLayout.LayoutParams(width, height)
            rootView.addView(invisibleView, layoutParams)

            val rootLocation = IntArray(2)
            rootView.getLocationOnScreen(rootLocation)

            // Screen coordinates become offsets within the root: with the root at screen y 80 and
            // posY 300, the view's y is 220.
            val relativeX = (posX - rootLocation[0])
            val relativeY = (posY - rootLocation[1])

            invisibleView.x = relativeX.toFloat()
            invisibleView.y = relativeY.toFloat()

            // Measuring and laying out here gives the view its width and height at once, without
            // waiting for the next layout pass.
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            invisibleView.measure(widthMeasureSpec, heightMeasureSpec)
            invisibleView.layout(0, 0, width, height)
            L.d(TAG, "w: ${invisibleView.measuredWidth}, h: ${invisibleView.measuredHeight}")
            return invisibleView
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
