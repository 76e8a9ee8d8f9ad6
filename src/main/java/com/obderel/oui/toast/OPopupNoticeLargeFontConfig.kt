/*
 * Adjusts an inflated popup notice's content for large fonts, using settings from the builder.
 * initConfig looks up each known child by id and skips any that are missing. It hides the left
 * container when the builder has no left view, rescales text on the titles and the right button,
 * and enlarges the right icon's layout size.
 */
package com.obderel.oui.toast

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.obderel.common.oui.R
import com.obderel.oui.button.OButton
import com.obderel.oui.common.util.makeGone

class OPopupNoticeLargeFontConfig (
    val popupNoticeBuilder: OPopupNotice.Builder
) {

    /**
     * Single multiplier shared by the text sizes and the icon dimensions.
     */
    private val _FIXED_LARGE_FONT_SCALE = 1.15f

    fun initConfig(contentView: View) {
        if(popupNoticeBuilder.leftView == null) {
            val fl_left_container = contentView.findViewById<View>(R.id.fl_left_container)
            if (fl_left_container != null) {
                fl_left_container.makeGone()
            }
        }
        val tv_left = contentView.findViewById<TextView>(R.id.tv_left)
        if (tv_left != null) {
            val limitTextSize = limitTextSize(tv_left)
            limitTextSize?.let {
                limitLineSpacing(it)
            }
        }
        val tv_left_subtitle = contentView.findViewById<TextView>(R.id.tv_left_subtitle)
        if (tv_left_subtitle != null) {
            val limitTextSize =  limitTextSize(tv_left_subtitle)
            limitTextSize?.let {
                limitLineSpacing(it)
            }
        }

        val tv_right = contentView.findViewById<OButton>(R.id.tv_right)
        if (tv_right != null) {
            limitTextSize(tv_right)
        }

        val iv_right = contentView.findViewById<ImageView>(R.id.iv_right)
        if (iv_right != null) {
            iv_right.layoutParams?.let {
                // A 40px size becomes 46px, while MATCH_PARENT (-1) and WRAP_CONTENT (-2) stay as
                // they are because -1.15 and -2.3 truncate back to -1 and -2.
                it.width = (it.width * _FIXED_LARGE_FONT_SCALE).toInt()
                it.height =(it.height * _FIXED_LARGE_FONT_SCALE).toInt()
            }
        }
    }

    // Removes the system font scale and applies the fixed large-font scale instead
    private fun limitTextSize(textView : TextView): TextView? {
        var textSize = textView.textSize
        // Example: 30px at fontScale 1.5 becomes 20px, then 23px after the 1.15 factor, so the
        // result no longer follows the user's font setting.
        textSize /= textView.context.resources.configuration.fontScale
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * _FIXED_LARGE_FONT_SCALE)
        return textView
    }

    private fun limitLineSpacing(textView : TextView?): TextView? {
        textView?.run {
            // Adds 3px extra spacing with multiplier 1, leaving normal line height otherwise.
            setLineSpacing(3f, 1f)
        }
        return textView
    }
}
