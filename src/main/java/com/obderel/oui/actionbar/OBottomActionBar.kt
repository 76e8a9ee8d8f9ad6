package com.obderel.oui.actionbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.obderel.common.oui.R
import com.obderel.oui.button.OButton

/**
 * The button bar at the bottom of a screen: one [OButton] per text, side by side or stacked;
 * a click tells the listener the button's position.
 */
class OBottomActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnBottomButtonClickListener {
        fun onClick(v: View, position: Int)
    }

    private var mListener: OnBottomButtonClickListener? = null

    /**
     * @param vertical the buttons stacked instead of side by side
     * @param size the button size of the oui dimens ("l1" is at least `oui_h_l1` high)
     * @param lastPrimary the last button in the primary colours, the others neutral
     * @param texts one button per text, in position order
     * @param textColors a text colour per button, or null for the colours of the style
     */
    fun updateStyle(vertical: Boolean, size: String, lastPrimary: Boolean, texts: Array<String>, textColors: IntArray?) {
        removeAllViews()
        orientation = if (vertical) VERTICAL else HORIZONTAL
        val heightId = resources.getIdentifier("oui_h_$size", "dimen", context.packageName)
        texts.forEachIndexed { position, text ->
            val primary = lastPrimary && position == texts.lastIndex
            val button = OButton(context, null).apply {
                this.text = text
                isAllCaps = false
                if (heightId != 0) minHeight = resources.getDimensionPixelSize(heightId)
                setBackgroundResource(if (primary) R.drawable.oui_button_primary_bg else R.drawable.oui_button_neutral_bg)
                setTextColor(textColors?.getOrNull(position)
                    ?: if (primary) Color.WHITE else ContextCompat.getColor(context, R.color.oui_text_1))
                setOnClickListener { mListener?.onClick(it, position) }
            }
            addView(button, if (vertical) LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                else LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setBottomButtonClickListener(listener: OnBottomButtonClickListener) {
        mListener = listener
    }
}
