/*
 * Wraps a page margin in pixels; as a plain class, instances compare by identity.
 */
package com.obderel.oui.window.bean

import androidx.annotation.Dimension

class PageMargin
    (
    @field:Dimension val marginInPx: Int
)
