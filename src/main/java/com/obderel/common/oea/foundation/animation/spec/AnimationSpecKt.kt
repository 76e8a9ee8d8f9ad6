/*
 * Factory functions that build float and int tween and spring specs from design tokens or raw
 * numbers. Token overloads unwrap their tokens. Tweens take the duration and delay values. Springs
 * take the damping ratio from the bounce token and the stiffness from the duration token. Every
 * tween defaults to the standard easing token.
 */
package com.obderel.common.oea.foundation.animation.spec

import com.obderel.common.oea.foundation.animation.spec.spring.FloatSpringSpec
import com.obderel.common.oea.foundation.animation.spec.spring.IntSpringSpec
import com.obderel.common.oea.foundation.animation.spec.tween.FloatTweenSpec
import com.obderel.common.oea.foundation.animation.spec.tween.IntTweenSpec
import com.obderel.common.oea.foundation.animation.token.Token

fun tween(
    duration: Token.Duration,
    delay: Token.Delay,
    easing: Token.Easing = Token.Easing.OUI_ANIMATION_EASING_STANDARD
): FloatTweenSpec {
    return FloatTweenSpec(duration.duration, delay.value, easing)
}

fun tween(
    duration: Int,
    delay: Int,
    easing: Token.Easing = Token.Easing.OUI_ANIMATION_EASING_STANDARD
): FloatTweenSpec {
    return FloatTweenSpec(duration, delay, easing)
}

fun tweenInt(
    duration: Token.Duration,
    delay: Token.Delay,
    easing: Token.Easing = Token.Easing.OUI_ANIMATION_EASING_STANDARD
): IntTweenSpec {
    return IntTweenSpec(duration.duration, delay.value, easing)
}

fun tweenInt(
    duration: Int,
    delay: Int,
    easing: Token.Easing = Token.Easing.OUI_ANIMATION_EASING_STANDARD
): IntTweenSpec {
    return IntTweenSpec(duration, delay, easing)
}

/**
 * Raw-number float spring defaults to a damping ratio of 1, stiffness 1500 and no delay.
 * FloatSpringSpec's own stiffness default is 1, so these defaults do not match it.
 */
fun spring(
    dampingRatio: Float = 1f,
    stiffness: Float = 1500f,
    delay : Int = 0
): FloatSpringSpec {
    return FloatSpringSpec(dampingRatio, stiffness, delay)
}


fun spring(
    bounce: Token.Bounce,
    duration: Token.Duration,
    delay: Token.Delay
): FloatSpringSpec {
    return FloatSpringSpec(bounce.dampingRatio, duration.stiffness, delay.value)
}

/**
 * Takes the delay as a plain Int, which FloatSpringSpec counts in milliseconds. A call with only a
 * bounce and a duration resolves here with a delay of 0.
 */
fun spring(
    bounce: Token.Bounce,
    duration: Token.Duration,
    delay : Int = 0
): FloatSpringSpec {
    return FloatSpringSpec(bounce.dampingRatio, duration.stiffness, delay)
}

fun springInt(
    bounce: Token.Bounce,
    duration: Token.Duration,
    delay: Token.Delay
): IntSpringSpec {
    return IntSpringSpec(bounce.dampingRatio, duration.stiffness, delay.value)
}

/**
 * Unlike the float raw-number spring, this has no defaults for damping ratio or stiffness.
 */
fun springInt(
    dampingRatio: Float,
    stiffness: Float,
    delay : Int = 0
): IntSpringSpec {
    return IntSpringSpec(dampingRatio, stiffness, delay)
}

fun springInt(
    bounce: Token.Bounce,
    duration: Token.Duration,
    delay : Int = 0
): IntSpringSpec {
    return IntSpringSpec(bounce.dampingRatio, duration.stiffness, delay)
}
