/*
 * A LinearLayout that owns a non-focusable PopupWindow holding a bubble that shows either a letter
 * or a bitmap. The bubble view is inflated once in init. showPopup then fills it, and either shows
 * it at (x, y) with this layout as the anchor or moves the window if it is already showing.
 * hidePopup dismisses it. The layout serves only as the window token for showAtLocation, so it
 * must be attached to a window before showPopup is called.
 */
package com.obderel.oui.indexscrollbar

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.obderel.common.oui.R

class OIndexPopupWindowLayout(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private var popupTextView: TextView? = null
    private var popupImageView: ImageView? = null
    private var popupWindow: PopupWindow? = null

    init {
        val inflater = LayoutInflater.from(context)
        // With a null root, the layout's own root params are dropped and the PopupWindow sizes the
        // view with WRAP_CONTENT.
        val view = inflater.inflate(R.layout.o_index_scrollbar_popup_circle, null)
        popupTextView = view.findViewById(R.id.popup_text)
        popupImageView = view.findViewById(R.id.popup_img)

        // 创建PopupWindow实例
        popupWindow =
            PopupWindow(
                view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false,
            )
        popupWindow?.setBackgroundDrawable(
            resources.getDrawable(R.drawable.o_index_popup_background),
        )
    }

    fun showPopup(
        letter: String,
        bitmap: Bitmap?,
        x: Int,
        y: Int,
    ) {
        // A non-null bitmap takes precedence: the letter is ignored and the text view keeps its
        // earlier text but is hidden.
        if (bitmap == null) {
            // 设置弹出窗口显示的文本
            popupTextView?.text = letter
            popupImageView?.visibility = GONE
            popupTextView?.visibility = VISIBLE
        } else {
            popupTextView?.visibility = GONE
            popupImageView?.visibility = VISIBLE
            popupImageView?.setImageBitmap(bitmap)
        }

        // When the window is already showing, update repositions it and re-wraps it to the new
        // content instead of showing it again.
        if (popupWindow?.isShowing == false) {
            // 显示弹出窗口
            popupWindow?.showAtLocation(this, Gravity.NO_GRAVITY, x, y)
        } else {
            popupWindow?.update(x, y, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun hidePopup() {
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
    }

    fun isShowing(): Boolean {
        return popupWindow?.isShowing ?: false
    }
}
