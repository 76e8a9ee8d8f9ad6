package com.obderel.oui.dialog.alert

import android.content.Context
import android.widget.FrameLayout

/**
 * Fills one area of an [OAlertDialog] (the top image, the body or the buttons).
 */
interface StyleController {
    fun attachToParent(context: Context, parent: FrameLayout)

    fun attachToDialog(dialog: OAlertDialog) {}
}
