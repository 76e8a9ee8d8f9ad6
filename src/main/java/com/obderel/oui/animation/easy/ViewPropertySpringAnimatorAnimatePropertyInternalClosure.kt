/*
 * Empty-bodied SpringAnimationConfig handler, shared as a single object instance.
 */
package com.obderel.oui.animation.easy

internal object ViewPropertySpringAnimatorAnimatePropertyInternalClosure :
    (SpringAnimationConfig) -> Unit by ({ })
