/*
 * Customizes the AppBarLayout behavior so the app bar can always be dragged, and so a touch-down
 * stops any fling the parent behavior is still running. The fling is stopped by reading the
 * parent's private scroller field through reflection and aborting it before the normal intercept
 * logic runs.
 */
package com.welronia.general.home.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class FlingBehavior extends AppBarLayout.Behavior {
    {
        // Runs for both constructors, so code-created and XML-inflated behaviors both get a drag
        // callback whose canDrag answers true.
        setDragCallback(new BaseDragCallback() {
            //始终允许拖动AppBarLayout
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
    }


    // 按下时停止惯性滑动，防止快速滑动时会出现故障
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Only the first touch of a gesture stops the fling. A null from the reflective read is
        // skipped, and the event always goes on to the parent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Object scroller = readSuperField(this, "scroller");
            if (scroller != null && scroller instanceof OverScroller) {
                OverScroller flingScroller = ((OverScroller) scroller);
                flingScroller.abortAnimation();
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 通过反射读取父类（往上三层）中声明的字段
    private Object readSuperField(Object obj, String fieldName) {
        Field field;
        Object ret = null;
        try {
            // Counted three superclass steps up from obj's runtime class. Any failure, such as a
            // missing field or a null superclass, is printed and yields null.
            field = obj.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField(fieldName);
            field.setAccessible(true);
            ret = field.get(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


}
