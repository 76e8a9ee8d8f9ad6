/*
 * Turns animation commands into AnimationInfo objects, seeds their start velocity from the
 * animation already on the view, registers them and a new AnimationManager with
 * AnimationLifecycleListener, and starts that manager. parseAndExecute is the entry point. It
 * hands the converted list to animate, whose returned manager lets the caller pause, resume or
 * cancel the group.
 */
package com.obderel.common.oea.foundation.animation.parser

import android.util.Log
import android.view.View
import com.obderel.common.oea.foundation.animation.AnimationInfo
import com.obderel.common.oea.foundation.animation.AnimationLifecycleListener
import com.obderel.common.oea.foundation.animation.command.AnimationCommand
import com.obderel.common.oea.foundation.animation.constants.RepeatMode
import com.obderel.common.oea.foundation.animation.constants.RunMode
import com.obderel.common.oea.foundation.animation.manager.AnimationManager

object AnimatableSubmitter {
    /**
     * 解析命令并执行动画。
     *
     * @param animationCommands 动画命令列表。
     */
    fun parseAndExecute(
        targetFps: Float,
        view: View?,
        mode: RunMode,
        speed:Float = 1f,
        repeatMode: RepeatMode = RepeatMode.NORMAL,
        animationCommands:List<AnimationCommand<*>>,
        onUpdateCallback: ((String, Any, Float) -> Unit)? = null,
        onEndCallback: ((Boolean, Throwable?) -> Unit)? = null
    ):AnimationManager {

        val animationInfoList = ArrayList<AnimationInfo<*>>()
        // The infos keep the command order one to one. An empty command list still yields a
        // started manager with no animations.
        for (command in animationCommands) {
            val animationInfo = convertToAnimatedPropertyInfo(command)
            animationInfoList.add(animationInfo)
        }
        return animate(targetFps, view, mode,speed,repeatMode,animationInfoList, onUpdateCallback, onEndCallback)
    }

    private fun convertToAnimatedPropertyInfo(command:AnimationCommand<*>): AnimationInfo<*> {
        return command.convertToAnimatedPropertyInfo()
    }

    /**
     * 执行属性动画
     * @param mode 属性动画组中 各动画的播放模式 支持PARALLEL/SEQUENTIAL
     */
    private fun animate(
        targetFps: Float,
        view: View?,
        mode: RunMode,
        speed:Float = 1f,
        repeatMode: RepeatMode = RepeatMode.NORMAL,
        animationInfos: List<AnimationInfo<*>>,
        onUpdateCallback: ((String, Any, Float) -> Unit)? = null,
        onEndCallback: ((Boolean, Throwable?) -> Unit)? = null
    ):AnimationManager {
        // With a null view, no velocity is seeded and nothing is registered per view, but the
        // manager is still created and started.
        view?.let {
            // 未指定初始速度的动画沿用该view上已有动画的当前速度
            val initialVelocity = AnimationLifecycleListener.getAnimationInfo(view)?.getCurrentVelocity() ?: 0f
            //对每个属性动画设置初始速度并登记到该view上
            animationInfos.forEach { animationInfo ->
                if (animationInfo.getInitialVelocity() == null){
                    Log.i("AnimDebug","没指定初始速度，重设velocity $initialVelocity")
                    // The velocity is read once before the loop, so every info without its own
                    // velocity gets the same value. For example, if the view's current animation
                    // reports 3f, an info with null gets 3f, while one set to 5f keeps 5f. With no
                    // animation on the view, it gets 0f.
                    animationInfo.setInitialVelocity(initialVelocity)
                }else{
                    Log.i("AnimDebug","指定了初始速度，${animationInfo.getInitialVelocity()}")
                }

                AnimationLifecycleListener.addAnimationInfo(view,animationInfo)
            }
        }

        // 创建并启动动画
        val animationManager = AnimationManager()
        // The manager is registered before runAnimation, even though the start itself may be
        // posted to the main thread later.
        AnimationLifecycleListener.addAnimationManager(animationManager)
        animationManager.runAnimation(targetFps,
            view,
            mode,
            speed,
            repeatMode,
            animationInfos,
            onUpdateCallback,
            onEndCallback)
        return animationManager
    }

}
