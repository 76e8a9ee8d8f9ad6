/*
 * Forwards clicks on the popup notice's container to the stored action, passing the notice rather
 * than the clicked view.
 */
package com.obderel.oui.toast

import android.view.View
import android.widget.FrameLayout

internal class OPopupNoticeLeftContainerClickListener (
    private val action : (OPopupNotice) -> Unit,
    private val container : FrameLayout,
    private val notice : OPopupNotice
) : View.OnClickListener {
    override fun onClick(v: View?) {
        action.invoke(notice)
    }
}
