/*
 * Shows a full-screen form dialog with a title, a subtitle, two input fields and two buttons, all
 * looked up lazily from its layout. On start it slides the window up from the bottom and, after a
 * short delay, focuses the first input. Dismissing goes through an exit animation: dismiss starts
 * the slide-down, and originDismiss calls the base dismissal only when that animation ends or is
 * cancelled.
 */
package com.obderel.oui.dialog.misc

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.obderel.common.oui.R
import com.obderel.oui.animation.style.windowBottomHide
import com.obderel.oui.animation.style.windowBottomShow
import com.obderel.oui.button.OButton
import com.obderel.oui.dialog.base.AbstractDialog
import com.obderel.oui.forms.OInputView
import com.obderel.oui.utils.log.L

/**
 * <pre>
 *     描述：  仅包含 title subTitle 区域 和可弹出键盘&可进行文字输入的区域
 * </pre>
 */
open class OSimpleFormDialog(context: Context): AbstractDialog(
    context,
    isFullScreen = true,
    isCustomHeight = false
) {
    /**
     * Each view is found once, on first access, and then reused for the life of the dialog.
     */
    val titleTextView by lazy { findViewById<TextView>(R.id.simple_form_title) }
    val subtitleTextView by lazy { findViewById<TextView>(R.id.simple_form_subtitle) }

    val bodyContainer by lazy { findViewById<FrameLayout>(R.id.simple_form_body_container) }
    val footerContainer by lazy { findViewById<FrameLayout>(R.id.simple_form_footer_container) }


    val inputView1 by lazy {
        findViewById<OInputView>(R.id.simple_form_input_1)
    }
    val inputView2 by lazy {
        findViewById<OInputView>(R.id.simple_form_input_2)
    }
    val button1 by lazy {
        findViewById<OButton>(R.id.simple_form_button_1)
    }
    val button2 by lazy {
        findViewById<OButton>(R.id.simple_form_button_2)
    }

    /**
     * Exposes the getter to Java as isAutoDismiss rather than getAutoDismiss.
     */
    @get:JvmName("isAutoDismiss")
    var autoDismiss = true


    override fun getLayout() = R.layout.o_simple_form_dialog

    /**
     * Shows the title and clears its padding; unlike the subtitle setter, it uses the view without
     * a null check.
     */
    fun setTitleText(title: String) {
        val titleView = this.titleTextView
        titleView.visibility = View.VISIBLE
        titleView.text = title

        titleView.setPadding(0, 0, 0, 0)
    }

    fun setSubtitleText(message: String) {
        subtitleTextView?.let {
            it.visibility = View.VISIBLE
            it.text = message
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        performEnterAnimation()
        // 延迟读取副标题的行数和最大行数
        subtitleTextView?.postDelayed({
            val lineCount = subtitleTextView?.layout?.lineCount
            val maxLines = subtitleTextView?.maxLines
        }, 1000)

        // Focus is requested 100 ms after start, and any exception from the inner input is logged
        // instead of propagating.
        inputView1.postDelayed({
            try {
                inputView1.vInput.requestFocus()
            } catch (e: Exception) {
                L.e(TAG, "onStart, requestFocus failed", e)
            }
        }, 100)

    }

    /**
     * Open so subclasses can change the exit, but an override must still end in originDismiss,
     * because dismiss only calls this method and the dialog would otherwise never close.
     */
    open fun performExitAnimation() {
        windowBottomHide(rootView,window, true).run {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }
                override fun onAnimationEnd(animation: Animator) {
                    originDismiss()
                }
                override fun onAnimationCancel(animation: Animator) {
                    originDismiss()
                }
                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
    }

    fun performEnterAnimation() {
        // Posting runs the show animation on a later turn of the UI thread rather than inside
        // onStart, with the dim amount taken from getTargetWindowDimAmount.
        rootView.post {
            windowBottomShow(
                rootView, window, true, targetWindowDimAmount = getTargetWindowDimAmount(context)
            ).start()
        }
    }

    /**
     * Bypasses the animated dismiss override and closes the dialog through the base class, logging
     * any exception it throws.
     */
    fun originDismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            Log.e("OAlertDialog", "origin Dismiss exception!", e)
        }
    }

    override fun dismiss() {
        performExitAnimation()
    }


    companion object {
        private const val TAG = "OSimpleFormDialog"
    }
}
