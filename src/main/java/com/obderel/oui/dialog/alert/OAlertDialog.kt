package com.obderel.oui.dialog.alert

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.obderel.common.oui.R

/**
 * The alert dialog: top image area, title, message, body area and button row, each filled by
 * its [StyleController]; an optional close icon cancels it.
 */
open class OAlertDialog @JvmOverloads constructor(
    context: Context,
    private val widthMatchParent: Boolean = false,
    private val withBodyHeightMatchParent: Boolean = false,
) : Dialog(context) {

    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.oui_dialog_alert, null)
    private val topContainer: FrameLayout = rootView.findViewById(R.id.oui_alert_top)
    private val titleView: TextView = rootView.findViewById(R.id.oui_alert_title)
    private val messageView: TextView = rootView.findViewById(R.id.oui_alert_message)
    private val bodyContainer: FrameLayout = rootView.findViewById(R.id.oui_alert_body)
    private val buttonContainer: FrameLayout = rootView.findViewById(R.id.oui_alert_buttons)
    private val closeView: View = rootView.findViewById(R.id.oui_alert_close)
    private var autoDismiss = true

    var showCloseIcon: Boolean = false
        set(value) {
            field = value
            closeView.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (withBodyHeightMatchParent) {
            bodyContainer.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        }
        setContentView(rootView)
        closeView.setOnClickListener { cancel() }
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                if (widthMatchParent) ViewGroup.LayoutParams.MATCH_PARENT
                else context.resources.getDimensionPixelSize(R.dimen.oui_w_dialog_alert),
                if (withBodyHeightMatchParent) ViewGroup.LayoutParams.MATCH_PARENT
                else ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    fun setTitleText(title: CharSequence) {
        titleView.text = title
        titleView.visibility = View.VISIBLE
    }

    /** A dialog that has a title and no message: the title stands alone, centred. */
    fun setOnlyTitleText(title: CharSequence) {
        setTitleText(title)
        titleView.gravity = Gravity.CENTER
        messageView.visibility = View.GONE
    }

    fun setMessage(message: CharSequence) {
        messageView.text = message
        messageView.visibility = View.VISIBLE
    }

    fun allowMoreThanTwoLinesMessage() {
        messageView.maxLines = Int.MAX_VALUE
    }

    fun setTopImageStyleController(controller: StyleController) {
        attach(controller, topContainer)
    }

    fun setBodyStyleController(controller: StyleController) {
        attach(controller, bodyContainer)
    }

    fun setButtonStyleController(controller: ButtonStyleController) {
        attach(controller, buttonContainer)
    }

    private fun attach(controller: StyleController, area: FrameLayout) {
        area.removeAllViews()
        area.visibility = View.VISIBLE
        controller.attachToParent(context, area)
        controller.attachToDialog(this)
    }

    /** Whether a button click also dismisses the dialog. */
    fun setAutoDismiss(autoDismiss: Boolean) {
        this.autoDismiss = autoDismiss
    }

    internal fun isAutoDismiss(): Boolean = autoDismiss

    fun showCloseIcon(show: Boolean) {
        showCloseIcon = show
    }
}
