/*
 * Lets Kotlin code call showPopoverSmartly directly on an OPopover. It forwards every argument to
 * OPopoverHelper.showPopoverSmartly and leaves leftPaddingDp and rightPaddingDp at their defaults.
 */
package com.obderel.oui.popover

import android.view.View

fun OPopover.showPopoverSmartly(
    anchor: View,
    gravity: Int,
    isMiddle: Boolean,
    arrowOffset: Float = 0f,
    xOffset: Int = 0,
    yOffset: Int = 0,
    hasAdapted: Boolean = false
) {
    OPopoverHelper.showPopoverSmartly(
        this,
        anchor,
        gravity,
        isMiddle,
        arrowOffset,
        xOffset,
        yOffset,
        hasAdapted
    )
}
