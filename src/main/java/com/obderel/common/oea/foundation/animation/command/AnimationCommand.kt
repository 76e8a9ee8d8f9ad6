package com.obderel.common.oea.foundation.animation.command

import com.obderel.common.oea.foundation.animation.AnimationInfo
import com.obderel.common.oea.foundation.animation.spec.AnimationSpec
import kotlin.reflect.KClass

/**
 * Each subclass carries the spec, the start and end values and an optional starting velocity for
 * one named property.
 */
sealed class AnimationCommand<T : Any> {

    /**
     * A spring animation command.
     * @param initialValue initial state of the value
     * @param targetValue target state of the value
     * @param spec parameters for spring animation
     * */
    data class SpringAnimationCommand<T : Any> constructor(
        override val property: String,
        override val initialValue: T,
        override val targetValue: T,
        override val valueClass: KClass<T>,
        val spec: AnimationSpec<T>,
        val initialVelocity: Float?
    ) : AnimationCommand<T>() {

        /**
         * The result does not record whether this was a spring or tween command, so any difference
         * must come from spec.
         */
        override fun convertToAnimatedPropertyInfo(): AnimationInfo<T> {
            return AnimationInfo(
                property = property,
                initialValue = initialValue,
                targetValue = targetValue,
                spec = spec,
                velocityPx = initialVelocity,
                valueClass = valueClass,
            )
        }
    }

    /**
     * A tween animation command
     * @param initialValue initial state of the value
     * @param targetValue target state of the value
     * @param spec parameters for tween animation
     * */
    data class TweenAnimationCommand<T : Any> constructor(
        override val property: String,
        override val initialValue: T,
        override val targetValue: T,
        override val valueClass: KClass<T>,
        val spec: AnimationSpec<T>,
        val initialVelocity: Float?
    ) : AnimationCommand<T>() {

        /**
         * This builds the same AnimationInfo as the spring command does for the same fields.
         */
        override fun convertToAnimatedPropertyInfo(): AnimationInfo<T> {
            return AnimationInfo(
                property = property,
                initialValue = initialValue,
                targetValue = targetValue,
                spec = spec,
                velocityPx = initialVelocity,
                valueClass = valueClass,
            )
        }
    }

    /**
     * The class is kept so the value type T stays available at runtime despite erasure.
     */
    abstract val valueClass: KClass<T>
    abstract val property: String
    abstract val initialValue: T
    abstract val targetValue: T

    abstract fun convertToAnimatedPropertyInfo(): AnimationInfo<T>
}
