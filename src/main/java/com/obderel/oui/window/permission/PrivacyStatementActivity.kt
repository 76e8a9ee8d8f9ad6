/*
 * Shows a full-screen privacy consent screen and reports whether the user agreed or cancelled. The
 * Builder collects texts, an icon, two URLs and a callback. It passes everything except the
 * callback to the activity as intent extras and stores the callback in the companion's shared
 * field. onCreate reads the extras back, fills the views and turns brace-marked parts of the
 * privacy text into links. A bottom button press calls the stored callback and then finishes the
 * activity.
 */
package com.obderel.oui.window.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.obderel.common.oui.R
import com.obderel.oui.actionbar.OBottomActionBar

class PrivacyStatementActivity: AppCompatActivity() {

    /**
     * The caller implements this; each button press calls exactly one of these methods, and then
     * the screen closes.
     */
    interface PrivacyCallback {
        fun onAgree()
        fun onCancel()
    }

    companion object {
        /**
         * Shared by every instance and not carried in the intent, so it lives only in this
         * process. Each show() overwrites it, even with null when no callback was set.
         */
        var callback: PrivacyCallback? = null

        /**
         * Defaults come from the same resources as the fallbacks in onCreate, so a field left
         * unset looks the same either way.
         */
        class Builder(private val context: Context) {
            private var title: String = context.getString(R.string.default_title)
            private var description: String = context.getString(R.string.default_description)
            private var cancelText: String = context.getString(R.string.cancel)
            private var agreeText: String = context.getString(R.string.agree)
            private var privacyText: String = context.getString(R.string.privacy_policy_text)
            private var iconResId: Int = R.drawable.ic_default_icon
            private var privacyCallback: PrivacyCallback? = null
            private var urls: Array<String> = emptyArray()

            fun setTitle(title: String) = apply { this.title = title }
            fun setDescription(description: String) = apply { this.description = description }
            fun setCancelText(cancelText: String) = apply { this.cancelText = cancelText }
            fun setAgreeText(agreeText: String) = apply { this.agreeText = agreeText }
            fun setPrivacyText(privacyText: String) = apply { this.privacyText = privacyText }
            fun setIconResId(iconResId: Int) = apply { this.iconResId = iconResId }
            fun setCallback(callback: PrivacyCallback) = apply { this.privacyCallback = callback }
            /**
             * Index 0 is opened from the first braced part and index 1 from the last; a missing
             * entry becomes an empty URI string.
             */
            fun setPrivacyUrls(urls: Array<String>) = apply { this.urls = urls }

            fun show() {
                val intent = Intent(context, PrivacyStatementActivity::class.java).apply {
                    putExtra("title", title)
                    putExtra("description", description)
                    putExtra("cancelText", cancelText)
                    putExtra("agreeText", agreeText)
                    putExtra("privacyText", privacyText)
                    putExtra("iconResId", iconResId)
                    putExtra("urls", urls)
                }
                context.startActivity(intent)
                // Assigned after startActivity is called; the activity reads it only inside click
                // handlers, which run after this method has returned.
                callback = privacyCallback
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_statement)

        // Each extra falls back to its resource default when it is absent, for example when the
        // activity is started without the Builder.
        val title = intent.getStringExtra("title") ?: getString(R.string.default_title)
        val description = intent.getStringExtra("description") ?: getString(R.string.default_description)
        val cancelText = intent.getStringExtra("cancelText") ?: getString(R.string.cancel)
        val agreeText = intent.getStringExtra("agreeText") ?: getString(R.string.agree)
        val privacyText = intent.getStringExtra("privacyText") ?: getString(R.string.privacy_policy_text)
        val iconResId = intent.getIntExtra("iconResId", R.drawable.ic_default_icon)
        val urls = intent.getStringArrayExtra("urls") ?: emptyArray()

        val titleTextView = findViewById<TextView>(R.id.title)
        val descriptionTextView = findViewById<TextView>(R.id.description)
        val privacyPolicyTextView = findViewById<TextView>(R.id.privacy_policy_text)
        val iconImageView = findViewById<ImageView>(R.id.icon)
        val oBottomActionBar = findViewById<OBottomActionBar>(R.id.bottom_action_bar)

        // Labels are ordered cancel then agree, which is why position 1 means agree in the
        // listener below.
        oBottomActionBar.updateStyle(false, "l1", true, arrayOf(cancelText , agreeText), null)
        oBottomActionBar.setBottomButtonClickListener(object : OBottomActionBar.OnBottomButtonClickListener {
            override fun onClick(v: View, position: Int) {
                // Any position other than 1 counts as cancel; both branches finish, so the choice
                // is reported once per screen.
                if (position == 1) {
                    callback?.onAgree()
                    finish()
                } else {
                    callback?.onCancel()
                    finish()
                }
            }
        })

        titleTextView.text = title
        descriptionTextView.text = description
        iconImageView.setImageResource(iconResId)

        // The first and last brace pairs mark the policy link and the agreement link. With a
        // single pair, the first and last indices are equal.
        val privacyPolicyStart = privacyText.indexOf("{")
        val privacyPolicyEnd = privacyText.indexOf("}")
        val userAgreementStart = privacyText.lastIndexOf("{")
        val userAgreementEnd = privacyText.lastIndexOf("}")

        val privacyPolicyClickableSpan = object: ClickableSpan() {
            override fun onClick(widget: View) {
                // Uses an empty string when there is no first URL. Any exception from
                // startActivity, such as no app to handle the URI, shows the no_browser toast
                // instead.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urls.getOrNull(0) ?: ""))
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(this@PrivacyStatementActivity, getString(R.string.no_browser), Toast.LENGTH_SHORT).show()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Links are drawn in the highlight color without an underline.
                ds.color = ContextCompat.getColor(this@PrivacyStatementActivity, R.color.oui_fill_highlighted)
                ds.isUnderlineText = false
            }
        }

        val userAgreementClickableSpan = object: ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urls.getOrNull(1) ?: ""))
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(this@PrivacyStatementActivity, getString(R.string.no_browser), Toast.LENGTH_SHORT).show()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@PrivacyStatementActivity, R.color.oui_fill_highlighted)
                ds.isUnderlineText = false
            }
        }

        // Span offsets are shifted to account for the removed braces
        val finalSpannableString = when {
            // Needs at least one "{" and one "}"; otherwise the text is shown as is, braces
            // included, with no links.
            privacyPolicyStart != -1 && privacyPolicyEnd != -1 && userAgreementStart != -1 && userAgreementEnd != -1 -> {
                val finalText = privacyText.replace("{", "").replace("}", "")
                if (privacyPolicyStart == userAgreementStart && privacyPolicyEnd == userAgreementEnd) {
                    // With one pair, in "See {Policy}" the "{" is at 4 and the "}" at 11, so the
                    // cleaned "See Policy" gets a span from 4 to 10, covering "Policy".
                    applyClickableSpan(finalText, privacyPolicyClickableSpan, privacyPolicyStart, privacyPolicyEnd - 1)
                } else {
                    SpannableString(finalText).apply {
                        setSpan(privacyPolicyClickableSpan, privacyPolicyStart, privacyPolicyEnd - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // Two removed braces precede the second "{" and three precede its "}". In
                        // "Read {Privacy} and {Terms}", the "{" at 19 and the "}" at 25 give
                        // 17..22, which is "Terms" in "Read Privacy and Terms".
                        setSpan(userAgreementClickableSpan, userAgreementStart - 2, userAgreementEnd - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            else -> SpannableString(privacyText)
        }

        privacyPolicyTextView.text = finalSpannableString
        // Without LinkMovementMethod, taps on the text would not reach the ClickableSpans.
        privacyPolicyTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    // Back is ignored; the user has to agree or cancel
    override fun onBackPressed() {

    }

    /**
     * Covers text from start up to, but not including, end; used only for the single-brace-pair
     * case.
     */
    private fun applyClickableSpan(text: String, clickableSpan: ClickableSpan, start: Int, end: Int): SpannableString {
        return SpannableString(text).apply {
            setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
