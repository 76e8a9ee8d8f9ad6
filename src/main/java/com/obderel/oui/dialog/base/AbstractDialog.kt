package com.obderel.oui.dialog.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window

/**
 * A dialog whose content is the layout [getLayout] names (none when 0), on a transparent window
 * that is as wide as the screen when [isFullScreen], and as high too unless [isCustomHeight].
 */
abstract class AbstractDialog @JvmOverloads constructor(
    context: Context,
    private val isFullScreen: Boolean = false,
    private val isCustomHeight: Boolean = false,
) : Dialog(context) {

    abstract fun getLayout(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val layout = getLayout()
        if (layout != 0) {
            setContentView(layout)
        }
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                if (isFullScreen) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                if (isFullScreen && !isCustomHeight) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
