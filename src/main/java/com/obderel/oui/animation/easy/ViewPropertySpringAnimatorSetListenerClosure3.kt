/*
 * Reusable empty callback taking a ViewPropertySpringAnimator and performing no work.
 */
package com.obderel.oui.animation.easy

internal object ViewPropertySpringAnimatorSetListenerClosure3 :
    (ViewPropertySpringAnimator) -> Unit by ({ })
