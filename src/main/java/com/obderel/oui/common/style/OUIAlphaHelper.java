package com.obderel.oui.common.style;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Sets the alpha of its view from the pressed, selected and enabled state.
 */
public class OUIAlphaHelper implements IOUIAlpha {
    private static final float NORMAL_ALPHA = 1f;
    private static final float PRESSED_ALPHA = 0.5f;
    private static final float DISABLED_ALPHA = 0.3f;

    private WeakReference<View> mTarget = new WeakReference<>(null);
    private boolean mChangeAlphaWhenPress = true;
    private boolean mChangeAlphaWhenDisable = true;
    private boolean mChangeAlphaWhenSelected = false;

    void attach(View view) {
        mTarget = new WeakReference<>(view);
    }

    @Override
    public void onPressedChanged(View current, boolean pressed) {
        View target = mTarget.get();
        if (target == null || current == null) {
            return;
        }
        if (current.isEnabled()) {
            target.setAlpha(mChangeAlphaWhenPress && pressed && current.isClickable() ? PRESSED_ALPHA : NORMAL_ALPHA);
        } else if (mChangeAlphaWhenDisable) {
            target.setAlpha(DISABLED_ALPHA);
        }
    }

    @Override
    public void onSelectedChanged(View current, boolean selected) {
        View target = mTarget.get();
        if (target == null || current == null) {
            return;
        }
        if (current.isEnabled()) {
            target.setAlpha(mChangeAlphaWhenSelected && selected ? PRESSED_ALPHA : NORMAL_ALPHA);
        } else if (mChangeAlphaWhenDisable) {
            target.setAlpha(DISABLED_ALPHA);
        }
    }

    public void onEnabledChanged(View current, boolean enabled) {
        View target = mTarget.get();
        if (target == null) {
            return;
        }
        target.setAlpha(mChangeAlphaWhenDisable && !enabled ? DISABLED_ALPHA : NORMAL_ALPHA);
    }

    @Override
    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        mChangeAlphaWhenPress = changeAlphaWhenPress;
    }

    @Override
    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        mChangeAlphaWhenDisable = changeAlphaWhenDisable;
        View target = mTarget.get();
        if (target != null) {
            onEnabledChanged(target, target.isEnabled());
        }
    }

    @Override
    public void setChangeAlphaWhenSelected(boolean changeAlphaWhenSelected) {
        mChangeAlphaWhenSelected = changeAlphaWhenSelected;
        View target = mTarget.get();
        if (target != null) {
            onSelectedChanged(target, target.isSelected());
        }
    }
}
