/*
 * Draws a divider line as a plain View whose only visual is a background color. When inflated, it
 * reads the style from the oui_dividerStyle attribute, defaulting to STYLE_PRIMARY (0). It then
 * passes that style to setStyle, which paints the oui_line_2 color.
 */
package com.obderel.oui.divider

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.obderel.common.oui.R

/**
 * o-ui的分割线View
 */
class ODivider @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * 分割线的样式
     * 添加新样式时需要添加至：[STYLE_PRIMARY] - [STYLE_FILL] 的范围中
     */
    private var style = STYLE_PRIMARY

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.ODivider, 0, 0).apply {
            try {
                style = getInt(R.styleable.ODivider_oui_dividerStyle, 0)
            } finally {
                // The typed array is recycled in finally so it is released even if reading the
                // attribute throws.
                recycle()
            }
        }
        setStyle(style)
    }

    /**
     * Sets oui_line_2 as the background; the style argument does not change the color chosen.
     */
    fun setStyle(style: Int) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.oui_line_2))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * Style values run from STYLE_PRIMARY (0) to STYLE_FILL (2), the range new styles are meant to
     * stay within.
     */
    companion object {
        const val STYLE_PRIMARY = 0
        const val STYLE_SECONDARY = 1
        const val STYLE_FILL = 2
    }
}
