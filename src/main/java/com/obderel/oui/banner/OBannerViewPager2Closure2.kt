/*
 * Creates a ViewPager2 on the given context that keeps one page on each side offscreen.
 */
package com.obderel.oui.banner

import android.content.Context
import androidx.viewpager2.widget.ViewPager2

internal class OBannerViewPager2Closure2(private val context: Context) : () -> ViewPager2 {
    override fun invoke() = ViewPager2(context).apply {
        offscreenPageLimit = 1
    }
}
