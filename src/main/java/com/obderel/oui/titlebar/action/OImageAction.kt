/*
 * Concrete title action that extends ABSTitleAction by overriding getView.
 */
package com.obderel.oui.titlebar.action

import android.view.View

class OImageAction: ABSTitleAction() {
    override fun getView(): View? {
        TODO("Not yet implemented")
    }

}
