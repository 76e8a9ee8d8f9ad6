/*
 * Wraps an OTextTitleBar as a panel header. initHeader styles it, and titleView holds the title.
 */
package com.obderel.oui.panel.header

import android.content.Context
import android.view.View

import com.obderel.oui.titlebar.OTextTitleBar

class BasicPanelTextTitleBarHeader @JvmOverloads constructor(context: Context, useAutoSwitchTheme: Boolean = false) :
    BasicPanelHeader(context, useAutoSwitchTheme) {

    val titleBar = OTextTitleBar(context)

    private var titleOnPad: String? = null

    override fun setTitleOnPad(title: String?) {
        titleOnPad = title
        titleBar.titleView.text = title
    }

    /**
     * Reads titleView directly, so a null title comes back as an empty string.
     */
    override fun getTitleOnPad(): String {
        return titleBar.titleView.text.toString()
    }

    override fun getView(): View = titleBar

    init {
        titleBar.initHeader(context, useAutoSwitchTheme)
    }

}
