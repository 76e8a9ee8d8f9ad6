/*
 * Chooses indent banner settings for a window size class and derives the banner's pixel size from
 * the page. getIndentBannerSize first removes the size class's page margin from both sides of the
 * page width. It scales that inset width by the config ratio and clamps the result to the config's
 * height cap. It returns both width and height, because the indented width differs from the page
 * width.
 */
package com.obderel.oui.banner.configs

import com.obderel.oui.window.bean.WindowSizeClass
import com.obderel.oui.window.bean.WindowSizeWithPageSize
import kotlin.jvm.JvmStatic
import kotlin.math.min

object GridIndentBannerConfigController {

    @JvmStatic
    fun getGridIndentBannerConfig(
        windowSize: WindowSizeClass
    ): GridIndentBannerConfig {
        return when (windowSize) {
            WindowSizeClass.MINUS_ERROR_SIZE,
            WindowSizeClass.FLOATING_WINDOW,
            WindowSizeClass.SMALL_SPLIT_SCREEN,
            WindowSizeClass.SMALLER_ANDROID_SCREEN,
            WindowSizeClass.SMALL,
            WindowSizeClass.STANDARD,
            WindowSizeClass.NORMAL -> GridIndentBannerConfig(
                titleTextSize = 16f,
                bannerRatio = 1/3f
            )
            WindowSizeClass.LARGE -> GridIndentBannerConfig(
                titleTextSize = 17f,
                bannerRatio = 1/4f
            )
            // Only OVERSIZE caps the height here, at 326, which is lower than the fill banner's
            // 342.
            WindowSizeClass.OVERSIZE -> GridIndentBannerConfig(
                titleTextSize = 17f,
                bannerRatio = 1/4f,
                maxHeight = 326
            )
        }
    }

    @JvmStatic
    fun getIndentBannerSize(
        windowSizeWithPageSize: WindowSizeWithPageSize
    ): Pair<Int, Int> {
        val indentBannerConfig = getGridIndentBannerConfig(windowSizeWithPageSize.windowSizeClass)
        // The margin is doubled for the left and right edges. For example, a 1080 px page with a
        // 24 px margin leaves 1032.
        val currentBannerWidth = windowSizeWithPageSize.pageSize.widthInPx - windowSizeWithPageSize.windowSizeClass.baseGridConfig.pageMargin.marginInPx*2
        val maxHeight = indentBannerConfig.maxHeight
        // Continuing the example at ratio 1/3, 1032 gives 344 after truncation.
        val expectedHeight = (currentBannerWidth * indentBannerConfig.bannerRatio).toInt()
        // The pair is (width, height). A wide OVERSIZE page gets its height clamped to 326, and
        // its width is not adjusted to match.
        return Pair(currentBannerWidth, min(maxHeight, expectedHeight))
    }
}
