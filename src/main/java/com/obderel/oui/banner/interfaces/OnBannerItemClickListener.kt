package com.obderel.oui.banner.interfaces

import com.obderel.oui.banner.BannerData

/**
 * The clicked data may be null, so implementations must handle that.
 */
interface OnBannerItemClickListener {
    /**
     * 项目点击事件
     *
     * @param data  轮播图数据
     * @param position 点击位置
     */
    fun onItemClick(data: BannerData?, position: Int)
}
