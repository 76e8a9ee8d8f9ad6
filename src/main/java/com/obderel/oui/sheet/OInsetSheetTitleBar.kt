package com.obderel.oui.sheet

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.obderel.common.oui.R
import com.obderel.oui.titlebar.OCTitleBar

/**
 * The title bar at the top of an [OInsetSheet], with a description line under the title.
 */
class OInsetSheetTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : OCTitleBar(context, attrs) {

    fun setDesText(des: String?) {
        subTitleText = des
    }

    /** The look of a title bar inside a sheet: no background, the modal title bar height. */
    fun sheetTitleBarStyle() {
        setBackgroundColor(Color.TRANSPARENT)
        minimumHeight = resources.getDimensionPixelSize(R.dimen.oui_h_title_bar_modal)
    }
}
