/*
 * Draws a square, circular download indicator: a centre icon chosen by a state constant and, for
 * states that show progress, a 0–100 ring built from a tinted background drawable clipped to an
 * arc. setSize fixes the pixel dimensions that onMeasure and onDraw use, setCurrentState records
 * the previous state and starts or stops a looping rotation animator for PROCESSING, and
 * setProgress clamps the value and can animate the ring towards it. onDraw reads each animator's
 * current value, so the animators' update listeners only call invalidate. Progress and state are
 * kept across instance-state saves through SavedState.
 */
package com.obderel.oui.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewKt;

import com.obderel.common.oui.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Width and height are both mWidth, which onMeasure sets.
 */
public class ODownloadProgressView extends View {
    /**
     * Preferred side in pixels: used when the parent does not fix the width, and as the size of
     * the ring drawable and the gap bitmap.
     */
    private int mStandardSize;//标准尺寸
    private int mOuterCircleRadius;//外环半径
    private int mInnerCircleRadius;//内环半径
    private int mCenterIconSize;//中心图片大小
    private int mCurrentState = State.PROCESSING;//当前状态
    /**
     * The state before the latest change, kept so onDraw can fade its icon out beneath the current
     * one.
     */
    private int mLastState = State.PROCESSING;//从这个状态切换过来的
    private Paint mPaint;//画笔单例
    private int mWidth;//控件宽
    /**
     * The previous icon is drawn with 255 minus this value, so the two icons cross-fade; at 255
     * the previous icon is skipped entirely.
     */
    private int mCurrentStateDrawableAlpha = 255;//当前状态图片透明度
    private long mAlphaAnimDuration = DEF_ALPHA_ANIM_DURATION;//动画持续时间
    private ValueAnimator mAlphaAnim;//透明度动画
    /**
     * Animates a float from the old progress to the new one; while it runs, onDraw reads its value
     * instead of mProgress.
     */
    private final ValueAnimator mProgressAnimator = new ValueAnimator();//进度动画
    /**
     * Milliseconds for one full turn of the PROCESSING icon.
     */
    private int mProcessingDuration = 1200;//等待动画时长
    /**
     * Milliseconds for a 0-to-100 sweep; shorter jumps get a proportional share of it (see
     * setProgress).
     */
    private int mProgressDuration = 2000;//进度条动画时长
    private final int mProgressColor;//进度条颜色
    private final int mFailedProgressColor;//失败进度颜色
    private int mBackgroundRingColor;//背景环的颜色
    /**
     * Reused on every frame as the pie-slice clip for the filled arc.
     */
    private final Path mProgressPath = new Path();

    /**
     * 进度条遮盖
     */
    private final PorterDuffXfermode mProgressGapMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    /**
     * Spins from 0 to 360 degrees without end; onDraw rotates the PROCESSING icon by its current
     * value.
     */
    private final ValueAnimator mProcessingAnimator = new ValueAnimator();//等待动画执行
    private final Drawable mProcessingDrawable;//等待动画
    private final Drawable mProgressBgDrawable;//进度条背景
    private final Drawable mDownloadDrawable;//下载
    private final Drawable mPauseDrawable;//暂停
    private final Drawable mRetryDrawable;//重试
    private final Drawable mSucceedDrawable;//成功
    private final Drawable mFailedDrawable;//失败

    /**
     * setProgress clamps this to 0..100.
     */
    private int mProgress;//控件进度

    private static final int MAX_ALPHA = 255;
    private static final int MIN_ALPHA = 0;
    private static final int DEF_ALPHA_ANIM_DURATION = 300;//默认变换动画执行时间

