/*
 * Declares an input dialog type on AbstractDialog; its getLayout returns 0.
 */
package com.obderel.oui.dialog.input

import android.content.Context
import com.obderel.oui.dialog.base.AbstractDialog

/**
 * 输入类dialog
 */
class OInputDialog(context: Context) : AbstractDialog(context) {

    override fun getLayout(): Int {
        return 0
    }

}
