/*
 * Chooses triptych banner settings for a window size class and computes a card's pixel width from
 * the shared base grid. The card width is the column width times the config's span, plus the page
 * gutters between those columns. Only the span from the config feeds that width; the title size
 * and item gutter are left for callers.
 */
package com.obderel.oui.banner.configs

import com.obderel.oui.window.OWindowConfigController
import com.obderel.oui.window.bean.WindowSizeClass
import kotlin.jvm.JvmStatic

object GridTriptychBannerConfigController {

    @JvmStatic
    fun getGridTriptychBannerConfig(
        windowSize: WindowSizeClass
    ): GridTriptychBannerConfig {
        return when (windowSize) {
            // The smallest window classes span 8 columns, more than the 6 used for the classes
            // below.
            WindowSizeClass.MINUS_ERROR_SIZE,
            WindowSizeClass.FLOATING_WINDOW,
            WindowSizeClass.SMALL_SPLIT_SCREEN -> GridTriptychBannerConfig(
                titleTextSize = 16f,
                gridSpan = 8
            )
            WindowSizeClass.SMALLER_ANDROID_SCREEN,
            WindowSizeClass.SMALL,
            WindowSizeClass.STANDARD,
            WindowSizeClass.NORMAL -> GridTriptychBannerConfig(
                titleTextSize = 16f,
                gridSpan = 6
            )
            // LARGE and OVERSIZE produce identical configs.
            WindowSizeClass.LARGE -> GridTriptychBannerConfig(
                titleTextSize = 17f,
                gridSpan = 10
            )
            WindowSizeClass.OVERSIZE -> GridTriptychBannerConfig(
                titleTextSize = 17f,
                gridSpan = 10
            )
        }
    }

    @JvmStatic
    fun getTriptychBannerCardWidth(
        currentWindowSizeClass: WindowSizeClass
    ): Int {
        val triptychBannerConfig = getGridTriptychBannerConfig(currentWindowSizeClass)
        val spanCount = triptychBannerConfig.gridSpan
        // A span of n columns has n-1 gutters between them. For example, with span 6, a 50 px
        // column and a 16 px gutter, the width is 300 + 80 = 380.
        val cardWidth = spanCount*OWindowConfigController.getBaseGridColumnWidth() + (spanCount-1)*currentWindowSizeClass.baseGridConfig.pageGutter.gutterInPx
        return cardWidth.toInt()
    }
}
