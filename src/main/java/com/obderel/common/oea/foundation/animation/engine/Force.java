package com.obderel.common.oea.foundation.animation.engine;

/** A force that gives an acceleration for a position and velocity. */
interface Force {
    float getAcceleration(float position, float velocity);

    /**
     * Implementations decide when a value and velocity count as settled.
     */
    boolean isAtEquilibrium(float value, float velocity);
}
