/*
 * Contract for title-bar actions: each subclass supplies an optional view.
 */
package com.obderel.oui.titlebar.action

import android.view.View

abstract class ABSTitleAction {
    abstract fun getView(): View?
}
