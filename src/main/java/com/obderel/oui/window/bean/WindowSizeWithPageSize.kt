/*
 * Pairs a size class with a page size; both are vars, so an instance can change after it is handed
 * out.
 */
package com.obderel.oui.window.bean

data class WindowSizeWithPageSize
    (
    var windowSizeClass: WindowSizeClass,
    var pageSize: AvailableWindowSize
)
