/*
 * Makes the first occurrence of linkText in a TextView's current text clickable in spanColor,
 * without underline. It can also make the text before and after it clickable with a second action.
 * Spans go onto a SpannableString copy, and the view's movement method and text are set only after
 * every span is attached.
 */
package com.obderel.oui.common.util

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView

fun TextView.makeLink(
    linkText: String,
    linkTextPadding: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        4f,
        Resources.getSystem().displayMetrics
    ),
    spanColor: Int,
    clickActionOnLinkText: (View) -> Unit,
    clickActionOnOtherText: ((View) -> Unit)?=null
) {
    val originText = this.text
    val spanStr = SpannableString(originText)

    // Only the first match is used; for "Read terms now" and "terms", startLink is 5 and endLink
    // is 10.
    val startLink = originText.indexOf(linkText)
    if (startLink < 0) {
        raiseIllegalArgumentException("TextView.makeLink: Link text is not found in TextView.text")
        // Reached only if raiseIllegalArgumentException returns, which leaves the view's text and
        // movement method untouched.
        return
    }

    val endLink = (startLink + linkText.length)
    spanStr.setSpan(
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickActionOnLinkText(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Underline and color are set after super so the span's default link styling is
                // overridden.
                ds.isUnderlineText = false
                ds.color = spanColor
            }

        },
        startLink,
        endLink,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    spanStr.setSpan(
        PaddingSpan(linkTextPadding, spanColor),
        startLink,
        endLink,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // In the example above, the leading span covers 0 to 5 and the trailing one 10 to 14; either
    // is skipped when the link touches that end of the text.
    clickActionOnOtherText?.let { clickAction ->
        if (startLink>0) {
            val startOther = 0
            val endOther = startLink
            spanStr.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    // Keeps these parts in the view's own text color, read when drawing, instead
                    // of a link color.
                    ds.color = currentTextColor
                }

                override fun onClick(widget: View) {
                    clickAction(widget)
                }

            },
                startOther,
                endOther,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (endLink < originText.length) {
            val startOther = endLink
            val endOther = originText.length
            spanStr.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = currentTextColor
                }

                override fun onClick(widget: View) {
                    clickAction(widget)
                }

            },
                startOther,
                endOther,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    // LinkMovementMethod is what delivers taps to the ClickableSpans; a highlightColor of 0 hides
    // the press highlight.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.highlightColor = 0
    this.text = spanStr
}
