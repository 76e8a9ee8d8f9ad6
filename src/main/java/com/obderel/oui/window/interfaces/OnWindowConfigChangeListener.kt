/*
 * Callback interface that receives window size paired with page size.
 */
package com.obderel.oui.window.interfaces

import com.obderel.oui.window.bean.WindowSizeWithPageSize

/**
 * 用来监听窗口配置的改变。
 */
interface OnWindowConfigChangeListener {
    /**
     * The default body is empty, so implementers need not override it.
     */
    fun onChange(windowSizeWithPageSize: WindowSizeWithPageSize) {

    }
}
