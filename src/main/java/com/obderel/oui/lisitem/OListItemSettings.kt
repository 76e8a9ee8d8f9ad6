package com.obderel.oui.lisitem

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A settings row that opens something: clickable, with a trailing value text.
 */
class OListItemSettings @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : OListItemGeneral(context, attrs) {

    init {
        isClickable = true
    }

    fun setTrailingText(text: String?) {
        mTvTrailing.text = text
        mTvTrailing.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
