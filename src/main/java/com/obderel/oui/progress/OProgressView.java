/*
 * Draws a rounded horizontal progress bar: a full-width background track plus a fill whose width
 * is the progress percentage, both drawn as a vertically centered strip. The constructor reads
 * size, progress and color resource ids from XML, resolves colors, then calls setSize for strip
 * height and corner radii, all of which onDraw reads each frame. Colors are kept both as resolved
 * values and as resource ids, and a nonzero id wins whenever updateColors runs again.
 */
package com.obderel.oui.progress;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obderel.common.oui.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OProgressView extends View {
    private RectF mBackgroundRectF;
    private RectF mProgressRectF;
    private RectF mProgressInnerRectF;
    private float mBackgroundRadius;
    private float mProgressRadius;
    /**
     * Eight radii as x/y pairs in the order top-left, top-right, bottom-right, bottom-left, as
     * drawDoubleRoundRect expects; the left corners use the background radius and the right
     * corners the smaller progress radius.
     */
    private float[] mOuterRadius;
    private float[] mInnerRadius;
    private float mDrawableHeight;

    private Paint mPaint;
    private int mProgressColor;
    /**
     * A resource id of zero means the matching resolved color was set directly and updateColors
     * must leave it alone.
     */
    private int mProgressColorRes = 0;
    private int mBackgroundColor;
    private int mBackgroundColorRes = 0;
    private int mProgress;
    private int mSize;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Size.THIN, Size.NORMAL, Size.LARGE})
    public @interface Size {
        int THIN = 0;
        int NORMAL = 1;
        int LARGE = 2;
    }

    public int getProgressColor() {
        return mProgressColor;
    }

    public void setProgressColor(int mProgressColor) {
        // Clearing the id stops a later updateColors from replacing this explicit color.
        this.mProgressColorRes = 0;
        this.mProgressColor = mProgressColor;

        invalidate();
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    @Override
    public void setBackgroundColor(int mBackgroundColor) {
        this.mBackgroundColorRes = 0;
        this.mBackgroundColor = mBackgroundColor;

        invalidate();
    }

    /**
     * Re-reads colors from their resource ids against the current context, so colors that vary by
     * configuration are picked up again.
     */
    private void updateColors() {
        if (mProgressColorRes != 0) {
            mProgressColor = ContextCompat.getColor(getContext(), mProgressColorRes);
        }
        if (mBackgroundColorRes != 0) {
            mBackgroundColor = ContextCompat.getColor(getContext(), mBackgroundColorRes);
        }

        invalidate();
    }

    /**
     * Uses the system display density and truncates; 6 dp at density 2.75 gives 16.5, stored as
     * 16.
     */
    private int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Unknown values fall through to the NORMAL height of 6 dp, and mSize keeps the raw value for
     * saved state.
     */
    public void setSize(@Size int size) {
        switch (size) {
            case Size.THIN:
                mDrawableHeight = dp2px(4.0F);
                break;
            case Size.LARGE:
                mDrawableHeight = dp2px(8.0F);
                break;
            case Size.NORMAL:
                default:
                    mDrawableHeight = dp2px(6.0F);
                    break;
        }

        // Radii are 99 dp and 40 dp, far above the largest 8 dp strip; at density 2 they are 198
        // px and 80 px.
        mBackgroundRadius = dp2px(49.5F * 2);
        mProgressRadius = dp2px(20.0F * 2);

        float backgroundRadius = mBackgroundRadius;
        float progressRadius = mProgressRadius;
        mOuterRadius = new float[]{backgroundRadius, backgroundRadius, progressRadius, progressRadius, progressRadius, progressRadius, backgroundRadius, backgroundRadius};

        if (mInnerRadius == null) {
            mInnerRadius = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        }
        this.mSize = size;

        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        // The check runs before clamping, so setting 150 when progress is already 100 still clamps
        // to 100 and invalidates again.
        if (this.mProgress == progress) {
            return;
        }
        // Clamps into 0..100; for example, -5 becomes 0 and 130 becomes 100.
        if (progress <= 0) {
            progress = 0;
        } else if (progress >= 100) {
            progress = 100;
        }
        this.mProgress = progress;

        invalidate();
    }

    public OProgressView(Context context) {
        this(context, null);
    }

    public OProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public OProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OProgressView, defStyleAttr, defStyleRes);

        int size = a.getInt(R.styleable.OProgressView_oui_progress_view_style, Size.NORMAL);
        this.mProgress = a.getInt(R.styleable.OProgressView_oui_progress, 0);

        // When the attributes are absent, default colors come from library color resources, and
        // the ids are kept for later re-resolution.
        mProgressColorRes = a.getResourceId(R.styleable.OProgressView_oui_progress_color, R.color.oui_fill_highlighted);
        mBackgroundColorRes = a.getResourceId(R.styleable.OProgressView_oui_background_color, R.color.oui_line_2);

        updateColors();

        a.recycle();

        setSize(size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mPaint == null) {
            mPaint = new Paint();
        }

        mPaint.reset();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        float height = getHeight();

        // Centers the strip: a 20 px tall view with a 6 px strip gives vPadding 7, so the strip
        // spans y 7 to 13.
        float vPadding = (height - mDrawableHeight) / 2;

        if (mBackgroundRectF == null) {
            mBackgroundRectF = new RectF();
        }
        mBackgroundRectF.set(0, vPadding, getWidth(), height - vPadding);

        if (mProgressRectF == null) {
            mProgressRectF = new RectF();
        }
        // The int product is divided by a float; a 300 px wide view at progress 40 gives a 120 px
        // fill.
        float progressW = getWidth() * getProgress() / 100F;
        mProgressRectF.set(0, vPadding, progressW, height - vPadding);

        if (mProgressInnerRectF == null) {
            mProgressInnerRectF = new RectF();
        }
        // The inner rectangle collapses to a point at the view center, so drawDoubleRoundRect cuts
        // nothing out and fills the outer shape with its per-corner radii.
        int left = getWidth() / 2;
        int top = getHeight() / 2;
        int right = left;
        int bottom = top;
        mProgressInnerRectF.set(left, top, right, bottom);

        mPaint.setColor(mBackgroundColor);
        canvas.drawRoundRect(mBackgroundRectF, mBackgroundRadius, mBackgroundRadius, mPaint);

        mPaint.setColor(mProgressColor);

        // At 100 the fill uses the background radius on every corner to match the track; below 100
        // the right end uses the progress radius.
        if (getProgress() == 100) {
            canvas.drawRoundRect(mProgressRectF, mBackgroundRadius, mBackgroundRadius, mPaint);
        } else {
            // drawDoubleRoundRect exists only from API 29, so on older devices only the track is
            // drawn until progress reaches 100.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && mOuterRadius != null && mInnerRadius != null) {
                canvas.drawDoubleRoundRect(mProgressRectF, mOuterRadius, mProgressInnerRectF, mInnerRadius, mPaint);
            }
        }
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        // Both ids and resolved colors are saved so a color set directly, whose id is zero,
        // survives recreation.
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        ss.size = mSize;
        ss.progress = mProgress;
        ss.progressColorRes = mProgressColorRes;
        ss.backgroundColorRes = mBackgroundColorRes;
        ss.progressColor = mProgressColor;
        ss.backgroundColor = mBackgroundColor;

        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        // Any nonzero restored resource id then overrides its saved color with the current
        // resources when updateColors runs.
        setSize(ss.size);
        setProgress(ss.progress);
        mProgressColorRes = ss.progressColorRes;
        mBackgroundColorRes = ss.backgroundColorRes;
        mProgressColor = ss.progressColor;
        mBackgroundColor = ss.backgroundColor;

        updateColors();
    }

    /**
     * Fields are read from the parcel in exactly the order writeToParcel writes them, so both
     * lists must change together.
     */
    static class SavedState extends BaseSavedState {
        int size;
        int progress;
        int progressColorRes;
        int backgroundColorRes;
        int progressColor;
        int backgroundColor;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            size = in.readInt();
            progress = in.readInt();
            progressColorRes = in.readInt();
            backgroundColorRes = in.readInt();
            progressColor = in.readInt();
            backgroundColor = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(size);
            out.writeInt(progress);
            out.writeInt(progressColorRes);
            out.writeInt(backgroundColorRes);
            out.writeInt(progressColor);
            out.writeInt(backgroundColor);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        updateColors();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
