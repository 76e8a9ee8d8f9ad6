/*
 * Holds a triptych card's title text size, the number of grid columns it spans, and an item
 * gutter. The gutter defaults to 8 dp converted to whole pixels using system display metrics.
 */
package com.obderel.oui.banner.configs

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

data class GridTriptychBannerConfig(
    override val titleTextSize: Float,
    val gridSpan: Int,
    val itemGutter: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        8f,
        Resources.getSystem().displayMetrics
    ).roundToInt()
): IBannerConfig {
}
