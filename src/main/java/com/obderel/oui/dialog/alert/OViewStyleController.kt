package com.obderel.oui.dialog.alert

import android.content.Context
import android.widget.FrameLayout

/**
 * An area filled by the caller's own block, which adds its views to the area.
 */
class OViewStyleController(private val block: (FrameLayout) -> Unit) : StyleController {
    override fun attachToParent(context: Context, parent: FrameLayout) {
        block(parent)
    }
}
