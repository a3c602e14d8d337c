/*
 * A TextView that always draws with the iconfont.TTF asset. Every constructor applies that font,
 * and the overridden setTypeface ignores its argument and loads the asset again, so XML attributes
 * and styles cannot replace the font.
 */
package com.welronia.general.commonbiz.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class IconFontView extends TextView {
    public IconFontView(Context context) {
        super(context);
        initTypeface();
    }

    public IconFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public IconFontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface();
    }

    private void initTypeface() {
        Typeface iconfont = Typeface.createFromAsset(getContext().getAssets(), "fonts/iconfont.TTF");
        setTypeface(iconfont);
    }

    @Override
    public void setTypeface(@Nullable Typeface tf) {
        // The tf argument is never used, and every call builds a new Typeface from the asset.
        Typeface iconfont = Typeface.createFromAsset(getContext().getAssets(), "fonts/iconfont.TTF");
        super.setTypeface(iconfont);
    }
}
