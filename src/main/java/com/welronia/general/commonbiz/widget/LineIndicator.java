/*
 * Draws the banner library's page indicator as a row of rounded bars, one per page, with the
 * current page in the primary color. The constructor fixes widths, colors, right gravity and
 * margins in the inherited config. onMeasure and onDraw then read the page count and current
 * position from that config. With one page or none, this class adds no size and no bars to what
 * the base class does.
 */
package com.welronia.general.commonbiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.welronia.general.commonbiz.R;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.BaseIndicator;

/**
 * @Description: 自定义滚动条
 */
public class LineIndicator extends BaseIndicator {


    private float indicatorHeight = 0;

    private float normalWidthPx;
    private float selectedWidthPx;

    public LineIndicator(Context context) {
        this(context, null);
    }

    public LineIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public LineIndicator(Context context, AttributeSet attrs, int defStyleArr) {
        super(context, attrs, defStyleArr);
        // Height and margin are converted from dp to pixels, so at density 3 the height is 15 px
        // and the margin 30 px. The bar widths of 40 go to config unconverted and are used as
        // pixels.
        float density = getResources().getDisplayMetrics().density;
        // This local variable shadows the field, which is assigned from it at the end of the
        // constructor.
        int indicatorHeight = (int) (5 * density);
        int margin = (int) (10 * density);


        config.setNormalWidth(40);
        config.setSelectedWidth(40);
        config.setSelectedColor(getResources().getColor(R.color.colorPrimary));
        config.setNormalColor(getResources().getColor(R.color.color_cdcbcc));
        config.setGravity(IndicatorConfig.Direction.RIGHT);
        config.setMargins(new IndicatorConfig.Margins(0, 0, margin, margin));
        normalWidthPx = config.getNormalWidth();
        selectedWidthPx = config.getSelectedWidth();
        this.indicatorHeight = indicatorHeight;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            mPaint.setColor(config.getCurrentPosition() == i ? config.getSelectedColor() : config.getNormalColor());
            float curWidth = config.getCurrentPosition() == i ? selectedWidthPx : normalWidthPx;
            // Bars are spaced by the normal width whatever their own width, so with 40 px bars and
            // a space of 10, bar i starts at 50 times i.
            float left = i * (normalWidthPx + config.getIndicatorSpace());
            // Each bar covers the band between y 0 and indicatorHeight and is drawn with a 12 px
            // corner radius.
            final RectF oval = new RectF(left, indicatorHeight, left + curWidth, 0);
            canvas.drawRoundRect(oval, 12, 12, mPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();

        // With one page or none, the size measured by the base class stands.
        if (count <= 1) {
            return;
        }

        // The width is count minus one normal bars, plus one selected bar, plus the gaps. For
        // example, 4 pages of 40 px bars with a space of 10 give 3·40 + 40 + 3·10 = 190 px. The
        // height is the 5 dp bar height.
        int indicatorWidth = (int) ((count - 1) * normalWidthPx + selectedWidthPx + (count - 1) * config.getIndicatorSpace());

        setMeasuredDimension(indicatorWidth, (int) indicatorHeight);

    }
}
