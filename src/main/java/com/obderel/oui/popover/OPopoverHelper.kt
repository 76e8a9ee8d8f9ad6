/*
 * Places a popover next to an anchor view and shows it, correcting the position when the popover
 * would reach past the screen. Both entry points take the anchor's on-screen corner from
 * getLocationOnScreen and add the offset returned by popover.calTargetPosition to get the
 * popover's on-screen corner, then compare that corner with the screen bounds. autoOffsetShow only
 * slides the popover back inside along the axis across the arrow, and passes the overflow both as
 * a shift and as an arrow offset. showPopoverSmartly can also flip the arrow direction or re-run
 * itself with changed arguments, and uses hasAdapted to mark a call that has already been
 * redirected. Both briefly set popover.gravity to the requested direction around size reads and
 * then put it back to Gravity.LEFT.
 */
package com.obderel.oui.popover

import android.content.res.Resources
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import com.obderel.oui.common.util.dp2px
import com.obderel.oui.common.util.getScreenHeight
import com.obderel.oui.common.util.getScreenWidth
import com.obderel.oui.window.OWindowConfigController
import kotlin.math.abs
import kotlin.math.roundToInt

object OPopoverHelper {

    const val DEFAULT_EDGE_SPACE = 10

    /***
     * 解决 popover 超出屏幕范围的问题
     *
     * @param popover 待展示 popover
     * @param anchor 锚点
     * @param gravity 方向
     * @param isMiddle 是否箭头相对于 popover 中间位置
     * @param xOffsetWhenPopoverOutOfScreen 如果左右超出屏幕，偏移 X 距离
     * @param yOffsetWhenPopoverOutOfScreen 如果上下超出屏幕，偏移 Y 距离
     */
    @JvmOverloads
    fun autoOffsetShow(
        popover: OPopover,
        anchor: View,
        gravity: Int,
        isMiddle: Boolean,
        xOffsetWhenPopoverOutOfScreen: Int = 0,
        yOffsetWhenPopoverOutOfScreen: Int = 0
    ) {
        // Anchor's top-left corner in screen pixels; x + xy[0] and y + xy[1] below give the
        // popover's top-left corner on screen.
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        Log.i("Popover", "location of parent: ${location[0]}:${location[1]}")
        val x = location[0]
        val y = location[1]

        popover.gravity = gravity
        // calTargetPosition runs while popover.gravity holds the requested direction. The measured
        // size below is read with the same pattern of set, read and reset to LEFT, so the popover
        // leaves each read with Gravity.LEFT.
        val xy = popover.calTargetPosition(isMiddle, gravity, anchor.measuredWidth, anchor.measuredHeight)
        popover.gravity = Gravity.LEFT
        // With the arrow above or below the anchor, only horizontal overflow is corrected and
        // xOffsetWhenPopoverOutOfScreen is not used; the vertical offset is passed through
        // unchanged.
        if (gravity == Gravity.BOTTOM || gravity == Gravity.TOP) {
            popover.gravity = gravity
            val popoverWidth = popover.measuredWidth
            popover.gravity = Gravity.LEFT
            val screenWidth = getScreenWidth(anchor.context)
            when {
                // Left overflow: the overflow, negated, becomes xOffset, and the overflow itself
                // becomes the arrow offset. Example: x = 20 and xy[0] = -50 give -30, so xOffset =
                // 30 and arrowOffset = -30.
                x + xy[0] < 0 -> {
                    val tempOffset = x + xy[0]
                    popover.show(
                        anchor,
                        gravity,
                        isMiddle,
                        tempOffset.toFloat(),
                        -x - xy[0],
                        yOffsetWhenPopoverOutOfScreen
                    )
                }
                // Right overflow: with screenWidth = 1080, x = 1000, xy[0] = -20 and popoverWidth
                // = 200 the right edge is at 1180, so arrowOffset = 100 and xOffset = -100.
                x + xy[0] + popoverWidth > screenWidth -> {
                    val tempOffset = x + xy[0] + popoverWidth - screenWidth
                    popover.show(
                        anchor, gravity, isMiddle, tempOffset.toFloat(),
                        screenWidth - (x + xy[0] + popoverWidth),
                        yOffsetWhenPopoverOutOfScreen
                    )
                }
                else -> {
                    popover.show(anchor, gravity, isMiddle)
                }
            }
        } else {
            // Every other gravity, LEFT and RIGHT included, gets the same correction on the
            // vertical axis, and xOffsetWhenPopoverOutOfScreen is passed through as the horizontal
            // offset.
            popover.gravity = gravity
            val popoverHeight = popover.measuredHeight
            popover.gravity = Gravity.LEFT
            val screenHeight = getScreenHeight(anchor.context)
            when {
                // Vertical counterpart of the checks above: the yOffset sent to show brings the
                // top edge to 0, or the bottom edge to screenHeight.
                y + xy[1] < 0 -> {
                    val tempOffset = y + xy[1]
                    popover.show(
                        anchor,
                        gravity,
                        isMiddle,
                        tempOffset.toFloat(),
                        xOffsetWhenPopoverOutOfScreen,
                        -y - xy[1]
                    )
                }
                y + xy[1] + popoverHeight > screenHeight -> {
                    val tempOffset = y + xy[1] + popoverHeight - screenHeight
                    popover.show(
                        anchor, gravity, isMiddle, tempOffset.toFloat(),
                        xOffsetWhenPopoverOutOfScreen,
                        screenHeight - (y + xy[1] + popoverHeight)
                    )
                }
                else -> {
                    popover.show(anchor, gravity, isMiddle)
                }
            }
        }
    }

