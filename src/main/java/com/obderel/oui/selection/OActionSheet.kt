/*
 * Sets up an OInsetSheet as an action sheet, all in the init block. The Modifier supplies the
 * width, the title, an optional description and a close callback. From these the code builds a
 * header with a title bar and a close button, gives the content container fixed padding and hides
 * the footer. show and dismiss wrap the base calls, so any Exception is logged and dropped rather
 * than reaching the caller.
 */
package com.obderel.oui.selection

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import com.obderel.common.oui.R
import com.obderel.oui.sheet.OInsetSheet
import com.obderel.oui.sheet.OInsetSheetTitleBar
import kotlin.math.roundToInt

class OActionSheet(context: Context,modifier: Modifier): OInsetSheet(context) {
    companion object {
        private const val TAG = "OSelectionSheet"
        enum class ItemStyle{
            LIST_BUTTON,
            LIST_TEXT_ONLY,
            LIST_ICON_AND_TEXT
        }

        /**
         * onClose is nullable; when it is null the close button is still shown, but tapping it
         * does nothing.
         */
        class Modifier(val width: PanelWidth,
                       val title: String,
                       val des: String? = null,
                       val onClose: Function0<Unit>?){

        }
    }
    init {
        setRootWidth(modifier.width)

        setHeaderView(genHeaderView(
            context,
            modifier.title,
            modifier.des,
            modifier.onClose
        ))

        setClearDimFlag(false)

        // Converts dp to pixels with the system display metrics, not the context's resources; at
        // density 2.625, 16dp is 42px and 4dp is 10.5, which roundToInt makes 11.
        val p16 = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
             16f, Resources.getSystem().displayMetrics).roundToInt()
        val p4 = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f, Resources.getSystem().displayMetrics).roundToInt()

        getContentContainer().setPadding(p16, p4, p16, p16)

        getFooterContainer().visibility = View.GONE
    }

    override fun show(){
        try {
            super.show()
        } catch (e: Exception) {
            Log.e(TAG, "show failed", e)
        }
    }

    override fun dismiss(){
        try {
            super.dismiss()
        } catch (e: Exception) {
            Log.e(TAG, "dismiss failed", e)
        }
    }

    private fun genHeaderView(context: Context,
                              title: String,
                              des: String?,
                              onClose: Function0<Unit>? = null): View {
        val headerContainer = LinearLayout(context)
        headerContainer.orientation = LinearLayout.VERTICAL
        headerContainer.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        val titleBar = OInsetSheetTitleBar(context)
        titleBar.titleText = title
        titleBar.showLeftBack = false

        val rightButton = titleBar.createNeutralButton(context, titleBar.mRightContainer)
        rightButton.setButtonSourceBitmap(R.drawable.o_ic_close)
        rightButton.setText(R.string.oui_close)
        // This listener does nothing but call onClose, so whether the sheet hides on close depends
        // on the callback, for example by calling dismiss.
        rightButton.setOnClickListener {
            onClose?.invoke()
        }
        headerContainer.addView(titleBar)

        titleBar.setDesText(des)

        return headerContainer
    }
}
