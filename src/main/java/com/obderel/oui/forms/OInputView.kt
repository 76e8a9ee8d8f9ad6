package com.obderel.oui.forms

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import com.obderel.common.oui.R

/**
 * A single text input (hint and text from android:hint / android:text).
 */
class OInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val vInput: EditText = AppCompatEditText(context)

    init {
        addView(vInput, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        context.obtainStyledAttributes(attrs, R.styleable.OInputView).apply {
            vInput.hint = getText(R.styleable.OInputView_android_hint)
            getText(R.styleable.OInputView_android_text)?.let { vInput.setText(it) }
            recycle()
        }
    }

    fun addTextChangedListener(watcher: TextWatcher) {
        vInput.addTextChangedListener(watcher)
    }
}
