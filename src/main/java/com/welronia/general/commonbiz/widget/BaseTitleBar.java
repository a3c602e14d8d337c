/*
 * Extends the CommonTitleBar library view with display modes for its left, center and right custom
 * views, each mode switching the visibility of child views looked up by id. Each side has a mode
 * method (setBackStyle, setCenterMode, setRightMode) and methods that add views into
 * back_custom_container, center_custom_container or right_custom_container. A container is shown
 * only once the matching custom mode has been chosen. Convenience methods such as setCenterTitle,
 * setRightText and setRightIcon pick a mode and wire up its child in one call. The custom layouts
 * must contain every id used here, or findViewById returns null and the call throws.
 */
package com.welronia.general.commonbiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.welronia.general.commonbiz.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 类描述 基本头部标题栏
 */
public class BaseTitleBar extends CommonTitleBar {

    /**
     * Only the XML constructor exists, so the bar must be inflated from a layout and cannot be
     * built in code from a Context alone.
     */
    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置返回按钮的样式
     */
    public void setBackStyle(int backStyle) {

        // Mode -2 shows the back icon and the close icon, -1 hides the whole left area, 0 and 2
        // show only the back icon, 1 shows the back icon and text, and 3 shows only the custom
        // container. Any other value leaves every visibility as it was.
        switch (backStyle) {
            //显示返回图标和关闭按钮
            case -2:
                getLeftCustomView().setVisibility(VISIBLE);
                getLeftCustomView().findViewById(R.id.back_custom_container).setVisibility(GONE);
                getLeftCustomView().findViewById(R.id.iv_back).setVisibility(VISIBLE);
                getLeftCustomView().findViewById(R.id.tv_back).setVisibility(GONE);
                getLeftCustomView().findViewById(R.id.iv_close).setVisibility(VISIBLE);
                break;
            //不显示按钮
            case -1:
                // With the whole left area hidden, neither the back nor the close listener can
                // receive taps.
                getLeftCustomView().setVisibility(GONE);
                break;
            //只显示返回图标
            case 0:
            // Mode 2 behaves exactly like mode 0.
            case 2:
                getLeftCustomView().setVisibility(VISIBLE);
                getLeftCustomView().findViewById(R.id.back_custom_container).setVisibility(GONE);
                getLeftCustomView().findViewById(R.id.iv_back).setVisibility(VISIBLE);
                getLeftCustomView().findViewById(R.id.tv_back).setVisibility(GONE);
                getLeftCustomView().findViewById(R.id.iv_close).setVisibility(GONE);
                break;
            //显示箭头加文字
            case 1:
                getLeftCustomView().setVisibility(VISIBLE);
                getLeftCustomView().findViewById(R.id.back_custom_container).setVisibility(GONE);
                getLeftCustomView().findViewById(R.id.iv_back).setVisibility(VISIBLE);
                getLeftCustomView().findViewById(R.id.tv_back).setVisibility(VISIBLE);
                getLeftCustomView().findViewById(R.id.iv_close).setVisibility(GONE);
                break;
            //显示自定义view
            case 3:
                getLeftCustomView().setVisibility(VISIBLE);
                // This only shows the container; its content has to be added through
                // setBackCustomView.
                getLeftCustomView().findViewById(R.id.back_custom_container).setVisibility(VISIBLE);
                getLeftCustomView().findViewById(R.id.iv_back).setVisibility(GONE);
                getLeftCustomView().findViewById(R.id.tv_back).setVisibility(GONE);
                getLeftCustomView().findViewById(R.id.iv_close).setVisibility(GONE);
                break;

        }

    }

    /**
     * 添加自定义View
     */
    public void setBackCustomView(@LayoutRes int layoutId) {
        LinearLayout layout = getLeftCustomView().findViewById(R.id.back_custom_container);
        // Inflating with a null parent drops the root layout params of the inflated layout. Each
        // call appends another child and does not replace the one before.
        layout.addView(LayoutInflater.from(getContext()).inflate(layoutId, null));
    }

