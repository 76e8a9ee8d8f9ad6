package com.obderel.oui.common.style;

/**
 * Gives a view its alpha, layout and effect helpers.
 */
public interface IOUIStyleProvider {
    IOUIAlpha getAlphaHelper();

    IOUILayout getLayoutHelper();

    OUIEffectHelper getEffectHelper();
}
