/*
 * Click listener for the image view that hands the bound OPopupNotice to the supplied action on
 * every click.
 */
package com.obderel.oui.toast

import android.view.View
import android.widget.ImageView

internal class OPopupNoticeRightIconClickListener(
    private val action : (OPopupNotice) -> Unit,
    private val imageView : ImageView,
    private val notice :  OPopupNotice
) : View.OnClickListener{
    override fun onClick(v: View?) {
        action.invoke(notice)
    }
}
