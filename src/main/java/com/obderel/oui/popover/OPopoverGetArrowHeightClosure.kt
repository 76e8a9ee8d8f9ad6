/*
 * Wraps one OPopover's mOBubbleLayout as a bound, mutable property reference that reads and writes
 * that field.
 */
package com.obderel.oui.popover

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class OPopoverGetArrowHeightClosure(popover: OPopover) : MutablePropertyReference0Impl(popover, OPopover::class.java, "mOBubbleLayout", "getMOBubbleLayout()Lcom/obderel/oui/popover/OPopoverLayout;", 0) {
    override fun get(): Any? {
        return (receiver as OPopover).mOBubbleLayout
    }

    /**
     * A value that is not an OPopoverLayout, null included, fails the cast and throws.
     */
    override fun set(value: Any?) {
        (receiver as OPopover).mOBubbleLayout = value as OPopoverLayout
    }
}
