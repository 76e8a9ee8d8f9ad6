/*
 * Empty-bodied SpringAnimationConfig handler, shared as one object instance.
 */
package com.obderel.oui.animation.easy

internal object ViewPropertySpringAnimatorScaleXByClosure :
    (SpringAnimationConfig) -> Unit by ({ })
