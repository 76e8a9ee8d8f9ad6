package com.obderel.oui.textswitcher

import java.util.ArrayList

/**
 * the data for show
 */
data class TextSwitcherDataSpec(
    val textList: ArrayList<String>,
    // 指定从哪个index 出发
    var fromIndex: Int = 0
)
