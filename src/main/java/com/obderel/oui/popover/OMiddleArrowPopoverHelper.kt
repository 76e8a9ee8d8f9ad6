/*
 * Places an OMiddleArrowPopover beside an anchor view and corrects the placement when the computed
 * popover would leave the screen. Both entry points do the same setup. They read the anchor's
 * screen location, call calTargetPosition, and read the popover's measured size while the
 * requested gravity is set, resetting gravity to Gravity.LEFT afterwards. autoOffsetShow only
 * shifts the popover along the axis beside the anchor. showPopoverSmartly recurses first: it flips
 * sides, drops middle alignment or caller offsets, and shifts only as a last step.
 */
package com.obderel.oui.popover

import android.content.res.Resources
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import com.obderel.oui.common.util.getScreenHeight
import com.obderel.oui.common.util.getScreenWidth
import kotlin.math.abs
import kotlin.math.roundToInt

object OMiddleArrowPopoverHelper {
    const val DEFAULT_EDGE_SPACE: Int = 10

    /**
     * Checks only one axis: vertical for gravities other than TOP and BOTTOM, horizontal for those
     * two. On overflow, show receives the signed overshoot as its fourth argument and the opposite
     * amount as that axis's offset. The other axis uses the caller's out-of-screen offset.
     */
    @JvmOverloads
    fun autoOffsetShow(
        popover: OMiddleArrowPopover,
        anchor: View,
        gravity: Int,
        isMiddle: Boolean,
        xOffsetWhenPopoverOutOfScreen: Int = 0,
        yOffsetWhenPopoverOutOfScreen: Int = 0,
    ) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        Log.i("Popover", "location of parent: " + location[0] + ":" + location[1])
        val left = location[0]
        val top = location[1]
        // calTargetPosition runs with the requested gravity set. result[0] and result[1] are then
        // added to the anchor's left and top as x and y offsets.
        popover.gravity = gravity
        //test anchor view in screen or not
        val result: IntArray = popover.calTargetPosition(
            isMiddle,
            gravity,
            anchor.measuredWidth,
            anchor.measuredHeight
        )
        // Gravity stays LEFT except around each measured-size read below.
        popover.gravity = Gravity.LEFT
        if (gravity != Gravity.BOTTOM && gravity != Gravity.TOP) {
            //左右显示模式，检查上下是否出屏幕
            popover.gravity = gravity
            val popoverMeasuredHeight = popover.measuredHeight
            popover.gravity = Gravity.LEFT
            val screenHeight = anchor.context.getScreenHeight()
            // Example: top 100 and result[1] -150 give -50, so show gets -50 and a y offset of 50.
            if (top + result[1] < 0) {
                //向上展示，出屏幕了
                popover.show(
                    anchor,
                    gravity,
                    isMiddle,
                    top + result[1],
                    xOffsetWhenPopoverOutOfScreen,
                    -top - result[1]
                )
            } else if (top + result[1] + popoverMeasuredHeight > screenHeight) {
                //向下展示，出屏幕了
                popover.show(anchor, gravity, isMiddle, top + result[1] +
                    popoverMeasuredHeight - screenHeight, xOffsetWhenPopoverOutOfScreen, screenHeight - (top + result[1] + popoverMeasuredHeight))
            } else {
                //正常显示
                popover.show(anchor, gravity, isMiddle)
            }
        } else {
            //上下显示模式，检查左右是否出屏幕
            popover.gravity = gravity
            val popoverMeasuredWidth: Int = popover.measuredWidth
            popover.gravity = Gravity.LEFT
            val screenWidth = anchor.context.getScreenWidth()
            // Same handling on the x axis. For the right edge, left 1000, result[0] 0, width 200
            // and screen 1080 give an overshoot of 120 and an x offset of -120.
            if (left + result[0] < 0) {
                //向左展示，出屏幕了
                popover.show(anchor, gravity, isMiddle, left + result[0], -left - result[0], yOffsetWhenPopoverOutOfScreen)
            } else if (left + result[0] + popoverMeasuredWidth > screenWidth) {
                //向右展示，出屏幕了
                popover.show(anchor, gravity, isMiddle, left + result[0] + popoverMeasuredWidth - screenWidth, screenWidth - (left + result[0] + popoverMeasuredWidth), yOffsetWhenPopoverOutOfScreen)
            } else {
                //正常显示
                popover.show(anchor, gravity, isMiddle)
            }
        }
    }

    /**
     * Recurses with changed arguments until a placement fits or a shifted fallback is shown.
     * hasAdapted marks a call that came from a flip: it sends a second side overflow to TOP and
     * skips the vertical flip for TOP or BOTTOM. A retry that drops offsets restarts with every
     * default, including hasAdapted false.
     */
    @JvmOverloads
    fun showPopoverSmartly(
        popover: OMiddleArrowPopover,
        anchor: View,
        gravity: Int, isMiddle: Boolean,
        arrowOffset: Float = 0f,
        xOffset: Int = 0, yOffset: Int = 0,
        hasAdapted: Boolean = false) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        Log.i("Popover", "location of parent: " + location[0] + ":" + location[1])
        val left = location[0]
        val top = location[1]
        popover.gravity = gravity
        popover.setXOffset(xOffset)
        popover.setYOffset(yOffset)
        popover.setAlignArrowPadding(true)
        //test anchor view in screen or not
        val result = popover.calTargetPosition(isMiddle, gravity, anchor.measuredWidth, anchor.measuredHeight)
        popover.gravity = Gravity.LEFT
        if (gravity != Gravity.BOTTOM && gravity != Gravity.TOP) {
            //左右显示模式
            popover.gravity = gravity
            val popoverMeasuredHeight = popover.measuredHeight
            val popoverMeasuredWidth = popover.measuredWidth
            popover.gravity = Gravity.LEFT
            val screenHeight = anchor.context.getScreenHeight()
            val screenWidth = anchor.context.getScreenWidth()
            // A side gravity that overflows horizontally first flips to the opposite side with
            // xOffset negated. If it overflows again, it switches to TOP, using -yOffset as the x
            // offset and -abs(xOffset) as the y offset.
            if (left + result[0] + xOffset < 0) {
                if (hasAdapted) {
                    showPopoverSmartly(popover, anchor, Gravity.TOP, isMiddle, arrowOffset, -yOffset, -abs(xOffset), true)
                } else {
                    showPopoverSmartly(popover, anchor, Gravity.RIGHT, isMiddle, arrowOffset, -xOffset, yOffset, true)
                }
            } else if (left + result[0] + popoverMeasuredWidth + xOffset > screenWidth) {
                if (hasAdapted) {
                    showPopoverSmartly(popover, anchor, Gravity.TOP, isMiddle, arrowOffset, -yOffset, -abs(xOffset), true)
                } else {
                    showPopoverSmartly(popover, anchor, Gravity.LEFT, isMiddle, arrowOffset, -xOffset, yOffset, true)
                }
            } else if (top + result[1] < 0) {
                //向上展示，出屏幕了
                if (isMiddle) {
                    // Vertical overflow is retried first without middle alignment, keeping the
                    // other arguments.
                    showPopoverSmartly(popover, anchor, gravity, false, arrowOffset, xOffset, yOffset, true)
                } else if (arrowOffset != 0f || xOffset != 0 || yOffset != 0) {
                    // Next, any nonzero offset is dropped by retrying with defaults.
                    showPopoverSmartly(popover, anchor, gravity, isMiddle)
                } else {
                    // With no offsets left, the arrow offset is top minus 15dp plus the anchor
                    // height. For example, top 5 and height 40 at density 2 give 5 - 30 + 40 = 15.
                    val adaptedArrowOffset = top - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics).roundToInt() + anchor.height
                    popover.show(anchor, gravity, isMiddle, adaptedArrowOffset, xOffset, -top - result[1])
                }
            } else if (top + result[1] + popoverMeasuredHeight > screenHeight) {
                //向下展示，出屏幕了
                if (isMiddle) {
                    showPopoverSmartly(popover, anchor, gravity, false, arrowOffset, xOffset, yOffset, true)
                } else if (arrowOffset != 0f || xOffset != 0 || yOffset != 0) {
                    showPopoverSmartly(popover, anchor, gravity, isMiddle)
                } else {
                    // Space below 60 (screen 2000, top 1900, height 40) at density 2 gives an
                    // arrow offset of -(60 - 30 + 20) = -50. The y offset lifts the popover by its
                    // overshoot.
                    val bottomSpaceFromParent = screenHeight - anchor.height - top
                    val adaptedArrowOffset = (bottomSpaceFromParent - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics).roundToInt() + anchor.height / 2).unaryMinus()
                    popover.show(anchor, gravity, isMiddle, adaptedArrowOffset, xOffset, screenHeight - (top + result[1] + popoverMeasuredHeight))
                }
            } else {
                //正常显示
                popover.show(anchor, gravity, isMiddle, arrowOffset, xOffset, yOffset)
            }
        } else {
            //上下显示模式
            popover.gravity = gravity
            val popoverMeasuredHeight = popover.measuredHeight
            val popoverMeasuredWidth = popover.measuredWidth
            popover.gravity = Gravity.LEFT
            val screenHeight = anchor.context.getScreenHeight()
            val screenWidth = anchor.context.getScreenWidth()
            // A top-edge overflow flips to BOTTOM and a bottom-edge overflow to TOP, with yOffset
            // negated. After one flip these checks are skipped, so only horizontal fitting
            // remains.
            if (top + result[1] < 0 && !hasAdapted) {
                showPopoverSmartly(popover, anchor, Gravity.BOTTOM, isMiddle, arrowOffset, xOffset, -yOffset, true)
            } else if (top + result[1] + popoverMeasuredHeight > screenHeight && !hasAdapted) {
                showPopoverSmartly(popover, anchor, Gravity.TOP, isMiddle, arrowOffset, xOffset, -yOffset, true)
            } else if (left + result[0] < 0) {
                //向左展示，出屏幕了
                if (isMiddle) {
                    // Horizontal overflow follows the same order as the side case.
                    showPopoverSmartly(popover, anchor, gravity, false, arrowOffset, xOffset, yOffset, true)
                } else if (arrowOffset != 0f || xOffset != 0 || yOffset != 0) {
                    showPopoverSmartly(popover, anchor, gravity, isMiddle)
                } else {
                    // shift the popover back into the screen and move the arrow so it still points at the anchor
                    val adaptedArrowOffset = left + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, Resources.getSystem().displayMetrics).roundToInt() + anchor.measuredWidth / 2 - popover.arrowHeight - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics).roundToInt()
                    // Example at density 2 with left 10, anchor width 100 and arrowHeight 20: the
                    // arrow offset above is 10 + 50 + 50 - 20 - 6 = 84. With result[0] -40, this x
                    // offset is 30 - 20 + 20 = 30.
                    val adaptedXOffset = -(left + result[0]) - popover.arrowHeight + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).roundToInt()
                    popover.show(anchor, gravity, isMiddle, adaptedArrowOffset, adaptedXOffset, yOffset)
                }
            } else if (left + result[0] + popoverMeasuredWidth > screenWidth) {
                //向右展示，出屏幕了
                if (isMiddle) {
                    showPopoverSmartly(popover, anchor, gravity, false, arrowOffset, xOffset, yOffset, true)
                } else if (arrowOffset != 0f || xOffset != 0 || yOffset != 0) {
                    showPopoverSmartly(popover, anchor, gravity, isMiddle)
                } else {
                    // shift the popover back into the screen and move the arrow so it still points at the anchor
                    val targetPopoverLeft = screenWidth - popover.measuredWidth + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics).roundToInt()
                    // Measures the anchor's center from targetPopoverLeft, which is the screen
                    // width minus the popover width plus 3dp.
                    val adaptedArrowOffset = left + anchor.width / 2 - targetPopoverLeft - popover.arrowHeight + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).roundToInt()
                    // Example: screen 1080, left + result[0] 1000, width 200, arrowHeight 20 at
                    // density 2 give 1080 - 1180 - 20 = -120.
                    val adaptedXOffset = screenWidth - (left + result[0] + popoverMeasuredWidth - popover.arrowHeight) - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).roundToInt()
                    popover.show(anchor, gravity, isMiddle, adaptedArrowOffset, adaptedXOffset, yOffset)
                }
            } else {
                //正常显示
                popover.show(anchor, gravity, isMiddle, arrowOffset, xOffset, yOffset)
            }
        }
    }
}
