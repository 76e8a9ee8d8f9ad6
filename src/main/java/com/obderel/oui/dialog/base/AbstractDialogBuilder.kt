package com.obderel.oui.dialog.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

/**
 * Builds one dialog: [build] creates it once and keeps it, [show] shows that same dialog with
 * the cancelable flag and the listeners as they are set at that time.
 */
abstract class AbstractDialogBuilder<T : Dialog>(context: Context) {

    private var cancelable = true
    private var dialog: T? = null

    protected var showListener: DialogInterface.OnShowListener? = null
    protected var dismissListener: DialogInterface.OnDismissListener? = null
    internal var cancelListener: DialogInterface.OnCancelListener? = null

    open fun cancelable(cancelable: Boolean): AbstractDialogBuilder<T> {
        this.cancelable = cancelable
        return this
    }

    protected abstract fun createDialog(): T

    fun build(): T {
        return dialog ?: createDialog().also {
            it.setCancelable(cancelable)
            dialog = it
        }
    }

    fun show(): T {
        return build().apply {
            setCancelable(cancelable)
            setOnShowListener(showListener)
            setOnDismissListener(dismissListener)
            setOnCancelListener(cancelListener)
            show()
        }
    }
}
