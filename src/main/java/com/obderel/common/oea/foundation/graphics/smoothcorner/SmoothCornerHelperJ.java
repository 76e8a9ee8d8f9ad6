/*
 * Forwards every call to a single SmoothCornerHelper, giving Java callers its sizing, drawing,
 * path-building and drawable helpers. All instance methods share that one helper, so sizes given
 * through setRectWidth, setRectHeight or updateRectSize reach the same object that the
 * two-argument drawRoundRect later uses. Static methods go straight to the helper's static members
 * and use no instance.
 */
package com.obderel.common.oea.foundation.graphics.smoothcorner;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class SmoothCornerHelperJ {

    /**
     * Created once per wrapper and never replaced.
     */
    private final SmoothCornerHelper impl = new SmoothCornerHelper();

    public void setRectWidth(float width) {
        impl.setRectWidth(width);
    }

    public void setRectHeight(float rectHeight) {
        impl.setRectHeight(rectHeight);
    }

    public void updateRectSize(float width, float height) {
        impl.updateRectSize(width, height);
    }

    /**
     * Passes no bounds of its own; any size set earlier on this wrapper goes to the same helper.
     */
    public void drawRoundRect(Canvas canvas, Paint paint) {
        impl.drawRoundRect(canvas, paint);
    }

    /**
     * Boxed Float arguments, including null, are handed on unchanged.
     */
    public void drawRoundRect(Canvas canvas, RectF rect, Float cornerRadius, Paint paint) {
        impl.drawRoundRect(canvas, rect, cornerRadius, paint);
    }

    public void drawRoundRect(Canvas canvas, Paint paint, Float left, Float top, Float right, Float bottom, Float cornerRadius) {
        impl.drawRoundRect(canvas, paint, left, top, right, bottom, cornerRadius);
    }

    public Path buildPath(Rect rect, Float cornerRadius) {
        return impl.buildPath(rect, cornerRadius);
    }

    public Path buildPath(float left, float top, float right, float bottom, float cornerRadius) {
        return impl.buildPath(left, top, right, bottom, cornerRadius);
    }

    public static int getDrawableRes(int cornerRadius) {
        return SmoothCornerHelper.getDrawableRes(cornerRadius);
    }

    public static int getHorizontalCapsuleDrawableRes(int cornerRadius) {
        return SmoothCornerHelper.getHorizontalCapsuleDrawableRes(cornerRadius);
    }

    public static void fillWithColor(Drawable drawable, int color) {
        SmoothCornerHelper.fillWithColor(drawable, color);
    }
}
