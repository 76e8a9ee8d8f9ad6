/*
 * Wraps a gutter size in pixels; as a plain class, instances compare by identity.
 */
package com.obderel.oui.window.bean

import androidx.annotation.Dimension

class PageGutter
    (
    @field:Dimension val gutterInPx: Int
)