    /***
     * 智能显示
     *
     * @param popover Popover
     * @param anchor 锚点
     * @param gravity 方向
     * @param isMiddle 是否将 popover 中心对齐到锚点中心
     * @param arrowOffset 箭头偏移量
     * @param xOffset X 方向偏移
     * @param yOffset Y 方向偏移
     * @param hasAdapted 内部实现参数，避免重复调整
     * @param leftPaddingDp 左超出时额外的水平偏移（dp）
     * @param rightPaddingDp 右超出时额外的水平偏移（dp）
     */
    @JvmOverloads
    fun showPopoverSmartly(
        popover: OPopover,
        anchor: View,
        gravity: Int,
        isMiddle: Boolean,
        arrowOffset: Float = 0f,
        xOffset: Int = 0,
        yOffset: Int = 0,
        hasAdapted: Boolean = false,
        leftPaddingDp: Int = 0,
        rightPaddingDp: Int = 0
    ) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        Log.i("Popover", "location of parent: ${location[0]}:${location[1]}")
        val x = location[0]
        val y = location[1]

        // The caller's gravity and offsets are stored on the popover before calTargetPosition
        // runs, and alignArrowPadding is switched on for every attempt, recursive ones included.
        popover.gravity = gravity
        popover.xOffset = xOffset
        popover.yOffset = yOffset
        popover.alignArrowPadding = true

