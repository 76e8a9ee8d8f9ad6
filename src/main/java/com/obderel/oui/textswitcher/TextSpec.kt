/*
 * Describes the per-line color, size and padding that the default factory applies. equals and
 * hashCode are overridden so that padding compares by contents, not by array reference.
 */
package com.obderel.oui.textswitcher

/**
 * 指定每行文本的样式
 */
data class TextSpec(
    val textColor: Int? = null,
    val textSizeDp: Float? = null,
    val paddingDp: IntArray = intArrayOf(0, 0, 0, 0)
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TextSpec

        if (textColor != other.textColor) return false
        if (textSizeDp != other.textSizeDp) return false
        // Two distinct arrays holding equal values count as equal.
        if (!paddingDp.contentEquals(other.paddingDp)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = textColor ?: 0
        result = 31 * result + (textSizeDp?.hashCode() ?: 0)
        result = 31 * result + paddingDp.contentHashCode()
        return result
    }
}
