package com.obderel.oui.common.style;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Press feedback of a view: a haptic tick and a click sound when it is pressed while shown.
 */
public class OUIEffectHelper {
    private WeakReference<View> mTarget = new WeakReference<>(null);
    private boolean mPressed;
    private boolean mHovered;
    private boolean mVibrateEnabled = true;
    private boolean mSoundEffectEnabled = true;

    void attach(View view) {
        mTarget = new WeakReference<>(view);
    }

    public boolean isPressed() {
        return mPressed;
    }

    public void setPressed(boolean pressed) {
        boolean wasPressed = mPressed;
        mPressed = pressed;
        View target = mTarget.get();
        if (pressed && !wasPressed && target != null && target.isAttachedToWindow()
                && target.getWindowVisibility() == View.VISIBLE) {
            if (mVibrateEnabled) {
                target.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            }
            if (mSoundEffectEnabled) {
                target.playSoundEffect(SoundEffectConstants.CLICK);
            }
        }
    }

    public boolean isHovered() {
        return mHovered;
    }

    public void onHoverChanged(boolean hovered) {
        mHovered = hovered;
    }

    public void dispatchGenericMotionEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_HOVER_EXIT) {
            mHovered = false;
        }
    }

    public void dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mPressed = false;
        }
    }

    public void setVibrateEnabled(boolean enabled) {
        mVibrateEnabled = enabled;
    }

    public void setSoundEffectEnabled(boolean enabled) {
        mSoundEffectEnabled = enabled;
    }

    public void onAttachedToWindow() {
        mPressed = false;
    }

    public void onDetachedFromWindow() {
        mPressed = false;
        mHovered = false;
    }

    public void onWindowVisibilityChanged(int visibility) {
        if (visibility != View.VISIBLE) {
            mPressed = false;
        }
    }
}
