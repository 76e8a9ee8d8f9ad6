/*
 * Applies custom fonts and font padding rules to TextView instances through a shared singleton
 * backed by FontCache. init rebuilds the cache from a name-to-asset-path map and marks the
 * configurator ready only when that map is non-empty. Until then the configure methods leave the
 * typeface alone and getTypeface returns null. configure with an AttributeSet first adjusts font
 * padding from XML flags, even before init, then applies the cached typeface for the font type
 * attribute.
 */
package com.obderel.oui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.RestrictTo;

import com.obderel.common.oui.R;

import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class FontConfigurator {

    private static final String TAG = "FontConfigurator";

    /**
     * Type 1 is the regular font in FontCache's tables, used when no type attribute is set.
     */
    private static final int DEFAULT_FONT_TYPE = 1;
    private static final boolean DEFAULT_FORCE_INCLUDE_FONT_PADDING = false;
    private static final boolean DEFAULT_FORCE_EXCLUDE_FONT_PADDING = false;

    private static volatile FontConfigurator sConfigurator;
    private boolean mIsInited;

    private FontConfigurator() {

    }

    public static FontConfigurator getConfigurator() {
        if (sConfigurator == null) {
            synchronized (FontConfigurator.class) {
                if (sConfigurator == null) {
                    sConfigurator = new FontConfigurator();
                }
            }
        }
        return sConfigurator;
    }

    public synchronized void init(Context context, Map<String, String> fontPathMap) {
        Log.d(TAG, "init begin.");

        // 每次重新初始化前先置为未初始化，参数无效时保持未初始化。
        this.mIsInited = false;
        // An invalid call leaves the configurator uninitialized but keeps any FontCache state from
        // an earlier init.
        if (context != null && fontPathMap != null && fontPathMap.size() > 0) {
            FontCache.clear();
            FontCache.getInstance().init(context, fontPathMap);
            this.mIsInited = true;
        }

        Log.d(TAG, "init end.");
    }

    public synchronized void configure(TextView textView, AttributeSet attrs) {
        // Padding rules run before the init check, so they apply even when no fonts are loaded.
        this.setParams(textView, attrs);
        if (textView == null || mIsInited == false) {
            return;
        }

        int fontType = parseFontTypeAttr(textView, attrs);
        Typeface face = FontCache.getInstance().getTypeface(fontType);
        if (face != null) {
            textView.setTypeface(face);
        }
    }

    /**
     * Only ever turns padding on: with fonts loaded it does so only if the include flag is set;
     * without them it does so unless the exclude flag is set.
     */
    private void setParams(TextView textView, AttributeSet attrs) {
        if (textView == null || attrs == null) {
            return;
        }
        // include font padding default is true at current.
        if (mIsInited) {
            if (this.forceIncludeFontPadding(textView, attrs)) {
                textView.setIncludeFontPadding(true);
            }
        } else {
            if (this.forceExcludeFontPadding(textView, attrs) == false) {
                textView.setIncludeFontPadding(true);
            }
        }

    }

    /**
     * 强制加入字体的pading。
     */
    private boolean forceIncludeFontPadding(TextView textView, AttributeSet attrs) {
        boolean isForce = DEFAULT_FORCE_INCLUDE_FONT_PADDING;
        if (textView == null) {
            return isForce;
        }

        // get attributes from attrs
        if (attrs != null) {
            Context context = textView.getContext();
            // Reads the flag from XML, defaulting to false, and recycles the array at once.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.OFontConfig);
            isForce = array.getBoolean(R.styleable.OFontConfig_oui_forceIncludeFontPadding, DEFAULT_FORCE_INCLUDE_FONT_PADDING);

            array.recycle();
        }

        return isForce;
    }

    /**
     * 强制排除字体的pading。
     */
    private boolean forceExcludeFontPadding(TextView textView, AttributeSet attrs) {
        boolean isForce = DEFAULT_FORCE_EXCLUDE_FONT_PADDING;
        if (textView == null) {
            return isForce;
        }

        // get attributes from attrs
        if (attrs != null) {
            Context context = textView.getContext();
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.OFontConfig);
            isForce = array.getBoolean(R.styleable.OFontConfig_oui_forceExcludeFontPadding, DEFAULT_FORCE_EXCLUDE_FONT_PADDING);

            array.recycle();
        }

        return isForce;
    }

    /**
     * The name must be a key from the map given to init, such as a FontName value; unknown names
     * leave the typeface unchanged.
     */
    public synchronized void configure(TextView textView, String name) {
        if (textView == null || mIsInited == false) {
            return;
        }

        Typeface face = this.getTypeface(name);
        if (face != null) {
            textView.setTypeface(face);
        }
    }

    public synchronized Typeface getTypeface(String name) {
        Typeface face = null;
        if (mIsInited == false) {
            return face;
        }

        face = FontCache.getInstance().getTypeface(name);

        return face;
    }

    /**
     * With attrs null or the attribute missing, the result is the regular type 1.
     */
    private static int parseFontTypeAttr(TextView textView, AttributeSet attrs) {
        int fontType = DEFAULT_FONT_TYPE;
        if (attrs != null) {
            Context context = textView.getContext();
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.OFontConfig);
            fontType = array.getInt(R.styleable.OFontConfig_oui_fontType, DEFAULT_FONT_TYPE);

            array.recycle();
        }

        return fontType;
    }
}
