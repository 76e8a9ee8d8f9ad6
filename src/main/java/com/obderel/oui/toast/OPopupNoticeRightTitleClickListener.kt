/*
 * Handles clicks on the OButton by invoking the stored action with the notice captured at
 * construction.
 */
package com.obderel.oui.toast

import android.view.View
import com.obderel.oui.button.OButton

internal class OPopupNoticeRightTitleClickListener (
    private val action : (OPopupNotice) -> Unit,
    private val button : OButton,
    private val notice : OPopupNotice
) : View.OnClickListener {
    override fun onClick(v: View?) {
        action.invoke(notice)
    }
}
