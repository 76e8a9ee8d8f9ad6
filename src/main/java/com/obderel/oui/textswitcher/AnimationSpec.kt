/*
 * Holds an optional pair of enter and exit view animations.
 */
package com.obderel.oui.textswitcher

import android.view.animation.Animation

data class AnimationSpec(
    val inAnimation: Animation? = null,
    val outAnimation: Animation? = null
)
