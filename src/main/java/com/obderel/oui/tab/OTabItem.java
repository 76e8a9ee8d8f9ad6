/*
 * Reads a tab's text, icon and custom layout id once from XML attributes into package-visible
 * final fields for other code in the package to read; it adds no drawing or behavior of its own.
 */
package com.obderel.oui.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.TintTypedArray;

import com.obderel.common.oui.R;

public final class OTabItem extends View {
    @Nullable
    final CharSequence mText;

    @Nullable
    final Drawable mIcon;

    final int mCustomLayout;

    public OTabItem(Context context) {
        this(context, null);
    }

    public OTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TintTypedArray a =
                TintTypedArray.obtainStyledAttributes(
                        context, attrs, R.styleable.OTabItem);
        this.mText = a.getText(R.styleable.OTabItem_android_text);
        this.mIcon = a.getDrawable(R.styleable.OTabItem_android_icon);
        // A value of 0 means no custom layout was given.
        this.mCustomLayout = a.getResourceId(R.styleable.OTabItem_android_layout, 0);
        a.recycle();
    }
}
