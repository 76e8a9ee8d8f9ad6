/*
 * Groups a grid mode with columns, gutter and margin; those three compare by identity.
 */
package com.obderel.oui.window.bean

data class PageGridConfig(
    val gridMode: String,
    val pageColumns: PageColumns,
    val pageGutter: PageGutter,
    val pageMargin: PageMargin
)