    /**
     * setSize maps these presets to dp dimensions, and any other value falls back to MEDIUM.
     */
    @IntDef({Size.LARGE, Size.MEDIUM, Size.SMALL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Size {
        int LARGE = 0;//大尺寸
        int MEDIUM = 1;//中尺寸
        int SMALL = 2;//小尺寸
    }

    /**
     * EMPTY, and any value not listed, gets no icon from getStateDrawable, so onDraw draws only
     * the ring.
     */
    @IntDef({State.PROCESSING, State.PAUSED, State.RESUMED, State.RETRY, State.SUCCEED, State.FAILED, State.EMPTY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        int PROCESSING = 0;//进行中
        int PAUSED = 1;//暂停
        int RESUMED = 2;//继续
        int RETRY = 3;
        int SUCCEED = 4;
        int FAILED = 5;
        int EMPTY = 10;
    }

    public ODownloadProgressView(Context context) {
        this(context, null);
    }

    public ODownloadProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ODownloadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ODownloadProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Attributes fall back to MEDIUM size, progress 0 and library colour resources when they
        // are not set.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ODownloadProgressView, defStyleAttr, defStyleRes);
        int size = ta.getInt(R.styleable.ODownloadProgressView_oui_progress_view_size, Size.MEDIUM);
        mProgress = ta.getInt(R.styleable.ODownloadProgressView_oui_progress, 0);
        mProgressColor = ta.getColor(R.styleable.ODownloadProgressView_oui_progress_color, ContextCompat.getColor(context, R.color.oui_accent_fg));
        mFailedProgressColor = ta.getColor(R.styleable.ODownloadProgressView_oui_failed_progress_color, ContextCompat.getColor(context, R.color.oui_text_3));
        mBackgroundRingColor = ta.getColor(R.styleable.ODownloadProgressView_oui_back_ring_bg_color, ContextCompat.getColor(context, R.color.oui_line_3));
        ta.recycle();
        // The drawables are loaded before setSize runs, because setSize sets bounds on
        // mProgressBgDrawable.
        mProcessingDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.o_ic_progress_processing, null);
        mProgressBgDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.o_ic_download_progress_bg, null);
        mDownloadDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.o_ic_arrow_down_download, null);
        mPauseDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.o_ic_pause_download, null);
        mRetryDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.o_ic_download_retry, null);
        mSucceedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.o_ic_download_succeed, null);
        mFailedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.o_ic_download_failed, null);
        // Must come before any measuring or drawing, since it sets the standard side and the icon
        // size.
        setSize(size);
        //开始等待动画
        startProcessingAnim();
    }

    private int dp2px(float dpVal) {
        // Uses the system display density, not this context's, and truncates: at density 2.0, 36dp
        // becomes 72px.
        return (int) (Resources.getSystem().getDisplayMetrics().density * dpVal);
    }

    //设置控件大小
    public void setSize(@Size int size) {
        // Each preset sets a standard side and an icon half that size; MEDIUM at density 2.0 gives
        // a 72px side and a 36px icon.
        switch (size) {
            case Size.LARGE:
                mStandardSize = dp2px(48);
                mOuterCircleRadius = dp2px(20);
                mInnerCircleRadius = dp2px(16);
                mCenterIconSize = dp2px(24);
                break;
            case Size.SMALL:
                mStandardSize = dp2px(24);
                mOuterCircleRadius = dp2px(10);
                mInnerCircleRadius = dp2px(8);
                mCenterIconSize = dp2px(12);
                break;
            case Size.MEDIUM:
            default:
                mStandardSize = dp2px(36);
                mOuterCircleRadius = dp2px(15);
                mInnerCircleRadius = dp2px(12);
                mCenterIconSize = dp2px(18);
                break;
        }
        // The ring drawable is sized to the standard side, not to the measured width.
        mProgressBgDrawable.setBounds(0, 0, mStandardSize, mStandardSize);
        // Lets onMeasure pick up the new standard side.
        requestLayout();
        invalidate();
    }

    public void setCurrentState(@State int nextState) {
        // Setting the same state again is ignored, so mLastState is not overwritten with the
        // current state.
        if (mCurrentState == nextState) {
            return;
        }
        mLastState = mCurrentState;
        mCurrentState = nextState;
        invalidate();
        // Starts the spin when entering PROCESSING and cancels it for any other state.
        startProcessingAnim();
    }

    private void startProcessingAnim() {
        //如果不是加载中
        if (mCurrentState != State.PROCESSING) {
            cancelProcessingAnim();
        } else {
            //在下次绘制前执行
            ViewKt.doOnPreDraw(this, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    //如果还是在加载中并且显示
                    if (mCurrentState == State.PROCESSING && isShown()) {
                        //正在执行
                        if (mProcessingAnimator.isRunning()) {
                            return Unit.INSTANCE;
                        }
                        //取消任何可能的动画
                        cancelProcessingAnim();

                        //设置线性插值器
                        mProcessingAnimator.setInterpolator(new LinearInterpolator());
                        //设置动画执行时长
                        mProcessingAnimator.setDuration(mProcessingDuration);
                        //设置动画变换更新的值
                        mProcessingAnimator.setFloatValues(0f, 360f);
                        //设置动画正在执行时的更新监听
                        mProcessingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(@NonNull ValueAnimator animator) {
                                //重新执行绘制
                                invalidate();
                            }
                        });
                        //设置动画持续次数
                        mProcessingAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        //开启动画
                        mProcessingAnimator.start();
                        return Unit.INSTANCE;
                    } else {
                        cancelProcessingAnim();
                        return Unit.INSTANCE;
                    }
                }
            });
        }
    }

    public @State
    int getCurrentState() {
        return mCurrentState;
    }

    public @State
    int getLastState() {
        return mLastState;
    }

    public void setProcessingDuration(int duration) {
        mProcessingDuration = duration;
    }

    public void setProgressDuration(int duration) {
        mProgressDuration = duration;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    /**
     * The anim flag only matters when the progress rises.
     */
    public void setProgress(int progress, boolean anim) {
        //如果进度相同就不需要继续进行
        if (mProgress == progress) {
            return;
        }
        //取消正在执行的进度动画
        mProgressAnimator.cancel();
        int currentProgress = mProgress;
        // Clamps to 0..100: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(Math.min(progress, 100), 0);
        // A decrease, or a change without animation, redraws at once.
        if (currentProgress > mProgress || !anim) {
            invalidate();
            return;
        }
        mProgressAnimator.setInterpolator(new LinearInterpolator());
        // The duration scales with the distance: the default 2000 ms from 30 to 80 gives 2000 * 50
        // / 100 = 1000 ms. The long cast keeps the multiplication out of int range.
        mProgressAnimator.setDuration(mProgressDuration * (long) Math.abs(mProgress - currentProgress) / 100L);
        mProgressAnimator.setFloatValues(currentProgress, mProgress);
        mProgressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
                invalidate();
            }
        });
        mProgressAnimator.start();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Resumes the spin when the view becomes visible and stops it otherwise.
        if (visibility == View.VISIBLE) {
            startProcessingAnim();
        } else {
            cancelProcessingAnim();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // AT_MOST, or a width of 0 or less, uses the standard size; otherwise the given width is
        // used, so EXACTLY 100px gives a 100x100 view.
        if (widthMode == MeasureSpec.AT_MOST || widthSize <= 0) {
            //AT_MOST表示view的大小尽可能的大 但是有上限所有就设置为自己的大小
            mWidth = mStandardSize;
        } else {
            //EXACTLY表示view的大小已确定
            //UNSPECIFIED不对view的大小作限制，这种情况很少这里就不管了
            mWidth = widthSize;
        }
        // The height spec is ignored, which keeps the view square.
        setMeasuredDimension(mWidth, mWidth);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (mPaint == null) {
            mPaint = new Paint();
        }
        // Reset clears the DST_OUT xfermode left from the previous frame's gap pass.
        mPaint.reset();
        mPaint.setAntiAlias(true);//抗锯齿
        // Integer division: a width of 73 gives a centre at 36.
        float rx = mWidth / 2;//中心点x
        float ry = mWidth / 2;//中心点y
        Drawable lastDrawable = getLastStateDrawable();
        //填充上一状态的drawable
        if (lastDrawable != null && mCurrentStateDrawableAlpha != MAX_ALPHA) {
            // Ring-less states fill the whole view. Other icons are centred with their intrinsic
            // size capped at mCenterIconSize, so a width of 72 and a 36px icon give bounds 18..54.
            if (noProgress(mLastState)) {
                lastDrawable.setBounds(0, 0, mWidth, mWidth);
            } else {
                int iw = Math.min(lastDrawable.getIntrinsicWidth(), mCenterIconSize);
                int ih = Math.min(lastDrawable.getIntrinsicHeight(), mCenterIconSize);
                lastDrawable.setBounds((mWidth - iw) / 2, (mWidth - ih) / 2, (mWidth + iw) / 2, (mWidth + ih) / 2);
            }
            //设置透明度
            lastDrawable.setAlpha(MAX_ALPHA - mCurrentStateDrawableAlpha);
            lastDrawable.draw(canvas);
        }
        Drawable d = getCurrentStateDrawable();
        if (d != null) {
            if (noProgress(mCurrentState)) {
                d.setBounds(0, 0, mWidth, mWidth);
            } else {
                d.setBounds((mWidth - mCenterIconSize) / 2, (mWidth - mCenterIconSize) / 2, (mWidth + mCenterIconSize) / 2, (mWidth + mCenterIconSize) / 2);
            }
            //如果是等待中就旋转画布
            if (mCurrentState == State.PROCESSING && mProcessingAnimator.isRunning() && mProcessingAnimator.getAnimatedValue() != null) {
                canvas.rotate((float) mProcessingAnimator.getAnimatedValue(), rx, ry);
            }
            d.setAlpha(mCurrentStateDrawableAlpha);
            d.draw(canvas);
            // States without a ring stop here and request another frame.
            if (noProgress(mCurrentState)) {
                invalidate();
                return;
            }
        }
        // Used as the start angle: -90 degrees is the top, because Android angles run clockwise
        // from three o'clock. endAngle serves as the sweep.
        float sweepAngle = -90f;
        float endAngle;
        if (mProgressAnimator.isRunning() && mProgressAnimator.getAnimatedValue() != null) {
            // A progress of 25 gives 25 * 360 / 100 = 90 degrees, a quarter arc from the top round
            // to the right.
            endAngle = (float) mProgressAnimator.getAnimatedValue() * 360f / 100f;
        } else {
            endAngle = mProgress * 360f / 100f;
        }
        //创建图层
        canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        if (endAngle >= 360f) {
            mProgressBgDrawable.setColorFilter(mProgressColor, PorterDuff.Mode.SRC_IN);
            mProgressBgDrawable.draw(canvas);
        } else {
            mProgressBgDrawable.setColorFilter(mBackgroundRingColor, PorterDuff.Mode.SRC_IN);
            mProgressBgDrawable.draw(canvas);
            // A pie slice from the centre along the arc. Clipping to it shows the
            // progress-coloured copy only inside the swept angle, over the copy tinted with the
            // background colour.
            mProgressPath.reset();
            mProgressPath.moveTo(getWidth() / 2f, getHeight() / 2f);
            mProgressPath.arcTo(0f, 0, getWidth(), getHeight(), sweepAngle, endAngle, false);
            canvas.save();
            canvas.clipPath(mProgressPath);
            mProgressBgDrawable.setColorFilter(mProgressColor, PorterDuff.Mode.SRC_IN);
            mProgressBgDrawable.draw(canvas);
            canvas.restore();
        }
        // A cached bitmap keyed by the standard size; if it is null, no gap is cut.
        Bitmap gapBitmap = GapBitmap.get(getContext(), mStandardSize);
        if (gapBitmap != null) {
            // DST_OUT removes the layer's pixels wherever the bitmap is opaque.
            mPaint.setXfermode(mProgressGapMode);
            mPaint.setColor(Color.BLACK);
            canvas.drawBitmap(gapBitmap, 0f, 0f, mPaint);
            // The first cut is at the unrotated position. A partial ring gets a second cut rotated
            // to the end of the arc; a full ring gets only the first.
            if (endAngle < 360f) {
                canvas.rotate(endAngle, getWidth() / 2f, getHeight() / 2f);
                canvas.drawBitmap(gapBitmap, 0f, 0f, mPaint);
            }
        }
        // Composites the layer, with its gaps, onto the view's canvas.
        canvas.restore();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        invalidate();
    }

    //不显示进度环的状态
    private boolean noProgress(@State int state) {
        // These states show a full-view icon and no ring.
        return state == State.PROCESSING || state == State.SUCCEED || state == State.FAILED;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startProcessingAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        // cancelAlphaAnim also resets the alpha to 255, so no half-faded icon remains after
        // reattaching.
        cancelAlphaAnim();
        cancelProgressAnim();
        cancelProcessingAnim();
        super.onDetachedFromWindow();
    }

    private Drawable getCurrentStateDrawable() {
        return getStateDrawable(mCurrentState);
    }

    private Drawable getLastStateDrawable() {
        return getStateDrawable(mLastState);
    }

    /**
     * PAUSED shows the download icon and RESUMED shows the pause icon; unlisted states return
     * null.
     */
    private Drawable getStateDrawable(@State int state) {
        Drawable d = null;
        switch (state) {
            case State.PROCESSING:
                d = mProcessingDrawable;
                break;
            case State.PAUSED:
                d = mDownloadDrawable;
                break;
            case State.RESUMED:
                d = mPauseDrawable;
                break;
            case State.RETRY:
                d = mRetryDrawable;
                break;
            case State.SUCCEED:
                d = mSucceedDrawable;
                break;
            case State.FAILED:
                d = mFailedDrawable;
                break;
        }
        return d;
    }

    /**
     * Fades the current icon in from 0 to 255 while the previous one fades out. A duration of zero
     * or less does nothing, and a running fade restarts from 0.
     */
    private void startShadowAlphaAnimation() {
        if (mAlphaAnimDuration <= 0L) {
            return;
        }
        if (mAlphaAnim == null) {
            mAlphaAnim = ValueAnimator.ofInt(MIN_ALPHA, MAX_ALPHA);
            mAlphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    mCurrentStateDrawableAlpha = (int) valueAnimator.getAnimatedValue();
                    invalidate();
                }
            });
            // The duration is read only when the animator is first created.
            mAlphaAnim.setDuration(mAlphaAnimDuration);
        }
        if (isAlphaAnimRunning()) {
            cancelAlphaAnim();
        }
        mAlphaAnim.start();
    }

    /**
     * Takes effect only if set before the fade animator is first created.
     */
    public void setAlphaAnimationDuration(long duration) {
        mAlphaAnimDuration = duration;
    }

    private boolean isAlphaAnimRunning() {
        return mAlphaAnim != null && mAlphaAnim.isRunning();
    }

    private void cancelAlphaAnim() {
        if (isAlphaAnimRunning()) {
            mAlphaAnim.cancel();
        }
        // Setting full alpha ends any cross-fade, so onDraw stops drawing the previous icon.
        mCurrentStateDrawableAlpha = MAX_ALPHA;
    }

    private void cancelProgressAnim() {
        // Listeners are removed so a cancelled animator keeps no reference back to this view.
        mProgressAnimator.removeAllUpdateListeners();
        mProgressAnimator.cancel();
    }

    private void cancelProcessingAnim() {
        mProcessingAnimator.removeAllUpdateListeners();
        mProcessingAnimator.cancel();
    }

    /**
     * Caches, for the whole process, the gap drawable rendered to a bitmap, one per pixel size,
     * shared by every instance.
     */
    private static class GapBitmap {

        private static final SparseArray<Bitmap> sBitmaps = new SparseArray<>(3);

        public static Bitmap get(Context context, int size) {
            Bitmap bmp = sBitmaps.get(size);
            if (bmp != null) {
                return bmp;
            }
            Drawable d = ResourcesCompat.getDrawable(context.getResources(), R.drawable.o_ic_download_progress_gap, null);
            // If the drawable cannot be loaded, null is returned and nothing is cached, so the
            // load is tried again on the next frame.
            if (d == null) {
                return null;
            }
            d.setBounds(0, 0, size, size);
            // ARGB_8888 keeps the alpha channel that the DST_OUT cut depends on.
            bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            d.draw(canvas);
            sBitmaps.put(size, bmp);
            return bmp;
        }
    }

    /**
     * Holds progress and state next to the superclass state across saves.
     */
    static class SavedState extends BaseSavedState {
        int progress;
        int currentState;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * The reads must follow the same order as the writes in writeToParcel.
         */
        private SavedState(Parcel in) {
            super(in);
            this.progress = in.readInt();
            this.currentState = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.progress);
            out.writeInt(this.currentState);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable state = super.onSaveInstanceState();

        SavedState ss = new SavedState(state);
        ss.progress = mProgress;
        ss.currentState = mCurrentState;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the SavedState produced by onSaveInstanceState.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        // The state is restored first, which restarts or cancels the spin, and then the progress,
        // without animation.
        setCurrentState(ss.currentState);
        setProgress(ss.progress);
    }
}
