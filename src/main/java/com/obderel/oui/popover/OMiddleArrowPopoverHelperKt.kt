/*
 * A Kotlin extension form of the helper's showPopoverSmartly, called on the popover itself with
 * the same defaults.
 */
@file:JvmName("OMiddleArrowPopoverHelperKt")

package com.obderel.oui.popover

import android.view.View

fun OMiddleArrowPopover.showPopoverSmartly(
    anchor: View,
    gravity: Int,
    isMiddle: Boolean,
    arrowOffset: Float = 0f,
    xOffset: Int = 0,
    yOffset: Int = 0,
    hasAdapted: Boolean = false,
) {
    OMiddleArrowPopoverHelper.showPopoverSmartly(this, anchor, gravity, isMiddle, arrowOffset, xOffset, yOffset, hasAdapted)
}
