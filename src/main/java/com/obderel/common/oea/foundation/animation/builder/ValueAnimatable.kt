/*
 * Builds and starts a one-off numeric animation that is not bound to any view property. The nested
 * Builder turns a start value, an end value and a spec into a single tween or spring
 * AnimationCommand, and it also collects the speed and the callbacks. build() copies that state
 * into an immutable ValueAnimatable. start() then hands the one command to
 * AnimatableSubmitter.parseAndExecute with fixed run and repeat modes. The calls must come in
 * order: ofInt or of, then build(), then start().
 */
package com.obderel.common.oea.foundation.animation.builder

import android.util.Log
import com.obderel.common.oea.foundation.animation.command.AnimationCommand
import com.obderel.common.oea.foundation.animation.constants.RepeatMode
import com.obderel.common.oea.foundation.animation.constants.RunMode
import com.obderel.common.oea.foundation.animation.manager.AnimationManager
import com.obderel.common.oea.foundation.animation.parser.AnimatableSubmitter
import com.obderel.common.oea.foundation.animation.spec.AnimationSpec
import com.obderel.common.oea.foundation.animation.spec.spring.FloatSpringSpec
import com.obderel.common.oea.foundation.animation.spec.spring.IntSpringSpec
import com.obderel.common.oea.foundation.animation.spec.tween.FloatTweenSpec
import com.obderel.common.oea.foundation.animation.spec.tween.IntTweenSpec
import com.obderel.common.oea.foundation.animation.token.throwIllegalArgumentException

/**
 * The constructor is private, so instances come only from Builder.build(). The Builder never sets
 * targetFps, so every built instance keeps the default of 60f.
 */
