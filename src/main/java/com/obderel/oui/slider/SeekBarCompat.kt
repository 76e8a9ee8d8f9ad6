/*
 * Shifts a SeekBar's zero-based range by an offset so that it can start at any minimum. The parent
 * stores progress and max with the offset subtracted, and the getters and the wrapped listener add
 * it back. Example: with max 100 and offset 0, setMinValue(20) sets offset 20 and stored max 80,
 * so callers see 20 to 100, and setProgress(50) stores 30.
 */
package com.obderel.oui.slider

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.SeekBar

open class SeekBarCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TickMarkSeekBar(context, attrs, defStyleAttr) {

    private var offset: Int = 0
    private var onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener? = null

    /**
     * Adds the offset back, since the parent holds the shifted value.
     */
    override fun getProgress(): Int = toRealValue(super.getProgress())

    fun getMinRealValue() = toRealValue(0)

    fun getMaxRealValue() = toRealValue(max)

    fun setMinValue(minValue: Int) {
        offset = minValue
        max = toWrapValue(max)
    }

    fun setMaxValue(maxValue: Int) {
        // Stores the maximum minus the current offset, so the minimum has to be set first for the
        // shift to apply.
        max = toWrapValue(maxValue)
    }

    override fun setProgress(progress: Int) {
        super.setProgress(toWrapValue(progress))
    }

    override fun setProgress(progress: Int, animate: Boolean) {
        super.setProgress(toWrapValue(progress), animate)
    }

    override fun setOnSeekBarChangeListener(l: SeekBar.OnSeekBarChangeListener?) {
        onSeekBarChangeListener = l
        // Installs an adapter even when l is null; with null it simply forwards nothing. Progress
        // reaches the caller's listener already converted to the real value.
        super.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(SeekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                Log.i("SeekBarCompat", progress.toString())
                onSeekBarChangeListener?.onProgressChanged(SeekBar, toRealValue(progress), fromUser)
            }

            override fun onStartTrackingTouch(SeekBar: SeekBar?) {
                onSeekBarChangeListener?.onStartTrackingTouch(SeekBar)
            }

            override fun onStopTrackingTouch(SeekBar: SeekBar?) {
                onSeekBarChangeListener?.onStopTrackingTouch(SeekBar)
            }

        })
    }

    private fun toRealValue(value: Int) = offset + value

    private fun toWrapValue(value: Int) = value - offset

}
