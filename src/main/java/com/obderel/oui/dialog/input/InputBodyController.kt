/*
 * Builds the body of an input dialog from an inflated layout holding an edit field, an error hint
 * and a clear icon. The clear icon empties the field. A text watcher shows that icon only while
 * the field has text, so clearing the field also hides the icon. The hosting dialog places the
 * view through attachToParent and uses attachToDialog to turn off automatic dismissal.
 */
package com.obderel.oui.dialog.input

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.obderel.common.oui.R
import com.obderel.oui.common.util.makeGone
import com.obderel.oui.common.util.makeVisible
import com.obderel.oui.common.util.setButtonAccessibilityDelegate
import com.obderel.oui.dialog.alert.OAlertDialog
import com.obderel.oui.dialog.alert.StyleController
import com.obderel.oui.text.OTextView

/**
 * Input dialog的内容部分的controller
 */
class InputBodyController(context: Context) : StyleController {

    // 顶层View
    var rootView: View = LayoutInflater.from(context)
            .inflate(R.layout.o_dialog_body_input, null, false)

    // 输入框EditText
    var inputText: EditText = rootView.findViewById(R.id.input_text)

    // 文本框错误时提示信息
    var inputErrorHint : OTextView = rootView.findViewById(R.id.textinput_error)

    // 输入内容清除图标
    val inputClear: AppCompatImageView = rootView.findViewById(R.id.input_clear)

    /**
     * Setting empty text fires the watcher registered below, which then hides the clear icon.
     */
    init {
        inputClear.setOnClickListener {
            inputText.setText("")
        }

        // EditText内容变化时显示或隐藏清除图标
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Null or empty text hides the icon. Any character, even a single space, shows it.
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    inputClear.makeVisible()
                } else {
                    inputClear.makeGone()
                }
            }
        }
        // The watcher reacts only to later edits, so the icon's starting visibility comes from the
        // layout.
        inputText.addTextChangedListener(textWatcher)
        inputClear.setButtonAccessibilityDelegate("清除")
    }

    override fun attachToParent(context: Context, parent: FrameLayout) {
        val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        )
        (rootView.parent as? ViewGroup)?.removeView(rootView)
        // A View can have only one parent, so any earlier parent is detached first. The root then
        // fills the width and wraps its height.
        parent.addView(rootView, layoutParams)
    }

    override fun attachToDialog(dialog: OAlertDialog) {
        // input dialog按钮交由自已控制其逻辑dismiss的时机
        dialog.setAutoDismiss(false)
    }
}
