package com.obderel.oui.common.style;

/**
 * One shadow layer of a view: its elevation (px), colour and alpha.
 */
public class Shadow {
    public final int elevation;
    public final int color;
    public final float alpha;

    public Shadow(int elevation, int color, float alpha) {
        this.elevation = elevation;
        this.color = color;
        this.alpha = alpha;
    }
}
