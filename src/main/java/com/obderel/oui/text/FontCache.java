/*
 * Loads font files from the app's assets and caches them as Typeface objects keyed by a font type
 * number from 1 to 8. Two static tables translate between those numbers and the FontName keys,
 * while the map given to init supplies each key's asset path, so a lookup goes type to name to
 * path to Typeface. init also preloads every name in that map, and clear drops the singleton so
 * the next getInstance starts empty.
 */
package com.obderel.oui.text;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.RestrictTo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class FontCache {

    private static final String TAG = "FontCache";

    private static volatile FontCache sInstance;
    /**
     * Type number to font name, the inverse of sFontNameValueMap; both are filled in the static
     * block.
     */
    private static volatile SparseArray<String> sFontType = new SparseArray<>();
    private Context mContext;
    private Map<String, String> mFontPathMap = null;

    private SparseArray<Typeface> mFrontMap = new SparseArray<>();

    private static volatile Map<String, Integer> sFontNameValueMap;

    private FontCache() {
        mFontPathMap = new HashMap<>();

    }

    public void init(Context context, Map<String, String> fontPathMap) {
        if (context == null || fontPathMap == null) {
            return;
        }

        // Keeping the application context rather than the caller's lets the singleton outlive any
        // single activity.
        this.mContext = context.getApplicationContext();
        this.mFontPathMap = fontPathMap;

        cacheTypeface();
    }

    private void cacheTypeface() {
        if (mFontPathMap != null && mFontPathMap.size() >= 0) {
            Set<String> keySet = mFontPathMap.keySet();
            // Each key is converted to its type number and loaded now, so later lookups hit the
            // cache.
            for (String keyItem : keySet) {
                if (TextUtils.isEmpty(keyItem)) {
                    break;
                }
                int key = sFontNameValueMap.get(keyItem);
                getTypeface(key);
            }
        }
    }

    public static FontCache getInstance() {
        if (sInstance == null) {
            synchronized (FontCache.class) {
                if (sInstance == null) {
                    sInstance = new FontCache();
                }
            }
        }

        return sInstance;
    }

    /**
     * Drops the context, both maps and the singleton itself, so the next getInstance call builds a
     * fresh, uninitialized cache.
     */
    public static void clear() {
        if (sInstance != null) {
            sInstance.mContext = null;

            if (sInstance.mFontPathMap != null) {
                sInstance.mFontPathMap.clear();
                sInstance.mFontPathMap = null;
            }

            if (sInstance.mFrontMap != null) {
                sInstance.mFrontMap.clear();
                sInstance.mFrontMap = null;
            }

            sInstance = null;
        }
    }

    /**
     * Returns null when no context is set or the asset cannot be loaded; exceptions are logged,
     * not thrown.
     */
    private Typeface createTypeface(int fontType) {
        Typeface face = null;
        String keyName = sFontType.get(fontType);
        String path = this.mFontPathMap.get(keyName);

        if (mContext != null) {
            try {
                AssetManager assets = mContext.getAssets();
                face = Typeface.createFromAsset(assets, path);
            } catch (Exception exception) {
                Log.e("FontCache", "createTypeface exception. message is "
                        + exception.getMessage());
            }
        }
        return face;
    }

    public Typeface getTypeface(int fontType) {
        // A stored null reads as a miss, so a type whose font failed to load is tried again on
        // each call.
        Typeface face = mFrontMap.get((int) fontType, null);

        if (face == null) {
            face = createTypeface(fontType);
            mFrontMap.put((int) fontType, face);
        }

        return face;
    }

    public Typeface getTypeface(String name) {
        Typeface face = null;

        // Only names present in the map given to init are looked up; before init that map is
        // empty, so every name gives null.
        if (mFontPathMap.containsKey(name)) {
            int fontType = sFontNameValueMap.get(name);
            face = getTypeface(fontType);
        }

        return face;
    }

    /**
     * Matches cached faces by identity and returns the path followed by the name in parentheses,
     * such as the bold path plus "(bold)"; an uncached face gives an empty string.
     */
    public String getTypefacePath(Typeface tf) {
        String font = "";
        for (int i = 0; i < mFrontMap.size(); i++) {
            int key = mFrontMap.keyAt(i);
            Typeface face = mFrontMap.get(key);
            if (face == tf) {
                String keyName = sFontType.get(key);
                font = this.mFontPathMap.get(keyName);
                font += "(" + keyName + ")";
                break;
            }
        }
        return font;
    }

    static {
        sFontType.put(1, FontName.REGULAR);
        sFontType.put(2, FontName.BOLD);
        sFontType.put(3, FontName.BOLD_ITALIC);
        sFontType.put(4, FontName.ITALIC);
        sFontType.put(5, FontName.LIGHT);
        sFontType.put(6, FontName.LIGHT_ITALIC);
        sFontType.put(7, FontName.MEDIUM);
        sFontType.put(8, FontName.MEDIUM_ITALIC);

        sFontNameValueMap = new HashMap<>();
        sFontNameValueMap.put(FontName.REGULAR, 1);
        sFontNameValueMap.put(FontName.BOLD, 2);
        sFontNameValueMap.put(FontName.BOLD_ITALIC, 3);
        sFontNameValueMap.put(FontName.ITALIC, 4);
        sFontNameValueMap.put(FontName.LIGHT, 5);
        sFontNameValueMap.put(FontName.LIGHT_ITALIC, 6);
        sFontNameValueMap.put(FontName.MEDIUM, 7);
        sFontNameValueMap.put(FontName.MEDIUM_ITALIC, 8);
    }

}
