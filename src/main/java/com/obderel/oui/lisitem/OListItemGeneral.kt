package com.obderel.oui.lisitem

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obderel.common.oui.R

/**
 * A list row: optional leading image, a title over an optional subtitle, and a trailing area.
 * Title and subtitle may come from the layout (oui_title_text, oui_sub_title_text).
 */
open class OListItemGeneral @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    var mTvTitle: TextView
    protected val mTvSubTitle: TextView
    protected val mTvTrailing: TextView
    private val mIvContent: ImageView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = resources.getDimensionPixelSize(R.dimen.oui_h_list_item_settings)
        val padding = resources.getDimensionPixelSize(R.dimen.oui_p_list_item_1)
        setPadding(padding, 0, padding, 0)
        inflate(context, R.layout.oui_list_item, this)
        mIvContent = findViewById(R.id.oui_list_item_image)
        mTvTitle = findViewById(R.id.oui_list_item_title)
        mTvSubTitle = findViewById(R.id.oui_list_item_subtitle)
        mTvTrailing = findViewById(R.id.oui_list_item_trailing)
        context.obtainStyledAttributes(attrs, R.styleable.OListItemGeneral).apply {
            getString(R.styleable.OListItemGeneral_oui_title_text)?.let { setTitleString(it) }
            getString(R.styleable.OListItemGeneral_oui_sub_title_text)?.let { setSubTitleString(it) }
            recycle()
        }
    }

    fun setTitleString(title: String?) {
        mTvTitle.text = title
    }

    fun setSubTitleString(subTitle: String?) {
        mTvSubTitle.text = subTitle
        mTvSubTitle.visibility = if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setShowBackground(show: Boolean) {
        if (show) setBackgroundResource(R.drawable.o_background_list_item) else background = null
    }

    fun setContentImage(drawable: Drawable?) {
        mIvContent.setImageDrawable(drawable)
        mIvContent.visibility = if (drawable == null) View.GONE else View.VISIBLE
    }
}
