/*
 * No-op SpringAnimationConfig consumer; calling it has no effect on the config.
 */
package com.obderel.oui.animation.easy

internal object ViewPropertySpringAnimatorAnimatePropertyByClosure :
    (SpringAnimationConfig) -> Unit by ({ })
