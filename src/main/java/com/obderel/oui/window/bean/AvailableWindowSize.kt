/*
 * Holds a window size in dp and works out its pixel equivalents once, at construction, from the
 * system display metrics.
 */
package com.obderel.oui.window.bean

import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.Px
import kotlin.math.roundToInt

data class AvailableWindowSize(
    val width: Float, val height: Float
) {

    @field:Px
    val widthInPx: Int

    @field:Px
    val heightInPx: Int

    /**
     * Rounded to the nearest pixel, e.g. 360 dp at density 2.75 gives 990 px; as body properties,
     * the pixel values take no part in equals or hashCode.
     */
    init {
        // width and height are in dp
        widthInPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, width, Resources.getSystem().displayMetrics
        ).roundToInt()
        heightInPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, height, Resources.getSystem().displayMetrics
        ).roundToInt()
    }
}
