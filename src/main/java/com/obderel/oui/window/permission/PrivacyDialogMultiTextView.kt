/*
 * Compound layout that inflates its content into itself and exposes the inner text view, so
 * callers can set or style the privacy text.
 */
package com.obderel.oui.window.permission

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.obderel.common.oui.R
import com.obderel.oui.text.OTextView

class PrivacyDialogMultiTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val tvContent: OTextView

    init {
        inflate(context, R.layout.o_layout_privacy_dialog_multi_text, this)

        tvContent = findViewById(R.id.tv_content)
    }

    fun getContentTextView(): OTextView {
        return tvContent
    }
}