        val xy = popover.calTargetPosition(
            isMiddle,
            gravity,
            anchor.measuredWidth,
            anchor.measuredHeight,
            false,
            hasAdapted
        )
        popover.gravity = Gravity.LEFT
        // Arrow on the side: horizontal overflow redirects the popover, while vertical overflow
        // moves the popover and its arrow. Unlike the vertical checks, the horizontal ones include
        // xOffset.
        if (gravity != Gravity.BOTTOM && gravity != Gravity.TOP) {
            popover.gravity = gravity
            val popoverHeight = popover.measuredHeight
            val popoverWidth = popover.measuredWidth
            popover.gravity = Gravity.LEFT

            val screenHeight = getScreenHeight(anchor.context)
            val screenWidth = getScreenWidth(anchor.context)

            when {
                // 超出边界
                // 左
                x + xy[0] + xOffset < 0 -> {
                    // A first left overflow mirrors the popover to the RIGHT with xOffset negated.
                    // If the call was already redirected, it switches to TOP and swaps the axes:
                    // -yOffset becomes the horizontal offset and -|xOffset| becomes the vertical
                    // one.
                    if (hasAdapted) {
                        showPopoverSmartly(
                            popover,
                            anchor,
                            Gravity.TOP,
                            isMiddle,
                            arrowOffset,
                            -yOffset,
                            -abs(xOffset),
                            true,
                            leftPaddingDp,
                            rightPaddingDp
                        )
                    } else {
                        showPopoverSmartly(
                            popover,
                            anchor,
                            Gravity.RIGHT,
                            isMiddle,
                            arrowOffset,
                            -xOffset,
                            yOffset,
                            true,
                            leftPaddingDp,
                            rightPaddingDp
                        )
                    }
                    return
                }
                // 右
                x + xy[0] + popoverWidth + xOffset > screenWidth -> {
                    // Right overflow works the same way: it mirrors to the LEFT first and falls
                    // back to TOP on an already redirected call.
                    if (hasAdapted) {
                        showPopoverSmartly(
                            popover,
                            anchor,
                            Gravity.TOP,
                            isMiddle,
                            arrowOffset,
                            -yOffset,
                            -abs(xOffset),
                            true,
                            leftPaddingDp,
                            rightPaddingDp
                        )
                    } else {
                        showPopoverSmartly(
                            popover,
                            anchor,
                            Gravity.LEFT,
                            isMiddle,
                            arrowOffset,
                            -xOffset,
                            yOffset,
                            true,
                            leftPaddingDp,
                            rightPaddingDp
                        )
                    }
                    return
                }
                // 上超出主窗区域
                y + xy[1] < 0 -> {
                    // Top overflow: a centred popover is retried with isMiddle = false. An
                    // uncentred one with no caller offsets is shown, shifted by the overflow.
                    // Otherwise the call restarts with all offsets dropped and hasAdapted false,
                    // which can then reach the zero-offset path.
                    if (isMiddle) {
                        showPopoverSmartly(
                            popover,
                            anchor,
                            gravity,
                            false,
                            arrowOffset,
                            xOffset,
                            yOffset,
                            true,
                            leftPaddingDp,
                            rightPaddingDp
                        )
                    } else if (arrowOffset == 0f && xOffset == 0 && yOffset == 0) {
                        // The arrow offset is measured from the anchor's screen top. With y = 100,
                        // 15 dp = 45 px (density 3) and anchor.height = 90 it is 100 - 45 + 90 =
                        // 145. The yOffset is -(y + xy[1]), for example 200 when y + xy[1] = -200.
                        val aboveAnchor =
                            y - TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics
                            ).roundToInt() + anchor.height
                        popover.show(
                            anchor,
                            gravity,
                            isMiddle,
                            aboveAnchor.toFloat(),
                            xOffset,
                            -y - xy[1]
                        )
                    } else {
                        showPopoverSmartly(popover, anchor, gravity, isMiddle)
                    }
                    return
                }
                // 下超出主窗区域
                y + xy[1] + popoverHeight > screenHeight -> {
                    if (isMiddle) {
                        showPopoverSmartly(
                            popover,
                            anchor,
                            gravity,
                            false,
                            arrowOffset,
                            xOffset,
                            yOffset,
                            true,
                            leftPaddingDp,
                            rightPaddingDp
                        )
                    } else if (arrowOffset == 0f && xOffset == 0 && yOffset == 0) {
                        // Mirror of the top case: screenHeight = 2000, y = 1800, anchor.height =
                        // 90 and 15 dp = 45 give 2000 - 1890 - 45 + 45 = 110, which is passed as
                        // arrowOffset -110. The negative yOffset brings the bottom edge back to
                        // screenHeight.
                        val belowAnchor =
                            screenHeight - (y + anchor.height) - TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics
                            ).roundToInt() + anchor.height / 2
                        popover.show(
                            anchor, gravity, isMiddle, -belowAnchor.toFloat(),
                            xOffset,
                            screenHeight - (y + xy[1] + popoverHeight)
                        )
                    } else {
                        showPopoverSmartly(popover, anchor, gravity, isMiddle)
                    }
                    return
                }
                // 一般情况
                else -> {
                    // Fits on screen: shown with the caller's arrow offset and offsets unchanged.
                    popover.show(anchor, gravity, isMiddle, arrowOffset, xOffset, yOffset)
                }
            }
        } else {
            // Arrow above or below: vertical overflow is handled first, either by flipping or by a
            // shift stored in newYOffset. Horizontal overflow then slides the popover and re-aims
            // the arrow.
            popover.gravity = gravity
            val popoverHeight = popover.measuredHeight
            val popoverWidth = popover.measuredWidth
            popover.gravity = Gravity.LEFT

            // The lower limit is the full-screen height minus a 10 dp margin, and the upper limit
            // is statusBarHeight rather than 0.
            val screenHeight = OWindowConfigController.getFullScreenHeight(anchor.context) -
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                ).roundToInt()
            val screenWidth = getScreenWidth(anchor.context)
            val statusBarHeight =
                OWindowConfigController.getStatusBarHeight(anchor.context)
            var newYOffset = yOffset
            when {
                // 上超出主窗区域
                (y + xy[1]) < statusBarHeight -> {
                    // A first top overflow flips the popover to BOTTOM with yOffset negated and
                    // stops here. On a redirected call the popover keeps its direction and is
                    // shifted instead: statusBarHeight = 80 and y + xy[1] = 50 add 30 to
                    // newYOffset, which puts the top edge at the status bar.
                    if (!hasAdapted) {
                        showPopoverSmartly(
                            popover,
                            anchor,
                            Gravity.BOTTOM,
                            isMiddle,
                            arrowOffset,
                            xOffset,
                            -yOffset,
                            true,
                            leftPaddingDp,
                            rightPaddingDp
                        )
                        return
                    } else {
                        newYOffset += (statusBarHeight - (y + xy[1]))
                    }
                }
                // 下超出主窗区域
                (y + xy[1] + popoverHeight) > screenHeight -> {
                    // Bottom overflow flips to TOP on the first pass. On a redirected call
                    // newYOffset gets the negative excess, so that y + xy[1] + popoverHeight plus
                    // that excess equals screenHeight.
                    if (!hasAdapted) {
                        showPopoverSmartly(
                            popover,
                            anchor,
                            Gravity.TOP,
                            isMiddle,
                            arrowOffset,
                            xOffset,
                            -yOffset,
                            true,
                            leftPaddingDp,
                            rightPaddingDp
                        )
                        return
                    } else {
                        newYOffset += (screenHeight - (y + xy[1] + popoverHeight))
                    }
                }
            }
            when {
                // 左超出
                (x + xy[0]) < 0 -> {
                    // A centred popover is first retried with isMiddle = false. The retry gets the
                    // original yOffset, so its vertical check runs again. Because the retry is
                    // marked as redirected, it shifts the popover rather than flipping it.
                    if (isMiddle) {
                        showPopoverSmartly(
                            popover,
                            anchor,
                            gravity,
                            false,
                            arrowOffset,
                            xOffset,
                            yOffset,
                            true,
                            leftPaddingDp,
                            rightPaddingDp
                        )
                    } else if (arrowOffset == 0f && xOffset == 0 && yOffset == 0) {
                        // The arrow offset is the anchor's left edge plus half its width, plus 25
                        // dp, minus arrowHeight and 3 dp. At density 3, with x = 10, xy[0] = -100,
                        // measuredWidth = 60 and arrowHeight = 24, it is 10 + 75 + 30 - 24 - 9 =
                        // 82. The xOffset is 90 - 24 + 30 = 96, plus dp2px(leftPaddingDp).
                        val tempOffset =
                            x + TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 25f, Resources.getSystem().displayMetrics
                            ).roundToInt() + anchor.measuredWidth / 2 - popover.arrowHeight -
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics
                                ).roundToInt()
                        popover.show(
                            anchor, gravity, isMiddle, tempOffset.toFloat(),
                            -(x + xy[0]) - popover.arrowHeight + TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                            ).roundToInt() + dp2px(leftPaddingDp),
                            newYOffset,
                            hasAdapted = hasAdapted
                        )
                    } else {
                        // When the caller passed offsets, the call restarts with everything at its
                        // defaults, which drops newYOffset, hasAdapted and the padding arguments.
                        showPopoverSmartly(popover, anchor, gravity, isMiddle)
                    }
                }
                // 右超出
                (x + xy[0] + popoverWidth) > screenWidth -> {
                    if (isMiddle) {
                        showPopoverSmartly(
                            popover,
                            anchor,
                            gravity,
                            false,
                            arrowOffset,
                            xOffset,
                            yOffset,
                            true,
                            leftPaddingDp,
                            rightPaddingDp
                        )
                    } else if (arrowOffset == 0f && xOffset == 0 && yOffset == 0) {
                        // xPopoverLeft is the popover's left edge when the popover is flush with
                        // the screen's right side, moved 3 dp right; the arrow offset is the
                        // anchor's centre measured from that edge. Example at density 3:
                        // screenWidth 1080 and width 400 give 689, and x = 900 with anchor.width
                        // 120 and arrowHeight 24 give 960 - 689 - 24 + 30 = 277.
                        val xPopoverLeft = screenWidth - popover.measuredWidth + TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics
                        ).roundToInt()
                        val newOffset =
                            x + anchor.width / 2 - xPopoverLeft - popover.arrowHeight + TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                            ).roundToInt()
                        // The xOffset is the negated overflow past screenWidth, plus arrowHeight,
                        // minus 10 dp, plus dp2px(rightPaddingDp).
                        popover.show(
                            anchor, gravity, isMiddle, newOffset.toFloat(),
                            screenWidth - (x + xy[0] + popoverWidth - popover.arrowHeight) - TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                            ).roundToInt() + dp2px(rightPaddingDp),
                            newYOffset,
                            hasAdapted = hasAdapted
                        )
                    } else {
                        showPopoverSmartly(popover, anchor, gravity, isMiddle)
                    }
                }
                else -> {
                    // No horizontal overflow: the caller's offsets are kept, and newYOffset
                    // carries any vertical shift from a redirected call.
                    popover.show(anchor, gravity, isMiddle, arrowOffset, xOffset, newYOffset)
                }
            }
        }
    }

}
