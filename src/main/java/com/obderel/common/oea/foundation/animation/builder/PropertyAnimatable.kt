/*
 * Collects per-property animation commands for one View through a chained Builder, then hands them
 * to AnimatableSubmitter together with speed, frame rate and callbacks. Each of, ofInt or ofColor
 * call finds a start value, which is either given or read from the view. It pairs that value with
 * a target and a tween or spring spec and appends one command. The move, scale, rotate and alpha
 * helpers are shortcuts that add one or two such float commands. build() passes the collected
 * settings to the private constructor, and start() passes everything to parseAndExecute and
 * returns its AnimationManager.
 */
package com.obderel.common.oea.foundation.animation.builder

import android.util.Log
import android.view.View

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
import com.obderel.common.oea.foundation.animation.token.AnimationProperty.FloatProperty
import com.obderel.common.oea.foundation.animation.token.AnimationProperty.IntProperty
import com.obderel.common.oea.foundation.animation.token.throwIllegalArgumentException

import unnamed.getPropertyValue

/**
 * @description 属性动画构建器。
 * 提供链式调用构建属性动画。支持通过.of()方法和move(),scale(),rotate(),alpha()等快捷方法
 * @note 使用Builder()创建
 *
 */
class PropertyAnimatable private constructor(
    private val view: View,
    private var animationSpeed: Float = 1.0f,
    private var targetFps: Float = 60f,
    private val animationCommands: MutableList<AnimationCommand<*>> = mutableListOf(),
    private var onUpdateCallback: ((String, Any?, Any?) -> Unit)? = null, //params: animationTag,oldValue,newValue
    private var onEndCallback:  ((Boolean, Throwable?) -> Unit)? = null //params: success,exception
){
    private val TAG = "jdoe.725";
    /**
     * Each call passes the same command list and callbacks to parseAndExecute again, so calling it
     * twice submits the commands twice. mode defaults to PARALLEL and repeatMode defaults to
     * NORMAL.
     */
    fun start(
        mode: RunMode = RunMode.PARALLEL,
        repeatMode: RepeatMode = RepeatMode.NORMAL
    ): AnimationManager{
        Log.i(TAG, "执行start ")
        // The list mixes Int and Float commands; it is cast to List<AnimationCommand<Any>> only to
        // match the submitter's parameter type.
        return AnimatableSubmitter.parseAndExecute(
            targetFps =targetFps,
            view = view,
            runMode = mode,
            globalAnimationSpeed = this.animationSpeed,
            repeatMode = repeatMode,
            animCommandList = this.animationCommands as List<AnimationCommand<Any>>,
            onUpdateCallback = this.onUpdateCallback,
            onEndCallback = this.onEndCallback
        )
    }
    /**
     * Keeps settings and commands in mutable fields, and every configuring method returns this so
     * calls can chain. At least one command-adding call must come before build().
     */
    class Builder(private val view: View) {
        /**
         * These defaults (speed 1.0, 60 fps) stay in effect when animator() is never called.
         */
        private var animationSpeed: Float = 1.0f
        private var targetFps: Float = 60f
        /**
         * Commands are kept in the order they were added. build() hands this same list object to
         * the new instance, so commands added to the builder afterwards also show up in that
         * instance.
         */
        private val animationCommands: MutableList<AnimationCommand<*>> = mutableListOf()
        private var onUpdateCallback: ((String, Any?, Any?) -> Unit)? = null
        private var onEndCallback: ((Boolean, Throwable?) -> Unit)? = null

        /**
         * A speed of zero or below is rejected through throwIllegalArgumentException before
         * anything is stored. targetFps is stored without any check, and calling this again
         * overwrites both values.
         */
        fun animator(
            animationSpeed: Float = 1f,
            targetFps: Float = 60f
        ): Builder {
            if (animationSpeed <= 0){
                throwIllegalArgumentException("animationSpeed必须大于 0")
            }
            this.animationSpeed = animationSpeed
            this.targetFps = targetFps
            return this
        }

        /**
         * Adds a plain integer animation; it differs from ofColor only in that the color flag is
         * false.
         */
        fun ofInt(
            property: IntProperty,
            initialInt: Int?,
            targetInt: Int,
            spec: AnimationSpec<Int>,
            // 初始速度
            initialVelocity: Float? = null,
        ): Builder {
            // 委托给内部的、可扩展的 ofInt
            return ofInt(property, initialInt, targetInt, spec, initialVelocity, isColor = false)
        }

        /**
         * Marks the integer animation as a color, but the flag only reaches an IntTweenSpec; with
         * an IntSpringSpec it is ignored.
         */
        fun ofColor(
            property: IntProperty,
            initialInt: Int?,
            targetInt: Int,
            spec: AnimationSpec<Int>,
            // 初始速度
            initialVelocity: Float? = null
        ): Builder {
            // 委托给内部的、可扩展的 ofInt 并标记为颜色
            return ofInt(property, initialInt, targetInt, spec, initialVelocity, isColor = true)
        }

        /**
         * 内部的、可扩展的 ofInt 方法.
         * @param isColor 如果为 true, 将 Tween 规格标记为颜色动画.
         */
        private fun ofInt(
            property: IntProperty,
            initialInt: Int?,
            targetInt: Int,
            spec: AnimationSpec<Int>,
            // 初始速度
            initialVelocity: Float? = null,
            isColor: Boolean = false
        ): Builder {
            // 使用 Kotlin 的 Result API 处理异常
            val initial: Int = initialInt ?: kotlin.runCatching {
                // A null initialInt means the start value is read from the view by property name.
                // A failed read or a non-Int result is rethrown as IllegalArgumentException with
                // the original cause attached.
                this.view.getPropertyValue(property.propertyName) as Int
            }.getOrElse {
                throw IllegalArgumentException("获取属性 ${property.propertyName} 的初始值时出错，请检查", it)
            }

            // Only IntTweenSpec and IntSpringSpec are accepted. Any other spec makes error() throw
            // IllegalStateException, and no command is added.
            val animationCommand = when (spec) {
                is IntTweenSpec -> {
                    // 设置Tween规格的颜色标志位
                    spec.setColor(isColor)
                    // The color flag is set on the caller's own spec instance before it is wrapped
                    // in the command.
                    AnimationCommand.TweenAnimationCommand(property.propertyName, initial, targetInt, Int::class, spec, initialVelocity)
                }
                is IntSpringSpec -> {
                    AnimationCommand.SpringAnimationCommand(property.propertyName, initial, targetInt, Int::class, spec, initialVelocity)
                }
                else -> error("不支持的 spec 类型: ${spec.javaClass.simpleName}")
            }
            // This line is reached only after the spec check passes, so a rejected call leaves the
            // list unchanged.
            animationCommands.add(animationCommand)
            return this
        }

        /**
         * Adds two commands, X first and then Y, that share one spec and one initial velocity.
         * Both start from the view's current values, which of() reads.
         */
        fun moveTo(x: Float, y: Float, spec: AnimationSpec<Float>, initialVelocity: Float? = null): Builder {
            this.of(FloatProperty.X, null, x, spec, initialVelocity)
            this.of(FloatProperty.Y, null, y, spec, initialVelocity)
            return this
        }

        /**
         * Targets are computed from view.x and view.y at the moment of this call, not when the
         * animation runs. For example, with x = 100 and dx = 20 the X target is 120.
         */
        fun moveBy(dx: Float, dy: Float, spec: AnimationSpec<Float>, initialVelocity: Float? = null): Builder {
            val currentX = view.x
            val currentY = view.y
            this.of(FloatProperty.X, null, currentX + dx, spec, initialVelocity)
            this.of(FloatProperty.Y, null, currentY + dy, spec, initialVelocity)
            return this
        }

        fun scaleTo(scaleX: Float, scaleY: Float, spec: AnimationSpec<Float>, initialVelocity: Float? = null): Builder {
            this.of(FloatProperty.SCALE_X, null, scaleX, spec, initialVelocity)
            this.of(FloatProperty.SCALE_Y, null, scaleY, spec, initialVelocity)
            return this
        }

        /**
         * The factors multiply the current scale: a current scaleX of 2 with a factor of 1.5 gives
         * a target of 3. A factor of 1 keeps the current value as the target.
         */
        fun scaleBy(scaleX: Float, scaleY: Float, spec: AnimationSpec<Float>, initialVelocity: Float? = null): Builder {
            val currentScaleX = view.scaleX
            val currentScaleY = view.scaleY
            this.of(FloatProperty.SCALE_X, null, currentScaleX * scaleX, spec, initialVelocity)
            this.of(FloatProperty.SCALE_Y, null, currentScaleY * scaleY, spec, initialVelocity)
            return this
        }


        fun rotateTo(rotation: Float, spec: AnimationSpec<Float>, initialVelocity: Float? = null): Builder {
            this.of(FloatProperty.ROTATION, null, rotation, spec, initialVelocity)
            return this
        }

        /**
         * Adds degrees to the current rotation without wrapping, so a current 350 plus 30 gives a
         * target of 380.
         */
        fun rotateBy(rotation: Float, spec: AnimationSpec<Float>, initialVelocity: Float? = null): Builder {
            val currentRotation = view.rotation
            this.of(FloatProperty.ROTATION, null, currentRotation + rotation, spec, initialVelocity)
            return this
        }

        // --- 透明度 ---
        fun alphaTo(alpha: Float, spec: AnimationSpec<Float>, initialVelocity: Float? = null): Builder {
            this.of(FloatProperty.ALPHA, null, alpha, spec, initialVelocity)
            return this
        }

        /**
         * The sum is not clamped here. A current alpha of 0.8 with deltaAlpha -0.3 gives a target
         * of 0.5, while +0.5 gives 1.3.
         */
        fun alphaBy(deltaAlpha: Float, spec: AnimationSpec<Float>, initialVelocity: Float? = null): Builder {
            val currentAlpha = view.alpha
            this.of(FloatProperty.ALPHA, null, currentAlpha + deltaAlpha, spec, initialVelocity)
            return this
        }

        /**
         * 核心动画添加方法
         * @param initialValue 为 null 时，将获取 view 当前的属性值
         */
        fun of(
            property: FloatProperty,
            initialValue: Float?,
            targetValue: Float,
            spec: AnimationSpec<Float>,
            initialVelocity: Float? = null
        ): Builder {
            // A null initialValue reads the view property by name. A failed read or a non-Float
            // result becomes IllegalArgumentException with the cause attached.
            val initial: Float = initialValue ?: kotlin.runCatching {
                view.getPropertyValue(property.propertyName) as Float
            }.getOrElse { throw IllegalArgumentException("获取属性 ${property.propertyName} 的初始值时出错，请检查", it) }

            // 根据 Spec 的类型创建动画命令
            val animationCommand = when (spec) {
                is FloatTweenSpec -> {
                    // Only FloatTweenSpec and FloatSpringSpec reach a command; other spec types
                    // throw from error() before the list is touched.
                    AnimationCommand.TweenAnimationCommand(property.propertyName, initial, targetValue, Float::class, spec, initialVelocity)
                }
                is FloatSpringSpec -> {
                    AnimationCommand.SpringAnimationCommand(property.propertyName, initial, targetValue, Float::class, spec, initialVelocity)
                }
                else -> error("不支持的 spec 类型: ${spec.javaClass.simpleName}")
            }
            animationCommands.add(animationCommand)
            return this
        }

        /**
         * Only one update callback is kept, so a second call replaces the first.
         */
        fun onUpdate(callback: (String, Any?, Any?) -> Unit): Builder {
            this.onUpdateCallback = callback
            return this
        }

        /**
         * Replaces any end callback set earlier.
         */
        fun onEnd(callback: (Boolean, Throwable?) -> Unit): Builder {
            this.onEndCallback = callback
            return this
        }


        /**
         * An empty command list is rejected through throwIllegalArgumentException. Otherwise the
         * current settings go to the private constructor, which is the only way to create an
         * instance.
         */
        fun build(): PropertyAnimatable {
            if (animationCommands.isEmpty())
                throwIllegalArgumentException("必须先调用方法ofXXX方法指定添加动画")
            return PropertyAnimatable(view, animationSpeed, targetFps, this.animationCommands, this.onUpdateCallback, this.onEndCallback)
        }
    }
}
