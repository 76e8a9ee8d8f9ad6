package com.obderel.oui.common.style;

import android.view.View;

/**
 * Views whose alpha follows their pressed, selected and enabled state.
 */
public interface IOUIAlpha {
    void onPressedChanged(View current, boolean pressed);

    void onSelectedChanged(View current, boolean selected);

    void setChangeAlphaWhenPress(boolean changeAlphaWhenPress);

    void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable);

    void setChangeAlphaWhenSelected(boolean changeAlphaWhenSelected);
}
