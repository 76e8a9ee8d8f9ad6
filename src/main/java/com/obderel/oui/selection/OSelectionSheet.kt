/*
 * Sets up an OInsetSheet as a selection sheet in its init block, much like the action sheet, but
 * TitleBarControlType picks the header: either a lone close button or a close button plus a
 * confirm button. The Modifier carries the width, the title, the control type and two nullable
 * callbacks. The header is the title bar itself, with no wrapping layout and no description. show
 * and dismiss log and swallow any Exception thrown by the base class.
 */
package com.obderel.oui.selection

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.util.TypedValue
import android.view.View
import com.obderel.common.oui.R
import com.obderel.oui.sheet.OInsetSheet
import com.obderel.oui.sheet.OInsetSheetTitleBar
import kotlin.math.roundToInt

class OSelectionSheet(context: Context,modifier: Modifier): OInsetSheet(context) {
    companion object {
        private const val TAG = "OSelectionSheet"
        enum class SelectionType{
            SINGLE,
            MULTI,
            NONE
        }
        enum class ItemStyle{
            TEXT_ONLY,
            ICON_AND_TEXT
        }
        enum class TitleBarControlType{
            CLOSE_ONLY,
            CLOSE_AND_CONFIRM
        }

        /**
         * onConfirm is only wired up under CLOSE_AND_CONFIRM; with CLOSE_ONLY it is never called.
         * Either callback may be null, which leaves its button doing nothing.
         */
        class Modifier(val width: PanelWidth,
                       val title: String,
                       val titleBarControlType: TitleBarControlType,
                       val onClose: Function0<Unit>?,
                       val onConfirm: Function0<Unit>?){

        }
    }
    init {
        setRootWidth(modifier.width)

        setHeaderView(genHeaderView(
            context,
            modifier.title,
            modifier.titleBarControlType,
            modifier.onClose,
            modifier.onConfirm
        ))

        setClearDimFlag(false)

        // 6dp in pixels from the system display metrics; at density 2.625 that is 15.75, rounded
        // to 16. Only the top edge gets no padding.
        val p6 = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            6f,
            Resources.getSystem().displayMetrics).roundToInt()
        getContentContainer().setPadding(p6,0,p6,p6)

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

    private fun genHeaderView(
        context: Context,
        title: String,
        titleBarControlType: TitleBarControlType,
        onClose: Function0<Unit>? = null,
        onConfirm: Function0<Unit>? = null
    ): View {
        // The when covers both enum values, so a title bar is always returned; the two branches
        // differ only in how many buttons there are and where they sit.
        val headerView: View = when(titleBarControlType) {
            TitleBarControlType.CLOSE_AND_CONFIRM -> {
                val titleBar = OInsetSheetTitleBar(context)
                titleBar.titleText = title
                titleBar.showLeftBack = false

                // In this branch the close button goes in the left container and the confirm
                // button, a primary light button, in the right one; under CLOSE_ONLY the close
                // button sits on the right.
                val leftButton = titleBar.createNeutralButton(context, titleBar.mLeftContainer)
                leftButton.setButtonSourceBitmap(R.drawable.o_ic_close)
                leftButton.setText(R.string.oui_close)
                leftButton.setOnClickListener {
                    onClose?.invoke()
                }

                val rightButton =
                    titleBar.createPrimaryLightButton(context, titleBar.mRightContainer)
                rightButton.setButtonSourceBitmap(R.drawable.o_ic_confirm)
                rightButton.setText(R.string.oui_confirm)
                rightButton.setOnClickListener {
                    onConfirm?.invoke()
                }

                titleBar
            }

            TitleBarControlType.CLOSE_ONLY -> {
                val titleBar = OInsetSheetTitleBar(context)
                titleBar.titleText = title
                titleBar.showLeftBack = false
                val rightButton = titleBar.createNeutralButton(context, titleBar.mRightContainer)
                rightButton.setButtonSourceBitmap(R.drawable.o_ic_close)
                rightButton.setText(R.string.oui_close)
                rightButton.setOnClickListener {
                    onClose?.invoke()
                }
                titleBar
            }
        }

        return headerView
    }
}
