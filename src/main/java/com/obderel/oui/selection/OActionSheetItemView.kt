/*
 * A list item view for an action sheet that fills its parent's width, wraps its height and shows
 * its background; title and icon are passed on to OListItemGeneral's own setters.
 */
package com.obderel.oui.selection

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.obderel.oui.lisitem.OListItemGeneral

class OActionSheetItemView(context: Context,attrs: AttributeSet? = null): OListItemGeneral(context,attrs) {
    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        setShowBackground(true)
    }

    fun setTitle(str: String){
        setTitleString(str)
    }

    fun setIcon(drawable: Drawable?){
        setContentImage(drawable)
    }
}
