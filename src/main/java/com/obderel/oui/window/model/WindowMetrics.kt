/*
 * Wraps a Bounds value and exposes it as a Rect. Equality and hashCode delegate to the wrapped
 * Bounds, so two instances with equal bounds compare equal.
 */
package com.obderel.oui.window.model

import android.graphics.Rect

class WindowMetrics(private val _bounds: Bounds) {
    constructor(bounds: Rect) : this(Bounds(bounds))

    /**
     * Converted on every read, so callers get a Rect built from the stored Bounds each time.
     */
    val bounds: Rect get() = _bounds.toRect()

    override fun toString(): String =
        "WindowMetrics { bounds: $bounds" +
            " }"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other === null || javaClass != other.javaClass) return false
        val that = other as WindowMetrics
        return this._bounds == that._bounds
    }

    override fun hashCode(): Int = _bounds.hashCode()
}