class ValueAnimatable private constructor(
    val animationSpeed: Float = 1f,
    val targetFps: Float = 60f,
    val valueAnimationCommand: AnimationCommand<*>,
    val onUpdateCallback: ((String, Any?, Any?) -> Unit)? = null,
    val onEndCallback: ((isFinish: Boolean, exception: Throwable?) -> Unit)? = null
) {
    private val TAG = "animdev.725"

    /**
     * Each call submits the same stored command again and returns whatever AnimationManager the
     * submitter produces, which may be null.
     */
    fun start(): AnimationManager? {
        Log.i(TAG, "执行start ")

        // Run mode and repeat mode are fixed here and cannot be configured. The command list
        // always holds exactly one command.
        return AnimatableSubmitter.parseAndExecute(
            targetFps = targetFps,
            runMode = RunMode.PARALLEL,
            animationSpeed = animationSpeed,
            repeatMode = RepeatMode.NORMAL,
            animationCommands = arrayListOf<AnimationCommand<*>>().apply {
                add(
                    valueAnimationCommand
                )
            },
            onUpdateCallback = onUpdateCallback,
            onEndCallback = onEndCallback
        )
    }

    /**
     * Every setter returns this so that calls can chain. State stays mutable until build() copies
     * it into a new instance.
     */
    class Builder {
        /**
         * The speed is passed through unchanged to the submitter. The Builder applies no range
         * check, so a zero or negative value reaches it as given.
         */
        private var animationSpeed: Float = 1f // 动画速度

        private var onUpdateCallback: ((propertyName: String, currentValue: Any?, currentVelocity: Any?) -> Unit)? =
            null
        private var onEndCallback: ((isFinish: Boolean, exception: Throwable?) -> Unit)? = null

        /**
         * This field has no default and stays uninitialized until ofInt or of succeeds, which
         * build() checks. A later ofInt or of call replaces the earlier command, so only the last
         * one counts.
         */
        private lateinit var valueAnimationCommand: AnimationCommand<*>





        /**
         * Accepts only IntTweenSpec or IntSpringSpec. Any other AnimationSpec<Int> throws
         * IllegalStateException here, before build() is reached, and leaves any earlier command in
         * place. A null initialVelocity is forwarded as null.
         */
        fun ofInt(
            initialInt: Int,
            targetInt: Int,
            spec: AnimationSpec<Int>, // 允许传入 Int 类型的 Spec
            initialVelocity: Float? = null,
        ): Builder {


            // ofInt and of use this same fixed property name, so every command built here carries
            // it.
            val PROPERTY_NAME = "valueAnimationPlaceholder"
            // 根据 spec 的具体类型选择创建 Tween 还是 Spring 命令
            valueAnimationCommand = when (spec) {
                is IntTweenSpec<*> -> {
                    AnimationCommand.TweenAnimationCommand(
                        propertyName = PROPERTY_NAME,
                        initialValue = initialInt,
                        targetValue = targetInt,
                        valueType = Int::class,
                        spec = spec,
                        initialVelocity = initialVelocity
                    )
                }

                is IntSpringSpec -> {
                    AnimationCommand.SpringAnimationCommand(
                        propertyName = PROPERTY_NAME,
                        initialValue = initialInt,
                        targetValue = targetInt,
                        valueType = Int::class,
                        spec = spec,
                        initialVelocity = initialVelocity
                    )
                }

                else -> {
                    // 捕获不支持的 Spec 类型
                    throw IllegalStateException("不支持的 spec 类型: ${spec::class.java.simpleName}")
                }
            }
            return this
        }



        /**
         * Float counterpart of ofInt with the same dispatch: a FloatTweenSpec gives a tween
         * command, a FloatSpringSpec gives a spring command, and any other spec throws
         * IllegalStateException.
         */
        fun of(
            initialValue: Float,
            targetValue: Float,
            spec: AnimationSpec<Float>, // 传入泛型 Spec 接口
            initialVelocity: Float? = null,
        ): Builder {
            val PROPERTY_NAME = "valueAnimationPlaceholder"

            // 根据 spec 的具体类型选择创建 Tween 还是 Spring 命令
            valueAnimationCommand = when (spec) {
                is FloatTweenSpec<*> -> {
                    AnimationCommand.TweenAnimationCommand(
                        propertyName = PROPERTY_NAME,
                        initialValue = initialValue,
                        targetValue = targetValue,
                        valueType = Float::class,
                        spec = spec,
                        initialVelocity = initialVelocity
                    )
                }
                is FloatSpringSpec -> {
                    AnimationCommand.SpringAnimationCommand(
                        propertyName = PROPERTY_NAME,
                        initialValue = initialValue,
                        targetValue = targetValue,
                        valueType = Float::class,
                        spec = spec,
                        initialVelocity = initialVelocity
                    )
                }
                else -> {
                    // 捕获不支持的 Spec 类型
                    throw IllegalStateException("不支持的 spec 类型: ${spec::class.java.simpleName}")
                }
            }
            return this
        }

        /**
         * Replaces any update callback set earlier, so calling this twice keeps only the second
         * callback. Its three arguments fill the name, value and velocity slots declared on the
         * field.
         */
        fun onUpdate(callback: (String, Any?, Any?) -> Unit): Builder {
            this.onUpdateCallback = callback
            return this
        }



        /**
         * Follows the same replace-on-repeat rule as onUpdate. If this is never called, the
         * callback passed on is null.
         */
        fun onEnd(callback: (isFinish: Boolean, exception: Throwable?) -> Unit): Builder {
            this.onEndCallback = callback
            return this
        }

        // 基础配置方法
        fun animator(animationSpeed:Float = 1f): Builder {
            // Because of the default argument, calling animator() with no value resets the speed
            // to 1f.
            this.animationSpeed = animationSpeed
            return this
        }

        fun build(): ValueAnimatable {
            // Guards against calling build() before ofInt or of. Reading the lateinit field
            // without this check would throw UninitializedPropertyAccessException instead of this
            // message.
            if (!this::valueAnimationCommand.isInitialized) {
                throwIllegalArgumentException(
                    "必须先调用方法ofXXX方法指定动画初始和目标值"
                )
            }
            return ValueAnimatable(
                animationSpeed = animationSpeed,
                valueAnimationCommand = valueAnimationCommand,

                onEndCallback = onEndCallback,
                onUpdateCallback = onUpdateCallback
            )
        }
    }
}
