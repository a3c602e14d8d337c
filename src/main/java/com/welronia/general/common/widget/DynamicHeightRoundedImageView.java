/*
 * Lets RoundedImageView measure first and only then replaces the height, so the width it settled
 * on drives the result.
 */
package com.welronia.general.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Rounded image whose height, unless fixed, follows the width by the ratio of its image.
 */
public class DynamicHeightRoundedImageView extends RoundedImageView {

    public DynamicHeightRoundedImageView(Context context) {
        super(context);
    }

    public DynamicHeightRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable drawable = getDrawable();
        // Both intrinsic sizes must be positive: colour drawables report -1, and a zero width
        // would divide by zero.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && drawable != null
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            int width = getMeasuredWidth();
            // Integer maths truncates: width 300 with a 400×200 image gives 150, and width 301
            // gives 150 too.
            setMeasuredDimension(width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        }
    }
}
