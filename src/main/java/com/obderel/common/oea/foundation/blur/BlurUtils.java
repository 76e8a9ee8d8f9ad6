/*
 * Sets window blur effects on Android by calling platform methods through reflection: blur setters
 * on SurfaceControl.Transaction, Window.setBackgroundBlurRadius, and methods on the object
 * returned by View.getExt. Instance methods find the view's ViewRootImpl and SurfaceControl
 * lazily, pack optional UV and color parameters into float arrays, and queue the change on a
 * Transaction. Overloads that take no Transaction use the instance's own one and apply it. Static
 * methods keep no instance state and act directly on a View or Window. Each reflected Method is
 * looked up on first use and kept in a shared static cache, and every reflective failure is
 * rethrown as an unchecked RuntimeException.
 */
package com.obderel.common.oea.foundation.blur;

import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceControl;
import android.view.SurfaceControl.Transaction;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * An instance is bound to one View for its whole life. The scratch arrays are overwritten on every
 * call, so the array handed to the platform is the same object that the next call rewrites.
 */
public class BlurUtils {
    /**
     * Cache shared by all instances, keyed by method name and only ever added to. The Window
     * overload is stored under "Window.setBackgroundBlurRadius" so it does not collide with the
     * Transaction method of the same name, which has a different signature.
     */
    private static HashMap<String, Method> METHOD_CACHE = new HashMap();
    private View mView;
    /**
     * Typed as Object because ViewRootImpl is reached only by reflection. It stays null, and is
     * looked up again on each call, until the view yields a non-null one.
     */
    private Object mViewRootImpl;
    /**
     * Fetched from the ViewRootImpl once and then kept; each use checks isValid and skips the
     * platform call when the surface is not valid.
     */
    private SurfaceControl mSurfaceControl;
    /**
     * Default transaction for the overloads that take none; those overloads apply it right after
     * queuing.
     */
    private SurfaceControl.Transaction mTransaction;

    /**
     * Parameter buffer shared by the window and region Ext calls. It is reallocated only when the
     * needed length (0, 3 or 6) differs from its current length; otherwise it is overwritten in
     * place.
     */
    private float[] tmpFloat;
    /**
     * One-row region matrix of 10 fixed floats plus an optional 3-float color group, reused while
     * the row length stays the same.
     */
    private float[][] tmpRegionFloat;

    public BlurUtils(View view) {
        this.mView = view;
        // Created once and never replaced, so every overload that takes no Transaction shares it.
        this.mTransaction = new SurfaceControl.Transaction();
    }

    /**
     * Tags written at the start of each 3-float group in the Ext parameter arrays. A TYPE_UV group
     * carries u and v, and a TYPE_COLOR group carries a brightness and a filter type.
     */
    public static final int TYPE_UV = 0;
    public static final int TYPE_COLOR = 1;

    //High light colors
    public static final int COLOR_FILTER_TYPE_DARK0 = 0;
    /**
     * Values for the type argument of the Ext setters, stored as the third float of a TYPE_COLOR
     * group. The numbers interleave dark and light: DARK0 0, LIGHT0 1, DARK1 2, LIGHT1 3.
     */
    public static final int COLOR_FILTER_TYPE_DARK1 = 2;
    public static final int COLOR_FILTER_TYPE_LIGHT0 = 1;
    public static final int COLOR_FILTER_TYPE_LIGHT1 = 3;


    /**
     * A further filter type value, carried in the same slot as the others.
     */
    public static final int COLOR_FILTER_TYPE_PHONE = 4;

    /**
     * Queues on the shared transaction with no color group, then applies it.
     */
    public void setWindowBackgroundBlurRadiusExt(int radius, final float u, final float v) {
        setWindowBackgroundBlurRadiusExt(this.mTransaction, radius, u, v);
        this.mTransaction.apply();
    }

    /**
     * Passes brightness 0 and type -1, and either value disables the color group, so only a UV
     * group is sent, and only when u or v is non-zero.
     */
    public void setWindowBackgroundBlurRadiusExt(Transaction tx, int radius, final float u, final float v) {
        setWindowBackgroundBlurRadiusExt(tx, radius, u, v, 0.0f, -1);
    }

