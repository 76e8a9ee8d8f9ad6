/*
 * Contract for a picker: it exposes its current selection and its view.
 */
package com.obderel.oui.picker

import android.view.View

interface OPicker<T> {
    val picked: T?
    fun asView(): View?
}
