/*
 * Adds float values with two decimals on top of SeekBarCompat by scaling by 100 and truncating to
 * Int, so 1.239f is stored as 123 and read back as 1.23. The inherited Int setters and the
 * listener callbacks still work in hundredths: setProgress(125) means 1.25, not 125.
 */
package com.obderel.oui.slider

import android.content.Context
import android.util.AttributeSet

import java.util.Locale

class SeekBarFloatCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SeekBarCompat(context, attrs, defStyleAttr) {

    fun setMinValue(minValue: Float) {
        super.setMinValue(toWrapValue(minValue))
    }

    fun setMaxValue(maxValue: Float) {
        super.setMaxValue(toWrapValue(maxValue))
    }

    fun setProgress(progress: Float) {
        super.setProgress(toWrapValue(progress))
    }

    fun setProgress(process: Float, animate: Boolean) {
        super.setProgress(toWrapValue(process), animate)
    }

    fun getMinValue() = toRealValue(getMinRealValue())

    fun getMaxValue() = toRealValue(getMaxRealValue())

    /**
     * super.getProgress already includes the offset, so this only divides by 100. For example, 125
     * becomes 1.25.
     */
    fun getFloatProgress() = toRealValue(super.getProgress())

    private fun toWrapValue(value: Float) = (value * MULTIPLE).toInt()

    /**
     * Formats with Locale.CHINA, whose decimal separator is a dot, so text.toFloat can parse the
     * result.
     */
    private fun toRealValue(value: Int) = round(value / 100.toFloat(), 2)

    private fun round(value: Float, decimals: Int): Float {
        val format = "%." + decimals + "f"
        val text: String = java.lang.String.format(Locale.CHINA, format, value)
        return text.toFloat()
    }

    companion object {
        private const val MULTIPLE = 100
    }
}
