/*
 * Supplies a new CompositePageTransformer holding one OFadingPageTransformer; each invoke returns
 * a fresh instance.
 */
package com.obderel.oui.banner

import androidx.viewpager2.widget.CompositePageTransformer

internal object OBannerCompositePageTransformerClosure2 : () -> CompositePageTransformer {
    override fun invoke() = CompositePageTransformer().apply {
        addTransformer(OFadingPageTransformer())
    }
}
