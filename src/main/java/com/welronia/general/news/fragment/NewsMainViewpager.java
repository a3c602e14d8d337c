/*
 * ViewPager that stops claiming touch gestures while a RecommendBanner reports a finger on it, so
 * the banner can keep horizontal swipes; at other times it intercepts as a plain ViewPager does.
 */
package com.welronia.general.news.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NewsMainViewpager extends ViewPager {
    public NewsMainViewpager(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public NewsMainViewpager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 轮播图被按住时不拦截，交给轮播图处理滑动
        if(RecommendBanner.touching){
            // Not intercepting lets the touched child keep receiving every move of the gesture.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
