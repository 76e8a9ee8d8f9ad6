/*
 * Shared no-op handler: invoking it with a ViewPropertySpringAnimator does nothing.
 */
package com.obderel.oui.animation.easy

internal object ViewPropertySpringAnimatorSetListenerClosure :
    (ViewPropertySpringAnimator) -> Unit by ({ })
