package com.obderel.common.oea.foundation.animation.util

class FloatFloatPair(
    @JvmField val packedValue: Long
) {
    // packs the raw bits of first into the high 32 bits and second into the low 32 bits
    constructor(first: Float, second: Float) : this(
        (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xFFFFFFFFL)
    )

    /**
     * shr is arithmetic, but toInt keeps only the low 32 bits, so first's raw bits come back
     * exactly.
     */
    inline val first: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    inline val second: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    operator fun component1(): Float = first

    operator fun component2(): Float = second

    override fun toString(): String = "($first, $second)"
}
