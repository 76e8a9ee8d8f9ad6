/*
 * Click listener that invokes the stored action with its OPopupNotice, whatever view was clicked.
 */
package com.obderel.oui.toast

import android.view.View

internal class OPopupNoticeContentClickListener(
    private val action : (OPopupNotice) -> Unit,
    private val view : View,
    private val notice : OPopupNotice
) :  View.OnClickListener {
    override fun onClick(v: View?) {
        action.invoke(notice)
    }
}
