/*
 * Shows the back-button glyph from the icon font at text size 30 sp. It works by overriding
 * setTypeface, which IconFontView's constructors call, so the glyph and size are set during
 * construction and applied again on every later setTypeface call.
 */
package com.welronia.general.commonbiz.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.welronia.general.commonbiz.R;

public class IconFontBackView extends IconFontView {
    public IconFontBackView(Context context) {
        super(context);
    }

    public IconFontBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconFontBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTypeface(@Nullable Typeface tf) {
        super.setTypeface(tf);
        setText(getContext().getResources().getString(R.string.icon_font_back_btn));
        setTextSize(30);
    }
}
