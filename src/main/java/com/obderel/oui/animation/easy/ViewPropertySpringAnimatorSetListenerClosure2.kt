/*
 * Singleton whose empty lambda ignores the ViewPropertySpringAnimator it receives.
 */
package com.obderel.oui.animation.easy

internal object ViewPropertySpringAnimatorSetListenerClosure2 :
    (ViewPropertySpringAnimator) -> Unit by ({ })
