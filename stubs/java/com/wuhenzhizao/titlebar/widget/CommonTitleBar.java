// Stand-in for CommonTitleBar 1.2.0 (com.wuhenzhizao.titlebar): a title bar with left, centre and right views
// taken from XML attributes (custom layouts, or a centre text).
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wuhenzhizao.titlebar.R;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;

public class CommonTitleBar extends RelativeLayout {
    private static final int TYPE_TEXT_VIEW = 1, TYPE_CUSTOM_VIEW = 3;

    private View statusBar;
    private RelativeLayout main;
    private View leftCustomView, centerCustomView, rightCustomView;
    private TextView centerTextView;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        int barColor = a.getColor(R.styleable.CommonTitleBar_titleBarColor, Color.WHITE);
        int barHeight = a.getDimensionPixelSize(R.styleable.CommonTitleBar_titleBarHeight, (int) (44 * dp));
        boolean fillStatusBar = a.getBoolean(R.styleable.CommonTitleBar_fillStatusBar, false);
        boolean showBottomLine = a.getBoolean(R.styleable.CommonTitleBar_showBottomLine, false);
        int lineColor = a.getColor(R.styleable.CommonTitleBar_bottomLineColor, 0xFFDDDDDD);
        int leftType = a.getInt(R.styleable.CommonTitleBar_leftType, 0);
        int leftLayout = a.getResourceId(R.styleable.CommonTitleBar_leftCustomView, 0);
        int centerType = a.getInt(R.styleable.CommonTitleBar_centerType, 0);
        CharSequence centerText = a.getText(R.styleable.CommonTitleBar_centerText);
        int centerLayout = a.getResourceId(R.styleable.CommonTitleBar_centerCustomView, 0);
        int rightType = a.getInt(R.styleable.CommonTitleBar_rightType, 0);
        int rightLayout = a.getResourceId(R.styleable.CommonTitleBar_rightCustomView, 0);
        a.recycle();

        if (fillStatusBar) {
            statusBar = new View(context);
            statusBar.setId(View.generateViewId());
            statusBar.setBackgroundColor(barColor);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(context));
            lp.addRule(ALIGN_PARENT_TOP);
            addView(statusBar, lp);
        }
        main = new RelativeLayout(context);
        main.setId(View.generateViewId());
        main.setBackgroundColor(barColor);
        LayoutParams mainLp = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
        if (statusBar != null) {
            mainLp.addRule(BELOW, statusBar.getId());
        }
        addView(main, mainLp);
        if (showBottomLine) {
            View line = new View(context);
            line.setBackgroundColor(lineColor);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * dp)));
            lp.addRule(ALIGN_PARENT_BOTTOM);
            main.addView(line, lp);
        }
        // Only type 3, a custom layout, is built for the left and right sides. The library's text
        // and image-button types leave those sides empty here.
        if (leftType == TYPE_CUSTOM_VIEW && leftLayout != 0) {
            leftCustomView = addPart(leftLayout, ALIGN_PARENT_LEFT);
        }
        if (rightType == TYPE_CUSTOM_VIEW && rightLayout != 0) {
            rightCustomView = addPart(rightLayout, ALIGN_PARENT_RIGHT);
        }
        if (centerType == TYPE_CUSTOM_VIEW && centerLayout != 0) {
            centerCustomView = addPart(centerLayout, CENTER_HORIZONTAL);
        } else if (centerType == TYPE_TEXT_VIEW) {
            centerTextView = new TextView(context);
            centerTextView.setText(centerText);
            // The text size and colour are fixed here. The library reads them from the
            // centerTextSize and centerTextColor attributes.
            centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            centerTextView.setTextColor(0xFF333333);
            centerTextView.setSingleLine();
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            main.addView(centerTextView, lp);
        }
    }

    private View addPart(int layout, int horizontalRule) {
        View view = LayoutInflater.from(getContext()).inflate(layout, main, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        LayoutParams lp = params instanceof LayoutParams ? (LayoutParams) params
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(horizontalRule);
        lp.addRule(CENTER_VERTICAL);
        main.addView(view, lp);
        return view;
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        if (main != null) {
            main.setBackground(null);
        }
        if (statusBar != null) {
            statusBar.setBackground(null);
        }
    }

    public View getLeftCustomView() {
        return leftCustomView;
    }

    public View getCenterCustomView() {
        return centerCustomView;
    }

    public View getRightCustomView() {
        return rightCustomView;
    }
}
