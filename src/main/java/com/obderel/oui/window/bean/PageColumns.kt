/*
 * Holds a page grid's column count, with no check on its value.
 */
package com.obderel.oui.window.bean

class PageColumns
    (
    val columnNum: Int
)
