/*
 * Builds and shows a centered alert dialog with a title, an optional message, and confirm and
 * cancel buttons. Builder collects the settings, and build copies them into a new dialog. The
 * dialog reads those settings only when onCreate runs, which is on first show. onCreate inflates
 * the layout through ODialogCommonBinding and applies the cancel lock. It then calls setupView to
 * fill the views and wire the listeners, and finally sizes the window. Each button dismisses the
 * dialog before calling its listener, and a cancel from the system also reaches the cancel
 * listener.
 */
package com.obderel.oui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import com.obderel.common.oui.R
import kotlin.math.roundToInt

// The dialog always uses the ODialog theme.
class OCommonDialog private constructor(context: Context, themeResId: Int = R.style.ODialog) :
    Dialog(context, R.style.ODialog) {

    /**
     * Set in onCreate before setupView runs; because it is lateinit, reading it before the dialog
     * is first shown throws.
     */
    private lateinit var binding: ODialogCommonBinding
    /**
     * These settings are written only by Builder.build and read only in onCreate and setupView.
     */
    private var mFloating = false
    private var mCancelable = true
    private var mTitle = ""
    private var mShowMessage = true
    private var mMessage: CharSequence = ""
    /**
     * Null or empty keeps the button text from the layout, and the same holds for mCancelText.
     */
    private var mConfirmText: String? = null
    private var mConfirmClickListener: ConfirmClickListener? = null
    private var mCancelText: String? = null
    private var mCancelClickListener: CancelClickListener? = null

    /**
     * Builder.
     */
    class Builder {

        /**
         * The defaults mirror the dialog's own, so an option left unset on the Builder gives the
         * same result as on a fresh dialog.
         */
        private var mFloating = false
        private var mCancelable = true
        private var mTitle = ""
        private var mShowMessage = true
        private var mMessage: CharSequence = ""
        private var mConfirmText: String? = null
        private var mConfirmClickListener: ConfirmClickListener? = null
        private var mCancelText: String? = null
        private var mCancelClickListener: CancelClickListener? = null

        /**
         * Is floating.
         *
         * @param floating Is floating.
         * @return [Builder] Builder.
         */
        fun setFloating(floating: Boolean): Builder {
            mFloating = floating
            return this
        }

        /**
         * Is cancelable.
         *
         * @param cancelable Is cancelable.
         * @return [Builder] Builder.
         */
        fun setCancelable(cancelable: Boolean): Builder {
            mCancelable = cancelable
            return this
        }

        /**
         * Title.
         *
         * @param title Title.
         * @return [Builder] Builder.
         */
        fun setTitle(title: String): Builder {
            mTitle = title
            return this
        }

        /**
         * Message.
         *
         * @param isShow  Show.
         * @param message Message.
         * @return [Builder] Builder.
         */
        fun setMessage(isShow: Boolean, message: CharSequence): Builder {
            mShowMessage = isShow
            mMessage = message
            return this
        }

        /**
         * Confirm button.
         *
         * @param listener    Confirm button click listener.
         * @param confirmText Confirm text.
         * @return [Builder] Builder.
         */
        fun setConfirmButton(
            listener: ConfirmClickListener,
            confirmText: String? = null
        ): Builder {
            // Passing null keeps the layout's button text, because setupView only overwrites it
            // for non-empty text.
            mConfirmText = confirmText
            mConfirmClickListener = listener
            return this
        }

        /**
         * Cancel button.
         *
         * @param listener   Cancel button click listener.
         * @param cancelText Cancel text.
         * @return [Builder] Builder.
         */
        fun setCancelButton(
            listener: CancelClickListener,
            cancelText: String? = null
        ): Builder {
            mCancelText = cancelText
            mCancelClickListener = listener
            return this
        }

        /**
         * Build.
         *
         * @param context Context.
         * @return [OCommonDialog] Dialog.
         */
        fun build(context: Context): OCommonDialog {
            // The private constructor makes build the only way to obtain a dialog; each call
            // returns a new dialog that shares the same listener objects.
            val dialog = OCommonDialog(context)
            dialog.mFloating = mFloating
            dialog.mCancelable = mCancelable
            dialog.mTitle = mTitle
            dialog.mShowMessage = mShowMessage
            dialog.mMessage = mMessage
            dialog.mConfirmText = mConfirmText
            dialog.mConfirmClickListener = mConfirmClickListener
            dialog.mCancelText = mCancelText
            dialog.mCancelClickListener = mCancelClickListener
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = ODialogCommonBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        // Without this branch, the back key and outside touches fall through to the default cancel
        // path and reach the OnCancelListener.
        if (!mCancelable) {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // Returning true for every back-key event, both down and up, consumes it, so back does
            // nothing; other keys return false and keep their default handling.
            setOnKeyListener { dialog: DialogInterface?, keyCode: Int, event: KeyEvent? -> keyCode == KeyEvent.KEYCODE_BACK }
        }
        // Runs after setContentView so the binding views exist; it also installs the cancel
        // listener.
        setupView()
        window?.let { window ->
            if (mFloating) {
                // An overlay window type lets the dialog appear over other apps, which Android
                // only permits when the app holds the overlay permission.
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            // A transparent window background means only the layout's own background shows.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window.attributes
            // The rounded 24dp is doubled before subtracting, giving the screen width minus a 24dp
            // margin on each side; for example, at 1080px wide and density 2.625, 24dp is 63px, so
            // the width is 1080 - 126 = 954px.
            params.width =
                window.windowStyle.resources.displayMetrics.widthPixels - TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics
                ).roundToInt() * 2
            // Caps the width at 312dp; in the example, 312dp is 819px, which is less than 954px,
            // so the width becomes 819px.
            if (params.width > TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 312f, Resources.getSystem().displayMetrics
                ).roundToInt()
            ) {
                params.width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 312f, Resources.getSystem().displayMetrics
                ).roundToInt()
            }
            // Reassigning attributes is what applies the changed width to the window.
            window.attributes = params
        }
    }

    private fun setupView() {
        binding.dialogTitle.text = mTitle
        // When the message is hidden, its text is still set, but the view takes no space.
        binding.dialogMessage.visibility = if (mShowMessage) View.VISIBLE else View.GONE
        binding.dialogMessage.text = mMessage
        binding.dialogMessage.viewTreeObserver
            .addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Removing itself first makes the gravity check run only on the first
                    // pre-draw.
                    binding.dialogMessage.viewTreeObserver.removeOnPreDrawListener(this)
                    val gravity =
                        if (binding.dialogMessage.lineCount > 1) Gravity.LEFT else Gravity.CENTER_HORIZONTAL
                    binding.dialogMessage.gravity = gravity
                    // Returning false cancels this draw pass, so the next frame is drawn with the
                    // new gravity.
                    return false
                }
            })
        if (!mConfirmText.isNullOrEmpty()) binding.confirm.text = mConfirmText
        binding.confirm.setOnClickListener {
            // dismiss does not trigger the OnCancelListener, so the cancel listener runs exactly
            // once per cancel-button click.
            dismiss()
            mConfirmClickListener?.confirm()
        }
        if (!mCancelText.isNullOrEmpty()) binding.cancel.text = mCancelText
        binding.cancel.setOnClickListener {
            dismiss()
            mCancelClickListener?.cancel()
        }
        // Covers cancels that do not come through the buttons, such as back or an outside touch
        // when the dialog is cancelable.
        setOnCancelListener { mCancelClickListener?.cancel() }
    }
}
