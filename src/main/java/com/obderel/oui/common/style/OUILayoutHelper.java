package com.obderel.oui.common.style;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import java.lang.ref.WeakReference;

/**
 * Round corners and shadow (through the view's outline), border, the four dividers and the
 * width/height limits of a view.
 */
public class OUILayoutHelper implements IOUILayout {
    private static final int TOP = 0, BOTTOM = 1, LEFT = 2, RIGHT = 3;

    private final float mDensity;
    private WeakReference<View> mOwner = new WeakReference<>(null);

    private final int[] mRadii = new int[4]; // tl, tr, bl, br
    private int mShadowElevation;
    private float mShadowAlpha = 1f;
    private int mShadowColor = Color.BLACK;
    private int mAmbientShadowColor = Color.BLACK;
    private boolean mOutlineExcludePadding;
    private int mOutlineInsetLeft, mOutlineInsetTop, mOutlineInsetRight, mOutlineInsetBottom;
    private boolean mOutlineDirty;

    private int mBorderColor;
    private int mBorderWidth;
    private boolean mShowBorderOnlyBeforeL;
    private int mOuterNormalColor;

    // per divider (top, bottom, left, right): start inset, end inset, size, colour, alpha
    private final int[] mDividerStart = new int[4];
    private final int[] mDividerEnd = new int[4];
    private final int[] mDividerSize = new int[4];
    private final int[] mDividerColor = new int[4];
    private final int[] mDividerAlpha = {255, 255, 255, 255};

    private int mWidthLimit;
    private int mHeightLimit;
    private int mWidthMini;
    private int mHeightMini;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Path mPath = new Path();

