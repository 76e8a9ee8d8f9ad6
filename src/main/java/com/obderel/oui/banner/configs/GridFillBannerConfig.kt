/*
 * Holds a fill banner's title text size, its height-per-width ratio and a height cap that is
 * unbounded by default.
 */
package com.obderel.oui.banner.configs

data class GridFillBannerConfig(
    override val titleTextSize: Float,
    val bannerRatio: Float,
    val maxHeight: Int = Int.MAX_VALUE
): IBannerConfig {
}
