/*
 * Chooses fill banner settings for a window size class and turns the page width into a banner
 * height. getFillBannerHeight looks up the config for the page's size class. It scales the full
 * page width in pixels by that config's ratio, then clamps the result to the config's height cap.
 * Among the classes, only OVERSIZE sets a finite cap.
 */
package com.obderel.oui.banner.configs

import com.obderel.oui.window.bean.WindowSizeClass
import com.obderel.oui.window.bean.WindowSizeWithPageSize
import kotlin.jvm.JvmStatic
import kotlin.math.min

object GridFillBannerConfigController {

    @JvmStatic
    fun getGridFillBannerConfig(
        windowSize: WindowSizeClass
    ): GridFillBannerConfig {
        // The when covers every size class without an else branch, so a new WindowSizeClass value
        // breaks compilation here until it is mapped.
        return when (windowSize) {
            WindowSizeClass.MINUS_ERROR_SIZE,
            WindowSizeClass.FLOATING_WINDOW,
            WindowSizeClass.SMALL_SPLIT_SCREEN,
            WindowSizeClass.SMALLER_ANDROID_SCREEN,
            WindowSizeClass.SMALL,
            WindowSizeClass.STANDARD,
            WindowSizeClass.NORMAL -> GridFillBannerConfig(
                titleTextSize = 16f,
                bannerRatio = 1/3f
            )
            // LARGE keeps the same ratio as OVERSIZE but has no height cap.
            WindowSizeClass.LARGE -> GridFillBannerConfig(
                titleTextSize = 17f,
                bannerRatio = 1/4f
            )
            // The third positional argument fills maxHeight.
            WindowSizeClass.OVERSIZE -> GridFillBannerConfig(
                titleTextSize = 17f,
                bannerRatio = 1/4f,
                342
            )
        }
    }

    @JvmStatic
    fun getFillBannerHeight(
        windowSizeWithPageSize: WindowSizeWithPageSize
    ): Int {
        val fillBannerConfig = getGridFillBannerConfig(windowSizeWithPageSize.windowSizeClass)
        val currentBannerWidth = windowSizeWithPageSize.pageSize.widthInPx
        val maxHeight = fillBannerConfig.maxHeight
        // toInt truncates toward zero, so a 1000 px page at ratio 1/3 gives 333.
        val expectedHeight = (currentBannerWidth * fillBannerConfig.bannerRatio).toInt()
        // For OVERSIZE, a 1600 px page gives 400 and is clamped to 342. For other classes the cap
        // is Int.MAX_VALUE, so the ratio height always wins.
        return min(maxHeight, expectedHeight)
    }
}
