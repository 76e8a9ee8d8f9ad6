package com.obderel.oui.toast

import android.app.Activity
import android.view.Gravity
import android.widget.Toast
import com.obderel.oui.common.util.dp2px

/**
 * A short message shown over the activity at the given gravity (lifted off the edge it sits on).
 */
class OToast(private val activity: Activity, private val text: CharSequence, private val gravity: Int) {

    fun show() {
        val yOffset = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.TOP, Gravity.BOTTOM -> dp2px(64)
            else -> 0
        }
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).apply {
            setGravity(this@OToast.gravity, 0, yOffset)
            show()
        }
    }
}
