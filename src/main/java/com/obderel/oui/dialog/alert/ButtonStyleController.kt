package com.obderel.oui.dialog.alert

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.obderel.common.oui.R
import com.obderel.oui.button.OButton

/**
 * The button row of an [OAlertDialog]: style 0 side by side, 1 stacked, 2 stacked under an
 * image (with the close icon). A click calls the listener with BUTTON_POSITIVE / NEGATIVE /
 * NEUTRAL, then dismisses the dialog when it auto-dismisses.
 */
class ButtonStyleController(private val context: Context, private val style: Int) : StyleController {

    enum class TextColorType(val colorRes: Int) {
        NORMAL(R.color.oui_text_1),
        HIGHLIGHT(R.color.oui_accent_fg),
        WARNING(R.color.oui_functional_red_6),
    }

    private val row = LinearLayout(context).apply {
        orientation = if (style == 0) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
    }
    private val listeners = HashMap<Int, DialogInterface.OnClickListener?>()
    private val positiveButton = createButton(DialogInterface.BUTTON_POSITIVE)
    private val neutralButton = createButton(DialogInterface.BUTTON_NEUTRAL)
    private val negativeButton = createButton(DialogInterface.BUTTON_NEGATIVE)
    private var dialog: OAlertDialog? = null

    init {
        // side by side: negative, neutral, positive; stacked: positive, neutral, negative
        val order = if (style == 0) listOf(negativeButton, neutralButton, positiveButton)
        else listOf(positiveButton, neutralButton, negativeButton)
        for (button in order) {
            row.addView(button, buttonParams())
        }
    }

    private fun buttonParams(): LinearLayout.LayoutParams =
        if (style == 0) LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        else LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    private fun createButton(which: Int): OButton = OButton(context, null).apply {
        // the ids of the framework's alert dialog buttons
        id = when (which) {
            DialogInterface.BUTTON_POSITIVE -> android.R.id.button1
            DialogInterface.BUTTON_NEGATIVE -> android.R.id.button2
            else -> android.R.id.button3
        }
        visibility = View.GONE
        isAllCaps = false
        setOnClickListener {
            val shown = dialog ?: return@setOnClickListener
            listeners[which]?.onClick(shown, which)
            if (shown.isAutoDismiss()) {
                shown.dismiss()
            }
        }
    }

    private fun setButton(
        button: OButton, which: Int, text: CharSequence?,
        listener: DialogInterface.OnClickListener?, textColorType: TextColorType?
    ) {
        listeners[which] = listener
        if (text.isNullOrEmpty()) {
            button.visibility = View.GONE
            return
        }
        button.text = text
        button.visibility = View.VISIBLE
        val colorType = textColorType
            ?: if (which == DialogInterface.BUTTON_POSITIVE) TextColorType.HIGHLIGHT else TextColorType.NORMAL
        button.setTextColor(ContextCompat.getColor(context, colorType.colorRes))
    }

    fun setPositiveButton(
        text: CharSequence?, listener: DialogInterface.OnClickListener?,
        textColorType: TextColorType?, bgPrimary: Boolean
    ) {
        setButton(positiveButton, DialogInterface.BUTTON_POSITIVE, text, listener, textColorType)
        if (bgPrimary) {
            positiveButton.setBackgroundColor(ContextCompat.getColor(context, R.color.oui_accent_bg))
            positiveButton.setTextColor(Color.WHITE)
        }
    }

    fun setNegativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener?, textColorType: TextColorType?) {
        setButton(negativeButton, DialogInterface.BUTTON_NEGATIVE, text, listener, textColorType)
    }

    fun setNeutralButton(text: CharSequence?, listener: DialogInterface.OnClickListener?, textColorType: TextColorType?) {
        setButton(neutralButton, DialogInterface.BUTTON_NEUTRAL, text, listener, textColorType)
    }

    /** The caller's own view stands where the negative button stands. */
    fun setCustomNegativeButton(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        row.addView(view, row.indexOfChild(negativeButton), buttonParams())
        negativeButton.visibility = View.GONE
    }

    override fun attachToParent(context: Context, parent: FrameLayout) {
        (row.parent as? ViewGroup)?.removeView(row)
        parent.addView(row, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun attachToDialog(dialog: OAlertDialog) {
        this.dialog = dialog
    }
}
