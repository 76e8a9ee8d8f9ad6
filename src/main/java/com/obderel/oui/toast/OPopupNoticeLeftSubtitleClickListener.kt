/*
 * Click handler for the subtitle text: on any click it calls the action with the notice it was
 * built with.
 */
package com.obderel.oui.toast

import android.view.View
import android.widget.TextView

internal class OPopupNoticeLeftSubtitleClickListener(
    private val action : (OPopupNotice) -> Unit,
    private val textView : TextView,
    private val notice : OPopupNotice
) : View.OnClickListener {
    override fun onClick(v: View?) {
        action.invoke(notice)
    }
}