    public OUILayoutHelper(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    void attach(View view) {
        mOwner = new WeakReference<>(view);
        mWidthMini = view.getMinimumWidth();
        mHeightMini = view.getMinimumHeight();
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                int w = v.getWidth();
                int h = v.getHeight();
                if (w == 0 || h == 0) {
                    return;
                }
                float left = mOutlineInsetLeft, top = mOutlineInsetTop;
                float right = w - mOutlineInsetRight, bottom = h - mOutlineInsetBottom;
                if (mOutlineExcludePadding) {
                    left += v.getPaddingLeft();
                    top += v.getPaddingTop();
                    right -= v.getPaddingRight();
                    bottom -= v.getPaddingBottom();
                }
                if (isSameRadius()) {
                    outline.setRoundRect((int) left, (int) top, (int) right, (int) bottom, mRadii[0]);
                } else {
                    mRect.set(left, top, right, bottom);
                    outline.setPath(roundPath(mRect));
                }
                outline.setAlpha(mShadowAlpha);
            }
        });
        applyOutline();
    }

    private boolean isSameRadius() {
        return mRadii[0] == mRadii[1] && mRadii[0] == mRadii[2] && mRadii[0] == mRadii[3];
    }

    private Path roundPath(RectF rect) {
        float[] radii = {mRadii[0], mRadii[0], mRadii[1], mRadii[1], mRadii[3], mRadii[3], mRadii[2], mRadii[2]};
        mPath.reset();
        mPath.addRoundRect(rect, radii, Path.Direction.CW);
        return mPath;
    }

    private void applyOutline() {
        View owner = mOwner.get();
        if (owner == null) {
            mOutlineDirty = true;
            return;
        }
        owner.setClipToOutline(getMaxRadius() > 0);
        owner.setElevation(mShadowElevation);
        owner.setOutlineSpotShadowColor(mShadowColor);
        owner.setOutlineAmbientShadowColor(mAmbientShadowColor);
        owner.invalidateOutline();
        owner.invalidate();
        mOutlineDirty = false;
    }

    private int getMaxRadius() {
        return Math.max(Math.max(mRadii[0], mRadii[1]), Math.max(mRadii[2], mRadii[3]));
    }

    // ---- size limits

    @Override
    public boolean setWidthLimit(int widthLimit) {
        if (mWidthLimit == widthLimit) {
            return false;
        }
        mWidthLimit = widthLimit;
        return true;
    }

    @Override
    public boolean setHeightLimit(int heightLimit) {
        if (mHeightLimit == heightLimit) {
            return false;
        }
        mHeightLimit = heightLimit;
        return true;
    }

    public int getMeasuredWidthSpec(int widthMeasureSpec) {
        return limitSpec(widthMeasureSpec, mWidthLimit);
    }

    public int getMeasuredHeightSpec(int heightMeasureSpec) {
        return limitSpec(heightMeasureSpec, mHeightLimit);
    }

    private static int limitSpec(int spec, int limit) {
        if (limit > 0 && View.MeasureSpec.getSize(spec) > limit) {
            int mode = View.MeasureSpec.getMode(spec) == View.MeasureSpec.EXACTLY
                    ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
            return View.MeasureSpec.makeMeasureSpec(limit, mode);
        }
        return spec;
    }

    public int handleMiniWidth(int widthMeasureSpec, int measuredWidth) {
        return miniSpec(widthMeasureSpec, measuredWidth, mWidthMini);
    }

    public int handleMiniHeight(int heightMeasureSpec, int measuredHeight) {
        return miniSpec(heightMeasureSpec, measuredHeight, mHeightMini);
    }

    private static int miniSpec(int spec, int measured, int mini) {
        if (View.MeasureSpec.getMode(spec) != View.MeasureSpec.EXACTLY && measured < mini) {
            return View.MeasureSpec.makeMeasureSpec(mini, View.MeasureSpec.EXACTLY);
        }
        return spec;
    }

    // ---- radius and shadow

    @Override
    public void setUseThemeGeneralShadowElevation() {
        setShadowElevation((int) (14 * mDensity));
    }

    @Override
    public void setOutlineExcludePadding(boolean outlineExcludePadding) {
        mOutlineExcludePadding = outlineExcludePadding;
        applyOutline();
    }

    @Override
    public void setShadowElevation(int elevation) {
        mShadowElevation = elevation;
        applyOutline();
    }

    @Override
    public int getShadowElevation() {
        return mShadowElevation;
    }

    @Override
    public void setShadowAlpha(float shadowAlpha) {
        mShadowAlpha = shadowAlpha;
        applyOutline();
    }

    @Override
    public float getShadowAlpha() {
        return mShadowAlpha;
    }

    @Override
    public void setShadowColor(int shadowColor) {
        mShadowColor = shadowColor;
        mAmbientShadowColor = shadowColor;
        applyOutline();
    }

    @Override
    public int getShadowColor() {
        return mShadowColor;
    }

    @Override
    public void setShadow(Shadow firstShadow, Shadow secondShadow) {
        if (firstShadow == null) {
            mShadowElevation = 0;
        } else {
            mShadowElevation = firstShadow.elevation;
            mShadowColor = firstShadow.color;
            mShadowAlpha = firstShadow.alpha;
        }
        mAmbientShadowColor = secondShadow != null ? secondShadow.color : mShadowColor;
        applyOutline();
    }

    @Override
    public void setOutlineInset(int left, int top, int right, int bottom) {
        mOutlineInsetLeft = left;
        mOutlineInsetTop = top;
        mOutlineInsetRight = right;
        mOutlineInsetBottom = bottom;
        applyOutline();
    }

    @Override
    public void setRadius(int radius) {
        setRadius(radius, radius, radius, radius);
    }

    @Override
    public void setRadius(int tlRadius, int trRadius, int blRadius, int brRadius) {
        mRadii[0] = tlRadius;
        mRadii[1] = trRadius;
        mRadii[2] = blRadius;
        mRadii[3] = brRadius;
        applyOutline();
    }

    @Override
    public int getRadius() {
        return mRadii[0];
    }

    @Override
    public void setRadiusAndShadow(int radius, int shadowElevation, float shadowAlpha) {
        setRadiusAndShadow(radius, shadowElevation, mShadowColor, shadowAlpha);
    }

    @Override
    public void setRadiusAndShadow(int radius, int shadowElevation, int shadowColor, float shadowAlpha) {
        mShadowElevation = shadowElevation;
        mShadowColor = shadowColor;
        mAmbientShadowColor = shadowColor;
        mShadowAlpha = shadowAlpha;
        setRadius(radius);
    }

    // ---- border

    @Override
    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
        invalidate();
    }

    @Override
    public void setBorderWidth(int borderWidth) {
        mBorderWidth = borderWidth;
        invalidate();
    }

    @Override
    public void setShowBorderOnlyBeforeL(boolean showBorderOnlyBeforeL) {
        mShowBorderOnlyBeforeL = showBorderOnlyBeforeL;
        invalidate();
    }

    @Override
    public void setOuterNormalColor(int color) {
        mOuterNormalColor = color;
        invalidate();
    }

    @Override
    public boolean hasBorder() {
        return mBorderWidth > 0;
    }

    // ---- dividers

    private void setDivider(int side, int start, int end, int size, int color) {
        mDividerStart[side] = start;
        mDividerEnd[side] = end;
        mDividerSize[side] = size;
        mDividerColor[side] = color;
        invalidate();
    }

    private void onlyShow(int side, int start, int end, int size, int color) {
        for (int i = 0; i < 4; i++) {
            mDividerSize[i] = 0;
        }
        setDivider(side, start, end, size, color);
    }

    @Override
    public void updateTopDivider(int topInsetLeft, int topInsetRight, int topDividerHeight, int topDividerColor) {
        setDivider(TOP, topInsetLeft, topInsetRight, topDividerHeight, topDividerColor);
    }

    @Override
    public void updateBottomDivider(int bottomInsetLeft, int bottomInsetRight, int bottomDividerHeight, int bottomDividerColor) {
        setDivider(BOTTOM, bottomInsetLeft, bottomInsetRight, bottomDividerHeight, bottomDividerColor);
    }

    @Override
    public void updateLeftDivider(int leftInsetTop, int leftInsetBottom, int leftDividerWidth, int leftDividerColor) {
        setDivider(LEFT, leftInsetTop, leftInsetBottom, leftDividerWidth, leftDividerColor);
    }

    @Override
    public void updateRightDivider(int rightInsetTop, int rightInsetBottom, int rightDividerWidth, int rightDividerColor) {
        setDivider(RIGHT, rightInsetTop, rightInsetBottom, rightDividerWidth, rightDividerColor);
    }

    @Override
    public void onlyShowTopDivider(int topInsetLeft, int topInsetRight, int topDividerHeight, int topDividerColor) {
        onlyShow(TOP, topInsetLeft, topInsetRight, topDividerHeight, topDividerColor);
    }

    @Override
    public void onlyShowBottomDivider(int bottomInsetLeft, int bottomInsetRight, int bottomDividerHeight, int bottomDividerColor) {
        onlyShow(BOTTOM, bottomInsetLeft, bottomInsetRight, bottomDividerHeight, bottomDividerColor);
    }

    @Override
    public void onlyShowLeftDivider(int leftInsetTop, int leftInsetBottom, int leftDividerWidth, int leftDividerColor) {
        onlyShow(LEFT, leftInsetTop, leftInsetBottom, leftDividerWidth, leftDividerColor);
    }

    @Override
    public void onlyShowRightDivider(int rightInsetTop, int rightInsetBottom, int rightDividerWidth, int rightDividerColor) {
        onlyShow(RIGHT, rightInsetTop, rightInsetBottom, rightDividerWidth, rightDividerColor);
    }

    @Override
    public void setTopDividerAlpha(int dividerAlpha) {
        mDividerAlpha[TOP] = dividerAlpha;
        invalidate();
    }

    @Override
    public void setBottomDividerAlpha(int dividerAlpha) {
        mDividerAlpha[BOTTOM] = dividerAlpha;
        invalidate();
    }

    @Override
    public void setLeftDividerAlpha(int dividerAlpha) {
        mDividerAlpha[LEFT] = dividerAlpha;
        invalidate();
    }

    @Override
    public void setRightDividerAlpha(int dividerAlpha) {
        mDividerAlpha[RIGHT] = dividerAlpha;
        invalidate();
    }

    @Override
    public void updateTopSeparatorColor(int color) {
        mDividerColor[TOP] = color;
        invalidate();
    }

    @Override
    public void updateBottomSeparatorColor(int color) {
        mDividerColor[BOTTOM] = color;
        invalidate();
    }

    @Override
    public void updateLeftSeparatorColor(int color) {
        mDividerColor[LEFT] = color;
        invalidate();
    }

    @Override
    public void updateRightSeparatorColor(int color) {
        mDividerColor[RIGHT] = color;
        invalidate();
    }

    @Override
    public boolean hasTopSeparator() {
        return mDividerSize[TOP] > 0;
    }

    @Override
    public boolean hasBottomSeparator() {
        return mDividerSize[BOTTOM] > 0;
    }

    @Override
    public boolean hasLeftSeparator() {
        return mDividerSize[LEFT] > 0;
    }

    @Override
    public boolean hasRightSeparator() {
        return mDividerSize[RIGHT] > 0;
    }

    private void invalidate() {
        View owner = mOwner.get();
        if (owner != null) {
            owner.invalidate();
        }
    }

    // ---- drawing, called by the view

    /** Before the view draws: an outline changed since the last frame is applied. */
    public void draw(Canvas canvas) {
        if (mOutlineDirty) {
            applyOutline();
        }
    }

    public void drawDividers(Canvas canvas, int w, int h) {
        mPaint.setStyle(Paint.Style.FILL);
        for (int side = 0; side < 4; side++) {
            int size = mDividerSize[side];
            if (size <= 0) {
                continue;
            }
            mPaint.setColor(mDividerColor[side]);
            mPaint.setAlpha(Color.alpha(mDividerColor[side]) * mDividerAlpha[side] / 255);
            int start = mDividerStart[side];
            int end = mDividerEnd[side];
            switch (side) {
                case TOP:
                    canvas.drawRect(start, 0, w - end, size, mPaint);
                    break;
                case BOTTOM:
                    canvas.drawRect(start, h - size, w - end, h, mPaint);
                    break;
                case LEFT:
                    canvas.drawRect(0, start, size, h - end, mPaint);
                    break;
                default:
                    canvas.drawRect(w - size, start, w, h - end, mPaint);
                    break;
            }
        }
    }

    public void dispatchRoundBorderDraw(Canvas canvas) {
        View owner = mOwner.get();
        if (owner == null) {
            return;
        }
        int w = owner.getWidth();
        int h = owner.getHeight();
        if (mOuterNormalColor != 0 && getMaxRadius() > 0) {
            mRect.set(0, 0, w, h);
            Path path = roundPath(mRect);
            path.setFillType(Path.FillType.INVERSE_WINDING);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mOuterNormalColor);
            canvas.drawPath(path, mPaint);
            path.setFillType(Path.FillType.WINDING);
        }
        if (mBorderWidth > 0 && !mShowBorderOnlyBeforeL) {
            float half = mBorderWidth / 2f;
            mRect.set(half, half, w - half, h - half);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mBorderWidth);
            mPaint.setColor(mBorderColor);
            canvas.drawPath(roundPath(mRect), mPaint);
        }
    }
}
