package com.obderel.oui.dialog

/**
 * Confirm button click listener.
 */
interface ConfirmClickListener {

    /**
     * Confirm.
     *
     */
    fun confirm()
}
