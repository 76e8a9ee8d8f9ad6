/*
 * Title bar variant that inflates a centred-title layout into its superclass and keeps that
 * layout's leading and trailing containers and divider line. It also assigns the inherited title
 * view from the same layout. The two containers are exposed read-only for callers to fill, and the
 * divider overrides show, hide or recolour the line.
 */
package com.obderel.oui.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.obderel.common.oui.R

/**
 * The content of the titlebar is a centralized text view.
 */
class OCentralizedTextTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OTitleBar(context, attrs, defStyleAttr) {
    private var mLeadingElement: FrameLayout? = null
    private var mTrailingElement: FrameLayout? = null
    private var mLine: View? = null

    /**
     * Runs after the superclass constructor, so these lookups find views in the layout inflated
     * here.
     */
    init {
        inflate(context, R.layout.o_centralized_title_bar, this)
        mLeadingElement = findViewById(R.id.fl_leading_element)
        mTrailingElement = findViewById(R.id.fl_trailing_element)
        mTitleView = findViewById(R.id.tv_content_title)
        mLine = findViewById<View>(R.id.divider_view)
    }

    val leadingElement: FrameLayout?
        get() = mLeadingElement

    val trailingElement: FrameLayout?
        get() = mTrailingElement

    /**
     * Shows or hides the divider line.
     *
     * @param show
     */
    override fun showDividerLine(show: Boolean) {
        // The safe call does nothing if the layout had no divider view and the field stayed null.
        mLine?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Administer the color of Divider Line.
     *
     * @param color
     */
    override fun setDividerLineBackground(color: Int) {
        mLine?.setBackgroundColor(color)
    }
}
