/*
 * No-op SpringAnimationConfig consumer backed by an empty delegated lambda.
 */
package com.obderel.oui.animation.easy

internal object ViewPropertySpringAnimatorScaleYClosure :
    (SpringAnimationConfig) -> Unit by ({ })
