package com.obderel.oui.checkbox

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatCheckBox
import com.obderel.common.oui.R

/**
 * A check box with its label (android:text); a tap or [setChecked] that changes the state
 * tells the listener.
 */
class OCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(checkBox: OCheckBox, isChecked: Boolean)
    }

    private val mCheckBox = AppCompatCheckBox(context)
    private var mListener: OnCheckedChangeListener? = null

    init {
        mCheckBox.isClickable = false
        mCheckBox.isFocusable = false
        addView(mCheckBox, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        context.obtainStyledAttributes(attrs, R.styleable.OCheckBox, defStyleAttr, 0).apply {
            mCheckBox.text = getText(R.styleable.OCheckBox_android_text)
            mCheckBox.isChecked = getBoolean(R.styleable.OCheckBox_android_checked, false)
            recycle()
        }
        mCheckBox.setOnCheckedChangeListener { _, isChecked -> mListener?.onCheckedChanged(this, isChecked) }
        isClickable = true
    }

    override fun performClick(): Boolean {
        mCheckBox.toggle()
        return super.performClick()
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        mListener = listener
    }

    fun setChecked(checked: Boolean) {
        mCheckBox.isChecked = checked
    }

    fun isChecked(): Boolean = mCheckBox.isChecked
}