    /**
     * Same as the Transaction overload below, but queued on the shared transaction and applied at
     * once.
     */
    public void setWindowBackgroundBlurRadiusExt(int radius, final float u, final float v, final float brightness, final int type) {
        setWindowBackgroundBlurRadiusExt(this.mTransaction, radius, u, v, brightness, type);
        this.mTransaction.apply();
    }

    /**
     * Builds a flat array of tagged 3-float groups, UV first and color second, each present only
     * when enabled. For u=0.5, v=0, brightness=0.8, type=1 the array is [0, 0.5, 0, 1, 0.8, 1].
     * With u=v=0 and brightness 0 the array is empty and still goes to the platform along with the
     * radius.
     */
    public void setWindowBackgroundBlurRadiusExt(Transaction tx, int radius, final float u, final float v, final float brightness, final int type) {

        int len = 0;
        // A UV group is sent when either offset is non-zero; only when both are exactly zero is it
        // left out.
        if (u != 0 || v != 0) {
            len += 3;
        }
        // The color group needs a non-zero brightness and a type other than -1; either sentinel
        // alone drops it.
        if (brightness != 0 && type != -1) {
            len += 3;
        }

        // The buffer is sized before it is filled, so the conditions used for filling must stay
        // identical to the ones used for sizing, or the writes overrun the array or leave slots
        // unwritten.
        if (tmpFloat == null || tmpFloat.length != len) {
            tmpFloat = new float[len];
        }

        int i = 0;
        if (u != 0 || v != 0) {
            tmpFloat[i++] = TYPE_UV;
            tmpFloat[i++] = u;
            tmpFloat[i++] = v;
        }
        if (brightness != 0 && type != -1) {
            tmpFloat[i++] = TYPE_COLOR;
            tmpFloat[i++] = brightness;
            // The int type is stored as a float, which is exact for small values such as the
            // filter type constants.
            tmpFloat[i++] = type;
        }
        setBackgroundBlurRadiusExt(tx, radius, tmpFloat);
    }

    /**
     * Shared path for the window Ext call. It finds and caches the ViewRootImpl and
     * SurfaceControl, returns without effect if either is missing or the surface is not valid, and
     * otherwise queues the blur on tx.
     */
    private void setBackgroundBlurRadiusExt(Transaction tx, int radius, float[] params) {
        if (this.mViewRootImpl == null) { //ViewRootImpl maybe null
            this.mViewRootImpl = getViewRootImpl(this.mView);
        }
        if (this.mViewRootImpl == null) {
            return;
        }

        if (this.mSurfaceControl == null) {
            this.mSurfaceControl = getSurfaceControl(this.mViewRootImpl);
        }
        if (this.mSurfaceControl == null || !this.mSurfaceControl.isValid()) {
            return;
        }
        setBackgroundBlurRadiusExt(tx, this.mSurfaceControl, radius, params);
        this.mTransaction.apply();
    }

