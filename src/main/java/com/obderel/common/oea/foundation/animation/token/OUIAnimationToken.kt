/*
 * Holds deprecated animation constants: six speed tiers, each half of the one above from 960 down,
 * and four power multipliers where a smaller tier name means a larger value.
 */
package com.obderel.common.oea.foundation.animation.token

/**
 * 动画 Token 常量
 * */
@Deprecated(message = "V1 版本已废弃，使用：动画 Token 定义文档: https://docs.example/docx/placeholder")
class OUIAnimationToken {
    companion object {
        /**
         * 速度，共分为六档。速度档位值为 1440/960/480/240/120/60
         * */
        const val OUI_ANIMATION_SPEED_XXXL = 1440f
        const val OUI_ANIMATION_SPEED_XXL = 960f
        const val OUI_ANIMATION_SPEED_XL = 480f
        const val OUI_ANIMATION_SPEED_L = 240f
        const val OUI_ANIMATION_SPEED_M = 120f
        const val OUI_ANIMATION_SPEED_S = 60f

        /**
         * 动势倍率，共分为四档
         * */
        const val OUI_ANIMATION_POWER_S = 1.3f
        /**
         * M is 1.0f, so it leaves a value unchanged when used as a multiplier.
         */
        const val OUI_ANIMATION_POWER_M = 1.0f
        const val OUI_ANIMATION_POWER_L = 0.8f
        const val OUI_ANIMATION_POWER_XL = 0.7f
    }
}
