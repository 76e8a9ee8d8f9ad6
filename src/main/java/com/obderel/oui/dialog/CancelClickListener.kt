package com.obderel.oui.dialog

/**
 * Cancel button click listener.
 */
interface CancelClickListener {
    /**
     * Cancel.
     *
     */
    fun cancel()
}
