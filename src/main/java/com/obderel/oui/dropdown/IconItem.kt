package com.obderel.oui.dropdown

/**
 * ODropdownRatio动态设置trigger iconRes使用
 * 使用要求：
 * 1. 动态设置的trigger iconRes需要实现该接口
 */
interface IconItem {
    /**
     * Drawable resource id set as the trigger's start compound drawable when this option is
     * picked.
     */
    val iconRes: Int
}
