/*
 * Builds a privacy-consent alert dialog whose message can mark one or two phrases with braces so
 * they become clickable links. Builder collects the texts, icon, button callbacks, URL list and
 * optional link handler, and build() passes them to the private constructor. Its init block turns
 * the message into a SpannableString, places it in a custom body view and builds a single
 * OAlertDialog. show, dismiss and getDialog only forward to that one dialog, and link taps go to
 * the custom handler if one is set, otherwise to a browser intent.
 */
package com.obderel.oui.window.permission

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.obderel.common.oui.R
import com.obderel.oui.dialog.alert.OAlertDialog
import com.obderel.oui.dialog.alert.OAlertDialogBuilder
import com.obderel.oui.dialog.alert.StyleController
import kotlin.math.roundToInt

class PrivacyStatementDialog private constructor(
    context: Context,
    private val title: String,
    private val message: String,
    private val iconResId: Int?,
    private val positiveButtonText: String,
    private val negativeButtonText: String,
    private val positiveButtonListener: (() -> Unit)?,
    private val negativeButtonListener: (() -> Unit)?,
    private val urls: ArrayList<String>,
    private val customClickHandler: ((String) -> Unit)?
) {

    private val mBuilder: OAlertDialogBuilder
    private val oAlertDialog: OAlertDialog

    /**
     * Constructor properties are assigned before init runs, so processMessage can already read
     * urls and customClickHandler here.
     */
    init {
        val customView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // 添加到布局
            addView(PrivacyDialogMultiTextView(context).apply {
                getContentTextView().text = processMessage(message, context)
                // Without LinkMovementMethod the TextView would draw the spans but never pass taps
                // to their onClick.
                getContentTextView().movementMethod = LinkMovementMethod.getInstance()
            })
        }
        // autoDismiss(false) is set, so each button handler calls dismiss itself after its
        // listener. A null iconResId falls back to the default icon, and 56dp is converted with
        // the system display metrics, e.g. 168 px at density 3.0.
        mBuilder = OAlertDialogBuilder(context)
            .autoDismiss(false)
            .title(title)
            .icon(iconResId ?: R.drawable.ic_default_icon)
            .imageSize(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, Resources.getSystem().displayMetrics).roundToInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, Resources.getSystem().displayMetrics).roundToInt()
            )
            .body(object : StyleController {
                // Puts the prepared layout into the dialog's body container; attachToDialog has
                // nothing to do.
                override fun attachToParent(context: Context, parent: FrameLayout) {
                    parent.addView(customView)
                }
                override fun attachToDialog(dialog: OAlertDialog) {
                }
            })
           .horizontalButton()
           .positiveButton(positiveButtonText) { dialog, _ ->
                positiveButtonListener?.invoke()
                dialog.dismiss()
            }
            .negativeButton(negativeButtonText) { dialog, _ ->
                negativeButtonListener?.invoke()
                dialog.dismiss()
            }
       // The dialog is built once here, so show can be called again on the same instance.
       oAlertDialog = mBuilder.build()
    }

    fun show() = oAlertDialog.show()
    fun dismiss() = oAlertDialog.dismiss()
    fun getDialog() = oAlertDialog


    /**
     * Strips every brace and puts a link span over the first braced phrase, plus the last one when
     * there are two pairs. Offsets in the stripped text are worked out from brace positions in the
     * original message.
     */
    @SuppressLint("ResourceAsColor")
    private fun processMessage(message: String, context: Context): SpannableString {
        // The names do not match the searches: these four are the first '{', the first '}', the
        // last '{' and the last '}'.
        val firstOpenBraceIndex = message.indexOf("{")
        val lastOpenBraceIndex = message.indexOf("}")
        val lastCloseBraceIndex = message.lastIndexOf("{")
        val secondLastCloseBraceIndex = message.lastIndexOf("}")

        // The first link uses urls[0] and the second uses urls[1]. A missing entry gives a null
        // url, and that span then ignores taps.
        val privacyClickableSpan: ClickableSpan = createClickableSpan(context, urls.getOrNull(0))
        val termsClickableSpan: ClickableSpan = createClickableSpan(context, urls.getOrNull(1))


        // If either brace kind is absent, the message is returned unchanged, braces included.
        if (firstOpenBraceIndex == -1 || lastOpenBraceIndex == -1||lastCloseBraceIndex == -1|| secondLastCloseBraceIndex == -1) {
             return SpannableString(message)
        }

        val processedMessage = message
            .replace("{", "")
            .replace("}", "")
        // One pair. For "Read {Privacy} now", '{' is at 5 and '}' at 13, so the span covers 5 to
        // 12, which is "Privacy" in "Read Privacy now".
        return if (firstOpenBraceIndex == lastCloseBraceIndex && lastOpenBraceIndex == secondLastCloseBraceIndex) {
            applyClickableSpan(processedMessage, privacyClickableSpan, firstOpenBraceIndex, lastOpenBraceIndex - 1)
        } else {
            // Offsets shift left by the braces already removed before each link
            val spannableString = SpannableString(processedMessage)
            // For "A {P} and {T}.", the braces are at 2, 4, 10 and 12. The spans are 2 to 3 and 8
            // to 9 in "A P and T.". With more than two pairs, only the first '{' and the last '}'
            // pair get a second span.
            spannableString.setSpan(privacyClickableSpan, firstOpenBraceIndex, lastOpenBraceIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(termsClickableSpan, lastCloseBraceIndex - 2, secondLastCloseBraceIndex - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString
        }
    }

    /**
     * Each span keeps its own url. Taps are ignored for a null or empty url.
     */
    private fun createClickableSpan(context: Context, url: String?): ClickableSpan {
        return object : ClickableSpan() {
            @SuppressLint("QueryPermissionsNeeded")
            override fun onClick(widget: View) {
                if (url.isNullOrEmpty()) return
                // The handler returns Unit, so whenever a handler is set this is non-null and the
                // browser intent is skipped.
                if (customClickHandler?.invoke(url) != null) return
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    context.startActivity(browserIntent)
                } catch (e: Exception) {
                    Toast.makeText(context, context.getString(R.string.no_browser), Toast.LENGTH_SHORT).show()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Link color is set on every draw, and the underline is removed.
                ds.color = ContextCompat.getColor(context, R.color.oui_fill_highlighted)
                ds.isUnderlineText = false //取消下划线
            }
        }
    }

    private fun applyClickableSpan(text: String, span: ClickableSpan, start: Int, end: Int): SpannableString {
        val spannableString = SpannableString(text)
        spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableString
    }

    /**
     * Every setter is optional. Unset texts stay empty, the icon falls back to the default, and an
     * empty URL list gives links that do nothing.
     */
    class Builder(private val context: Context) {
        private var title: String = ""
        private var message: String = ""
        private var iconResId: Int? = null
        private var positiveButtonText: String = ""
        private var negativeButtonText: String = ""
        private var positiveButtonListener: (() -> Unit)? = null
        private var negativeButtonListener: (() -> Unit)? = null
        private var urls: ArrayList<String> = ArrayList()
        private var urlCustomClickHandler: ((String) -> Unit)? = null

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setIcon(iconResId: Int): Builder {
            this.iconResId = iconResId
            return this
        }

        fun setPositiveButtonText(text: String): Builder {
            this.positiveButtonText = text
            return this
        }

        fun setNegativeButtonText(text: String): Builder {
            this.negativeButtonText = text
            return this
        }

        fun setPositiveButtonListener(listener: () -> Unit): Builder {
            this.positiveButtonListener = listener
            return this
        }

        fun setNegativeButtonListener(listener: () -> Unit): Builder {
            this.negativeButtonListener = listener
            return this
        }

        /**
         * Stores the caller's list itself, so later changes to that list before build() are seen
         * by the dialog.
         */
        fun setUrls(urls: ArrayList<String>): Builder {
            this.urls = urls
            return this
        }

        fun setUrlCustomClickHandler(handler: (String) -> Unit): Builder {
            this.urlCustomClickHandler = handler
            return this
        }

        /**
         * Each call creates a new dialog and a new view tree from the current settings.
         */
        fun build(): PrivacyStatementDialog {
            return PrivacyStatementDialog(
                context = this.context,
                title = this.title,
                message = this.message,
                iconResId = this.iconResId,
                positiveButtonText = this.positiveButtonText,
                negativeButtonText = this.negativeButtonText,
                positiveButtonListener = this.positiveButtonListener,
                negativeButtonListener = this.negativeButtonListener,
                urls = this.urls,
                customClickHandler = urlCustomClickHandler
            )
        }
    }
}
