/*
 * Places a popover at a point kept inside a given screen rectangle. If the popover would overflow
 * there, it is flipped to the other side of the point.
 */
package com.obderel.oui.dropdown

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import com.obderel.oui.popover.OPopover
import kotlin.math.max
import kotlin.math.min

/**
 * 气泡在给定区域内展示
 *
 * 注意，当想要将弹窗锚定到一个 View 上的时候，bound（给定的区域） 的值应该是这个 View 在屏幕上的显示范围。
 * 因为弹窗本身是要自己的内容调整显示形态，所以这里使用了 x， y 坐标作为弹窗的起始位置，不使用 Gravity
 */
fun OPopover.showInBound(anchor: View, x: Int, y: Int, bound: Rect) {
    require(bound.right >= bound.left && bound.bottom >= bound.top) {
        "Invalid bound = $bound"
    }

    val height = this.measuredHeight
    val width = this.measuredWidth

    // The point is first clamped into the bound, so an x left of bound.left becomes bound.left.
    var finalX = max(x, bound.left)
    finalX = min(finalX, bound.right)
    var finalY = max(y, bound.top)
    finalY = min(finalY, bound.bottom)

    // If the popover overflows on the right, it opens leftward from the point, which must then
    // fit. With a bound of 0..1000, x 900 and width 300, finalX becomes 600; a width of 950 fails
    // the require.
    if (finalX + width > bound.right) {
        require(bound.left + width <= finalX) { "This pop is too wide: width = $width, bound = $bound" }
        finalX -= width
    }
    // The vertical check works the same way, opening the popover upward from the point when it
    // would pass bound.bottom.
    if (finalY + height > bound.bottom) {
        require(bound.top + height <= finalY) { "This pop is too high: height = $height, bound = $bound" }
        finalY -= height
    }
    this.showAtLocation(anchor, Gravity.TOP or Gravity.LEFT, finalX, finalY)
}
