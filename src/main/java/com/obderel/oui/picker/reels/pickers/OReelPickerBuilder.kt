/*
 * FT is what build returns and DT is what the change listener receives; build's attribute set and
 * style default to null and 0.
 */
package com.obderel.oui.picker.reels.pickers

import android.content.Context
import android.util.AttributeSet
import com.obderel.oui.picker.reels.OReelPicker
import java.util.function.Consumer

interface OReelPickerBuilder<FT, DT> {
    fun setHeightMode(heightMode: OReelPicker.HeightMode)
    fun setOnChangedListener(listener: Consumer<DT>)
    fun build(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0): FT
}
