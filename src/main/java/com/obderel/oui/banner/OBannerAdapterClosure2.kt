/*
 * Builds a BannerAdapter for the banner, wiring item clicks through a listener that dispatches by
 * banner style.
 */
package com.obderel.oui.banner

import com.obderel.oui.banner.interfaces.OnBannerItemClickListener

internal class OBannerAdapterClosure2(private val banner: OBanner) : () -> BannerAdapter {
    override fun invoke() = BannerAdapter(banner).apply {
        setBannerItemClickListener(object : OnBannerItemClickListener {
            override fun onItemClick(data: BannerData, position: Int) {
                // Style is read per click; TRIPTYCH goes to the banner's handler, others to its
                // listener if set.
                when (banner.mBannerStyle) {
                    BannerStyle.TRIPTYCH -> banner.onTriptychBannerItemClick(data, position)

                    else -> banner.mBannerItemClickListener?.onItemClick(data, position)
                }
            }
        })
    }
}