    /**
     * Invokes Transaction.setBackgroundBlurRadiusExt(SurfaceControl, int, float[]) by reflection
     * and resolves it only on the first call. A missing method or denied access becomes a
     * RuntimeException. An exception thrown inside the platform method arrives wrapped in
     * InvocationTargetException and is wrapped once more.
     */
    private static void setBackgroundBlurRadiusExt(Transaction t, SurfaceControl token, int radius, float[] params) {
        Method method = METHOD_CACHE.get("setBackgroundBlurRadiusExt");
        try {
            if (method == null) {
                method = NativeReflect.getDeclaredMethod(Transaction.class,
                        "setBackgroundBlurRadiusExt", new Class[]{SurfaceControl.class, int.class, float[].class});
                // setAccessible lets invoke succeed even if the platform declares the member
                // non-public.
                method.setAccessible(true);
                METHOD_CACHE.put("setBackgroundBlurRadiusExt", method);
            }
            // params is the instance's scratch buffer itself, not a copy.
            method.invoke(t, token, radius, params);
        }  catch (IllegalAccessException | NoSuchMethodException cause) {
            throw new RuntimeException(cause);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Queues a progress blur over bounds on the shared transaction and applies it; nothing happens
     * if no valid surface is found.
     */
    public void setProgressBlurRadiusExt(int radius, final Rect bounds) {
        setProgressBlurRadiusExt(this.mTransaction, radius, bounds);
        this.mTransaction.apply();
    }

    /**
     * Uses the same lazy lookup as the other paths but only queues on tx, so the caller must apply
     * tx for the change to take effect.
     */
    public void setProgressBlurRadiusExt(Transaction tx, int radius, final Rect bounds) {
        if (this.mViewRootImpl == null) { //ViewRootImpl maybe null
            this.mViewRootImpl = getViewRootImpl(this.mView);
        }
        if (this.mViewRootImpl == null) {
            return;
        }

        if (this.mSurfaceControl == null) {
            this.mSurfaceControl = getSurfaceControl(this.mViewRootImpl);
        }
        if (this.mSurfaceControl == null || !this.mSurfaceControl.isValid()) {
            return;
        }
        setProgressBlurRadiusExt(tx, this.mSurfaceControl, radius, bounds);
    }

    /**
     * Radius-only blur on the shared transaction, applied immediately.
     */
    public void setWindowBackgroundBlurRadius(int radius) {
        setWindowBackgroundBlurRadius(this.mTransaction, radius);
        this.mTransaction.apply();
    }

    /**
     * Only queues, so the caller applies tx. It returns without effect while the view has no
     * ViewRootImpl or no valid surface.
     */
    public void setWindowBackgroundBlurRadius(Transaction tx, int radius) {
        if (this.mViewRootImpl == null) { //ViewRootImpl maybe null
            this.mViewRootImpl = getViewRootImpl(this.mView);
        }
        if (this.mViewRootImpl == null) {
            return;
        }

        if (this.mSurfaceControl == null) {
            this.mSurfaceControl = getSurfaceControl(this.mViewRootImpl);
        }
        if (this.mSurfaceControl == null || !this.mSurfaceControl.isValid()) {
            return;
        }
        setBackgroundBlurRadius(tx, this.mSurfaceControl, radius);
    }

    /**
     * @param regionRadius       圆角模糊半径
     * @param region             需要模糊的区域，left top right bottom矩形区域，ROI 区域，不要边框
     * @param cornerRadius       圆角区域，left top right bottom矩形区域 外框width，height偏大些。四个角如果有圆角设置需要大于0，四边直角边需要为0
     * @param regionBrightness   高亮融合区域,0 关闭亮度
     * @param regionBrightnessLv 高亮等级,-1 关闭
     */
    public void setBlurRegionsExt(int regionRadius, final Rect region, final Rect cornerRadius, final float regionBrightness, final int regionBrightnessLv) {
        // Queues one blur region on the shared transaction and applies it; the Transaction
        // overload below builds the array.
        setBlurRegionsExt(this.mTransaction, regionRadius, region, cornerRadius, regionBrightness, regionBrightnessLv);
        this.mTransaction.apply();
    }

    /**
     * Builds only the optional color group; regions carry no UV group. The 3 floats are produced
     * when brightness is non-zero and the level is not -1, and none otherwise, and they are
     * appended after the 10 fixed region floats.
     */
    public void setBlurRegionsExt(Transaction tx, int regionRadius, final Rect region, final Rect cornerRadius, final float regionBrightness, final int regionBrightnessLv) {

        int len = 0;
        // Per the parameter notes, brightness 0 or level -1 turns highlighting off.
        if (regionBrightness != 0 && regionBrightnessLv != -1) {
            len += 3;
        }

        if (tmpFloat == null || tmpFloat.length != len) {
            tmpFloat = new float[len];
        }

        int i = 0;
        if (regionBrightness != 0 && regionBrightnessLv != -1) {
            tmpFloat[i++] = TYPE_COLOR;
            tmpFloat[i++] = regionBrightness;
            tmpFloat[i++] = regionBrightnessLv;
        }

        // tmpFloat is shared with the window Ext path, so a call here may resize it and a later
        // window call may resize it back.
        setBlurRegionsExt(tx, regionRadius, region, cornerRadius, tmpFloat);
    }

    /**
     * Lays out one region row: the radius, a fixed 1.0f, region left, top, right and bottom,
     * cornerRadius left, top, right and bottom, then params. With regionRadius 30, region
     * (0,0,100,50), all corners 0, brightness 0.5 and level 2, the 13-float row is [30, 1, 0, 0,
     * 100, 50, 0, 0, 0, 0, 1, 0.5, 2]. A null region or cornerRadius throws NullPointerException
     * on the field reads.
     */
    private void setBlurRegionsExt(Transaction tx, int regionRadius, final Rect region, final Rect cornerRadius, float[] params) {
        int blurRegionArraySize = 10 + params.length;
        // Reallocates only when the row length changes, for example between 10 and 13 as
        // highlighting is toggled. Array.newInstance with two dimensions yields a 1-by-n float
        // matrix.
        if (this.tmpRegionFloat == null || this.tmpRegionFloat.length != 1 || this.tmpRegionFloat[0].length != blurRegionArraySize) {
            this.tmpRegionFloat = (float[][]) Array.newInstance(float.class, 1, blurRegionArraySize);
        }
        this.tmpRegionFloat[0][0] = regionRadius;
        this.tmpRegionFloat[0][1] = 1.0f;
        this.tmpRegionFloat[0][2] = region.left;
        this.tmpRegionFloat[0][3] = region.top;
        this.tmpRegionFloat[0][4] = region.right;
        this.tmpRegionFloat[0][5] = region.bottom;
        this.tmpRegionFloat[0][6] = cornerRadius.left;
        this.tmpRegionFloat[0][7] = cornerRadius.top;
        this.tmpRegionFloat[0][8] = cornerRadius.right;
        this.tmpRegionFloat[0][9] = cornerRadius.bottom;

        // Parameters start right after the ten fixed slots.
        int i = 10;
        for (float f : params) {
            this.tmpRegionFloat[0][i++] = f;
        }
        // Passes the scratch matrix itself, so its contents change on the next region call.
        setBlurRegions(tx, tmpRegionFloat);
    }

    /**
     * @param regionRadius       圆角模糊半径
     * @param region             需要模糊的区域，left top right bottom矩形区域，ROI 区域，不要边框
     * @param cornerRadius       圆角区域，left top right bottom矩形区域 外框width，height偏大些。四个角如果有圆角设置需要大于0，四边直角边需要为0
     */
    private void setBlurRegions(Transaction tx, int regionRadius, final Rect region, final Rect cornerRadius) {
        // Same fixed layout as setBlurRegionsExt but with no parameter tail, so the row is always
        // exactly 10 floats long.
        int blurRegionArraySize = 10;
        if (this.tmpRegionFloat == null || this.tmpRegionFloat.length != 1 || this.tmpRegionFloat[0].length != blurRegionArraySize) {
            this.tmpRegionFloat = (float[][]) Array.newInstance(float.class, 1, blurRegionArraySize);
        }
        this.tmpRegionFloat[0][0] = regionRadius;
        this.tmpRegionFloat[0][1] = 1.0f;
        this.tmpRegionFloat[0][2] = region.left;
        this.tmpRegionFloat[0][3] = region.top;
        this.tmpRegionFloat[0][4] = region.right;
        this.tmpRegionFloat[0][5] = region.bottom;
        this.tmpRegionFloat[0][6] = cornerRadius.left;
        this.tmpRegionFloat[0][7] = cornerRadius.top;
        this.tmpRegionFloat[0][8] = cornerRadius.right;
        this.tmpRegionFloat[0][9] = cornerRadius.bottom;

        setBlurRegions(tx, tmpRegionFloat);
    }

    /**
     * Finds the cached ViewRootImpl and SurfaceControl as the other paths do, then queues the
     * region matrix on tx without applying it.
     */
    private void setBlurRegions(Transaction tx, final float[][] blurRegions) {
        if (this.mViewRootImpl == null) { //ViewRootImpl maybe null
            this.mViewRootImpl = getViewRootImpl(this.mView);
        }
        if (this.mViewRootImpl == null) {
            return;
        }

        if (this.mSurfaceControl == null) {
            this.mSurfaceControl = getSurfaceControl(this.mViewRootImpl);
        }
        if (this.mSurfaceControl == null || !this.mSurfaceControl.isValid()) {
            return;
        }
        setBlurRegions(tx, this.mSurfaceControl, blurRegions);
    }

    /**
     * Reflective call to Transaction.setProgressBlurRadiusExt(SurfaceControl, int, Rect), cached
     * under its own name; failures are rethrown unchecked.
     */
    private static void setProgressBlurRadiusExt(Transaction t, SurfaceControl token, int radius, Rect bounds) {
        Method method = METHOD_CACHE.get("setProgressBlurRadiusExt");
        try {
            if (method == null) {
                method = NativeReflect.getDeclaredMethod(Transaction.class,
                        "setProgressBlurRadiusExt", new Class[]{SurfaceControl.class, int.class, Rect.class});
                method.setAccessible(true);
                METHOD_CACHE.put("setProgressBlurRadiusExt", method);
            }
            method.invoke(t, token, radius, bounds);
        }  catch (IllegalAccessException | NoSuchMethodException cause) {
            throw new RuntimeException(cause);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reflective call to Transaction.setBlurRegions(SurfaceControl, float[][]), where each row of
     * blurRegions is one region in the layout built above.
     */
    private static void setBlurRegions(Transaction t, SurfaceControl token, final float[][] blurRegions) {
        Method method = METHOD_CACHE.get("setBlurRegions");
        try {
            if (method == null) {
                method = NativeReflect.getDeclaredMethod(Transaction.class,
                        "setBlurRegions", new Class[]{SurfaceControl.class, float[][].class});
                method.setAccessible(true);
                METHOD_CACHE.put("setBlurRegions", method);
            }
            method.setAccessible(true);
            method.invoke(t, token, blurRegions);
        }  catch (IllegalAccessException | NoSuchMethodException cause) {
            throw new RuntimeException(cause);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reflective call to Transaction.setBackgroundBlurRadius(SurfaceControl, int), stored under a
     * key distinct from the Window overload.
     */
    private static void setBackgroundBlurRadius(Transaction t, SurfaceControl token, int radius) {
        Method method = METHOD_CACHE.get("setBackgroundBlurRadius");
        try {
            if (method == null) {
                method = NativeReflect.getDeclaredMethod(Transaction.class,
                        "setBackgroundBlurRadius", new Class[]{SurfaceControl.class, int.class});
                method.setAccessible(true);
                METHOD_CACHE.put("setBackgroundBlurRadius", method);
            }
            method.invoke(t, token, radius);
        }  catch (IllegalAccessException | NoSuchMethodException cause) {
            throw new RuntimeException(cause);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reflectively calls View.getViewRootImpl(). A null result is treated by the callers as not
     * ready, and they retry on their next call.
     */
    private static Object getViewRootImpl(View view) {
        Method method = METHOD_CACHE.get("getViewRootImpl");

        try {
            if (method == null) {
                method = NativeReflect.getDeclaredMethod(View.class, "getViewRootImpl", new Class[0]);
                method.setAccessible(true);
                METHOD_CACHE.put("getViewRootImpl", method);
            }
            return method.invoke(view);
        }  catch (IllegalAccessException | NoSuchMethodException cause) {
            throw new RuntimeException(cause);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Loads android.view.ViewRootImpl by name, to match the Object-typed field, then calls its
     * getSurfaceControl(). A missing class adds ClassNotFoundException to the failures that are
     * wrapped.
     */
    private static SurfaceControl getSurfaceControl(Object viewRootImpl) {
        Method method = METHOD_CACHE.get("getSurfaceControl");
        try {
            if (method == null) {
                method = NativeReflect.getDeclaredMethod(Class.forName("android.view.ViewRootImpl"), "getSurfaceControl", new Class[0]);
                method.setAccessible(true);
                METHOD_CACHE.put("getSurfaceControl", method);
            }
            return (SurfaceControl) method.invoke(viewRootImpl);
        }  catch (IllegalAccessException | NoSuchMethodException cause) {
            throw new RuntimeException(cause);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Static, so it needs no instance; it calls Window.setBackgroundBlurRadius(int) on the given
     * window.
     */
    public static void setBackgroundBlurRadius(Window window, int blurRadius) {
        Method method = METHOD_CACHE.get("Window.setBackgroundBlurRadius");
        try {
            if (method == null) {
                method = NativeReflect.getDeclaredMethod(Window.class,
                        "setBackgroundBlurRadius", new Class[]{int.class});
                method.setAccessible(true);
                METHOD_CACHE.put("Window.setBackgroundBlurRadius", method);
            }
            method.invoke(window, blurRadius);

        }  catch (IllegalAccessException | NoSuchMethodException cause) {
            throw new RuntimeException(cause);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Like every static View method below, it first fetches the view's extension object through
     * getExt, then invokes a method resolved by name from android.view.IExtView. The extension
     * object is fetched on every call and is not cached.
     */
    public static void enableWindowBackgroundBlur(View view, boolean enable) {
        // getExt runs before the method lookup, so a failure there surfaces first.
        Object ext = getExt(view);
        Method method = METHOD_CACHE.get("enableWindowBackgroundBlur");
        try {
            if (method == null) {
                method = NativeReflect.getDeclaredMethod(Class.forName("android.view.IExtView"),
                        "enableWindowBackgroundBlur", new Class[]{boolean.class});
                method.setAccessible(true);
                METHOD_CACHE.put("enableWindowBackgroundBlur", method);
            }
            method.invoke(ext, enable);
        }  catch (IllegalAccessException | NoSuchMethodException cause) {
            throw new RuntimeException(cause);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Full-screen flag for the extension object's background blur, passed through the same lookup
     * pattern.
     */
    public static void setWindowBackgroundBlurFullScreen(View view, boolean full) {
        Object ext = getExt(view);
        Method method = METHOD_CACHE.get("setWindowBackgroundBlurFullScreen");
        try {
            if (method == null) {
                method = NativeReflect.getDeclaredMethod(Class.forName("android.view.IExtView"),
                        "setWindowBackgroundBlurFullScreen", new Class[]{boolean.class});
                method.setAccessible(true);
                METHOD_CACHE.put("setWindowBackgroundBlurFullScreen", method);
            }
            method.invoke(ext, full);
        }  catch (IllegalAccessException | NoSuchMethodException cause) {
            throw new RuntimeException(cause);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The int type is passed through unchanged.
     */
    public static void setWindowBackgroundBlurType(View view, int type) {
        Object ext = getExt(view);
        Method method = METHOD_CACHE.get("setWindowBackgroundBlurType");
        try {
            if (method == null) {
                method = NativeReflect.getDeclaredMethod(Class.forName("android.view.IExtView"),
                        "setWindowBackgroundBlurType", new Class[]{int.class});
                method.setAccessible(true);
                METHOD_CACHE.put("setWindowBackgroundBlurType", method);
            }
            method.invoke(ext, type);
        }  catch (IllegalAccessException | NoSuchMethodException cause) {
            throw new RuntimeException(cause);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sends h, s and b together in one reflective call, boxed as three Float arguments.
     */
    public static void setWindowBackgroundBlurHSB(View view, float h, float s, float b) {
        Object ext = getExt(view);
        Method method = METHOD_CACHE.get("setWindowBackgroundBlurHSB");
        try {
            if (method == null) {
                method = NativeReflect.getDeclaredMethod(Class.forName("android.view.IExtView"),
                        "setWindowBackgroundBlurHSB", new Class[]{float.class, float.class, float.class});
                method.setAccessible(true);
                METHOD_CACHE.put("setWindowBackgroundBlurHSB", method);
            }
            method.invoke(ext, h, s, b);
        }  catch (IllegalAccessException | NoSuchMethodException cause) {
            throw new RuntimeException(cause);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The second view is passed through as the argument; the first one only supplies the extension
     * object.
     */
    public static void updateWindowBackgroundBlurImage(View view, View willTakingSnapshot) {
        Object ext = getExt(view);
        Method method = METHOD_CACHE.get("updateWindowBackgroundBlurImage");
        try {
            if (method == null) {
                method = NativeReflect.getDeclaredMethod(Class.forName("android.view.IExtView"),
                        "updateWindowBackgroundBlurImage", new Class[]{View.class});
                method.setAccessible(true);
                METHOD_CACHE.put("updateWindowBackgroundBlurImage", method);
            }
            method.invoke(ext, willTakingSnapshot);
        }  catch (IllegalAccessException | NoSuchMethodException cause) {
            throw new RuntimeException(cause);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns whatever Paint the extension object gives back, cast directly; a null result comes
     * back as null.
     */
    public static Paint getWindowBackgroundBlurPaint(View view) {
        Object ext = getExt(view);
        Method method = METHOD_CACHE.get("getWindowBackgroundBlurPaint");
        try {
            if (method == null) {
                method = NativeReflect.getDeclaredMethod(Class.forName("android.view.IExtView"),
                        "getWindowBackgroundBlurPaint", new Class[]{});
                method.setAccessible(true);
                METHOD_CACHE.put("getWindowBackgroundBlurPaint", method);
            }
            return (Paint) method.invoke(ext);
        }  catch (IllegalAccessException | NoSuchMethodException cause) {
            throw new RuntimeException(cause);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Takes a float radius, unlike the int radius used on the Transaction path.
     */
    public static void setWindowBackgroundBlurRadius(View view, float radius) {
        Object ext = getExt(view);
        Method method = METHOD_CACHE.get("setWindowBackgroundBlurRadius");
        try {
            if (method == null) {
                method = NativeReflect.getDeclaredMethod(Class.forName("android.view.IExtView"),
                        "setWindowBackgroundBlurRadius", new Class[]{float.class});
                method.setAccessible(true);
                METHOD_CACHE.put("setWindowBackgroundBlurRadius", method);
            }
            method.invoke(ext, radius);
        }  catch (IllegalAccessException | NoSuchMethodException cause) {
            throw new RuntimeException(cause);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The Outline is handed to the extension object as-is.
     */
    public static void setWindowBackgroundBlurOutLine(View view, Outline outline) {
        Object ext = getExt(view);
        Method method = METHOD_CACHE.get("setWindowBackgroundBlurOutLine");
        try {
            if (method == null) {
                method = NativeReflect.getDeclaredMethod(Class.forName("android.view.IExtView"),
                        "setWindowBackgroundBlurOutLine", new Class[]{Outline.class});
                method.setAccessible(true);
                METHOD_CACHE.put("setWindowBackgroundBlurOutLine", method);
            }
            method.invoke(ext, outline);
        }  catch (IllegalAccessException | NoSuchMethodException cause) {
            throw new RuntimeException(cause);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The float is boxed and passed through unchanged.
     */
    public static void setWindowBackgroundBlurSaturation(View view, float saturation) {
        Object ext = getExt(view);
        Method method = METHOD_CACHE.get("setWindowBackgroundBlurSaturation");
        try {
            if (method == null) {
                method = NativeReflect.getDeclaredMethod(Class.forName("android.view.IExtView"),
                        "setWindowBackgroundBlurSaturation", new Class[]{float.class});
                method.setAccessible(true);
                METHOD_CACHE.put("setWindowBackgroundBlurSaturation", method);
            }
            method.invoke(ext, saturation);
        }  catch (IllegalAccessException | NoSuchMethodException cause) {
            throw new RuntimeException(cause);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The float is boxed and passed through unchanged.
     */
    public static void setWindowBackgroundBlurBrightness(View view, float brightness) {
        Object ext = getExt(view);
        Method method = METHOD_CACHE.get("setWindowBackgroundBlurBrightness");
        try {
            if (method == null) {
                method = NativeReflect.getDeclaredMethod(Class.forName("android.view.IExtView"),
                        "setWindowBackgroundBlurBrightness", new Class[]{float.class});
                method.setAccessible(true);
                METHOD_CACHE.put("setWindowBackgroundBlurBrightness", method);
            }
            method.invoke(ext, brightness);
        }  catch (IllegalAccessException | NoSuchMethodException cause) {
            throw new RuntimeException(cause);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The float is boxed and passed through unchanged.
     */
    public static void setWindowBackgroundBlurHue(View view, float hue) {
        Object ext = getExt(view);
        Method method = METHOD_CACHE.get("setWindowBackgroundBlurHue");
        try {
            if (method == null) {
                method = NativeReflect.getDeclaredMethod(Class.forName("android.view.IExtView"),
                        "setWindowBackgroundBlurHue", new Class[]{float.class});
                method.setAccessible(true);
                METHOD_CACHE.put("setWindowBackgroundBlurHue", method);
            }
            method.invoke(ext, hue);
        }  catch (IllegalAccessException | NoSuchMethodException cause) {
            throw new RuntimeException(cause);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Two int offsets for the extension object, separate from the float u and v used by the
     * Transaction Ext call.
     */
    public static void setWindowBackgroundBlurUvOffset(View view, int u, int v) {
        Object ext = getExt(view);
        Method method = METHOD_CACHE.get("setWindowBackgroundBlurUvOffset");
        try {
            if (method == null) {
                method = NativeReflect.getDeclaredMethod(Class.forName("android.view.IExtView"),
                        "setWindowBackgroundBlurUvOffset", new Class[]{int.class, int.class});
                method.setAccessible(true);
                METHOD_CACHE.put("setWindowBackgroundBlurUvOffset", method);
            }
            method.invoke(ext, u, v);
        }  catch (IllegalAccessException | NoSuchMethodException cause) {
            throw new RuntimeException(cause);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same two-int signature as the UV setter, but resolved and cached under its own method name.
     */
    public static void setWindowBackgroundBlurOffset(View view, int offsetX, int offsetY) {
        Object ext = getExt(view);
        Method method = METHOD_CACHE.get("setWindowBackgroundBlurOffset");
        try {
            if (method == null) {
                method = NativeReflect.getDeclaredMethod(Class.forName("android.view.IExtView"),
                        "setWindowBackgroundBlurOffset", new Class[]{int.class, int.class});
                method.setAccessible(true);
                METHOD_CACHE.put("setWindowBackgroundBlurOffset", method);
            }
            method.invoke(ext, offsetX, offsetY);
        }  catch (IllegalAccessException | NoSuchMethodException cause) {
            throw new RuntimeException(cause);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The empty Class array selects the parameterless method.
     */
    public static void disableAutoDrawWindowBackgroundBlur(View view) {
        Object ext = getExt(view);
        Method method = METHOD_CACHE.get("disableAutoDrawWindowBackgroundBlur");
        try {
            if (method == null) {
                method = NativeReflect.getDeclaredMethod(Class.forName("android.view.IExtView"),
                        "disableAutoDrawWindowBackgroundBlur", new Class[]{});
                method.setAccessible(true);
                METHOD_CACHE.put("disableAutoDrawWindowBackgroundBlur", method);
            }
            method.invoke(ext);
        }  catch (IllegalAccessException | NoSuchMethodException cause) {
            throw new RuntimeException(cause);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reflectively calls View.getExt(). The result is the receiver for every IExtView call and is
     * not checked here, so a null result makes Method.invoke throw NullPointerException, which is
     * not caught.
     */
    private static Object getExt(View view) {
        Method method = METHOD_CACHE.get("getExt");
        try {
            if (method == null) {
                method = NativeReflect.getDeclaredMethod(View.class, "getExt", new Class[0]);
                method.setAccessible(true);
                METHOD_CACHE.put("getExt", method);
            }
            return method.invoke(view);
        }  catch (IllegalAccessException | NoSuchMethodException cause) {
            throw new RuntimeException(cause);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
