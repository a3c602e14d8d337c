/*
 * Banner that records in the static touching flag whether a finger is on it: set on ACTION_DOWN
 * and cleared on ACTION_UP or ACTION_CANCEL, after the event has been dispatched. The flag is
 * shared by all instances and read by NewsMainViewpager to hold off its own interception.
 */
package com.welronia.general.news.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.youth.banner.Banner;

public class RecommendBanner extends Banner {
    /**
     * 是否正在被按住
     */
    public static boolean touching;

    public RecommendBanner(@NonNull Context context) {
        super(context);
    }

    public RecommendBanner(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendBanner(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        // The whole action value is compared, so only these exact actions change the flag; all
        // other events leave it as it was.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        return dispatchTouchEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Always returning true claims each event from ACTION_DOWN onwards, so the rest of the
        // gesture keeps coming to this banner.
        return true;
    }
}