    /**
     * 设置中间样式
     */
    public void setCenterMode(int centerMode, String title, String subTitle) {

        // Mode -2 hides the center, 4 shows only the title, 5 shows the title and subtitle, and 6
        // shows the custom container. Other values change nothing.
        switch (centerMode) {
            case -2:
                getCenterCustomView().setVisibility(GONE);
                break;
            case 4:
                getCenterCustomView().setVisibility(VISIBLE);
                getCenterCustomView().findViewById(R.id.tv_title).setVisibility(VISIBLE);
                ((TextView) getCenterCustomView().findViewById(R.id.tv_title)).setText(title);
                getCenterCustomView().findViewById(R.id.tv_subtitle).setVisibility(GONE);
                break;
            case 5:
                getCenterCustomView().setVisibility(VISIBLE);
                getCenterCustomView().findViewById(R.id.tv_title).setVisibility(VISIBLE);
                ((TextView) getCenterCustomView().findViewById(R.id.tv_title)).setText(title);
                getCenterCustomView().findViewById(R.id.tv_subtitle).setVisibility(VISIBLE);
                ((TextView) getCenterCustomView().findViewById(R.id.tv_subtitle)).setText(subTitle);
                break;
            case 6:
                getCenterCustomView().setVisibility(VISIBLE);
                getCenterCustomView().findViewById(R.id.tv_title).setVisibility(GONE);
                getCenterCustomView().findViewById(R.id.tv_subtitle).setVisibility(GONE);
                // Modes 4 and 5 never touch this container, so after mode 6 it stays visible when
                // the bar switches back to a title mode.
                getCenterCustomView().findViewById(R.id.center_custom_container).setVisibility(VISIBLE);
                break;
        }

    }

    /**
     * 添加自定义View
     */
    public void setCenterCustomView(@LayoutRes int layoutId) {
        LinearLayout layout = getCenterCustomView().findViewById(R.id.center_custom_container);
        layout.addView(LayoutInflater.from(getContext()).inflate(layoutId, null));
    }

    /**
     * 设置右侧模式
     */
    public void setRightMode(int rightMode, String rightText, @DrawableRes int resId) {

        // Mode -3 hides the right area, 7 shows text, 8 shows the icon from resId, and 9 shows the
        // custom container; modes 7 and 8 leave that container's visibility as it was.
        switch (rightMode) {
            case -3:
                getRightCustomView().setVisibility(GONE);
                break;
            case 7:
                getRightCustomView().setVisibility(VISIBLE);
                getRightCustomView().findViewById(R.id.tv_right).setVisibility(VISIBLE);
                ((TextView) getRightCustomView().findViewById(R.id.tv_right)).setText(rightText);
                getRightCustomView().findViewById(R.id.iv_right).setVisibility(GONE);
                break;
            case 8:
                getRightCustomView().setVisibility(VISIBLE);
                getRightCustomView().findViewById(R.id.tv_right).setVisibility(GONE);
                getRightCustomView().findViewById(R.id.iv_right).setVisibility(VISIBLE);
                ((ImageView) getRightCustomView().findViewById(R.id.iv_right)).setImageResource(resId);
                break;
            case 9:
                getRightCustomView().setVisibility(VISIBLE);
                getRightCustomView().findViewById(R.id.tv_right).setVisibility(GONE);
                getRightCustomView().findViewById(R.id.iv_right).setVisibility(GONE);
                getRightCustomView().findViewById(R.id.right_custom_container).setVisibility(VISIBLE);
                break;
        }

    }

    /**
     * 添加自定义View
     */
    public void setRightCustomView(@LayoutRes int layoutId) {
        LinearLayout layout = getRightCustomView().findViewById(R.id.right_custom_container);
        layout.addView(LayoutInflater.from(getContext()).inflate(layoutId, null));
    }

    /**
     * 中间文字
     */
    public void setCenterTitle(String title) {
        // Passes an empty subtitle, which is harmless because mode 4 hides the subtitle view.
        setCenterMode(4, title, "");
    }

    /**
     * 添加点击事件
     */
    public void setOnBackClickListener(View.OnClickListener listener) {
        // The listener is attached to the whole left view, not to iv_back, so taps anywhere in the
        // left area that no child consumes reach it.
        getLeftCustomView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        // The close icon gets its own listener, separate from the back listener on its parent
        // view.
        getLeftCustomView().findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }


    /**
     * 右侧文字
     */
    public void setRightText(String text, final View.OnClickListener clickListener) {
        // The mode is set first so the text view is visible before its click listener is wired. A
        // null clickListener is allowed and makes taps do nothing.
        setRightMode(7, text, 0);
        getRightCustomView().findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) clickListener.onClick(view);
            }
        });
    }

    /**
     * 右侧icon
     */
    public void setRightIcon(int iconId, final View.OnClickListener clickListener) {
        setRightMode(8, "", iconId);
        getRightCustomView().findViewById(R.id.iv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) clickListener.onClick(view);
            }
        });
    }

    /**
     * The view is added as given, keeping its own layout params, and it appears only once
     * setCenterMode(6) has shown the container.
     */
    public void setCenterCustomView(View view) {
        LinearLayout layout = getCenterCustomView().findViewById(R.id.center_custom_container);
        layout.addView(view);
    }

    public void setBackCustomView(View view) {
        // A null view is ignored here, so nothing is added.
        if (view == null) return;
        LinearLayout layout = getLeftCustomView().findViewById(R.id.back_custom_container);
        layout.addView(view);
    }

    public void setRightCustomView(View view) {
        LinearLayout layout = getRightCustomView().findViewById(R.id.right_custom_container);
        layout.addView(view);
    }

}
