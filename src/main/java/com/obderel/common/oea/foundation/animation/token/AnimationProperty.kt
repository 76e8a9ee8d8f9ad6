/*
 * Names the animatable properties in two enums, one for float-valued and one for int-valued
 * properties, with each constant carrying the string name used to look it up. Callers turn a
 * string into a constant through the matching enum's fromString, which returns null when no name
 * matches.
 */
package com.obderel.common.oea.foundation.animation.token

/**
 * Animation属性
 * */
sealed class AnimationProperty {
    /**
     * 取值为float的属性
     * */
    enum class FloatProperty(val propertyName: String) {
        X("x"),
        Y("y"),
        SCALE_X("scaleX"),
        SCALE_Y("scaleY"),
        ROTATION("rotation"),
        ROTATION_X("rotationX"),
        ROTATION_Y("rotationY"),
        TRANSLATION_X("translationX"),
        TRANSLATION_Y("translationY"),
        ALPHA("alpha");

        companion object {
            /**
             * 通过字符串获取相应的枚举值。如果找不到对应的枚举值，返回 null。
             */
            fun fromString(value: String): FloatProperty? {
                // This is an exact, case-sensitive match over values(): "scaleX" gives SCALE_X,
                // while "ScaleX" gives null.
                return values().find { it.propertyName == value }
            }
        }
    }

    /**
     * 取值为int的属性
     * */
    enum class IntProperty(val propertyName: String) {
        BACKGROUND_COLOR("backgroundColor"),
        TEXT_COLOR("textColor"),
        STROKE_COLOR("strokeColor"),
        FILL_COLOR("fillColor"),
        WIDTH("width"),
        HEIGHT("height");

        companion object {
            /**
             * 通过字符串获取相应的枚举值。如果找不到对应的枚举值，返回 null。
             */
            fun fromString(value: String): IntProperty? {
                return values().find { it.propertyName == value }
            }
        }
    }
}
