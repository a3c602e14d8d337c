// Stand-in for Fragmentation swipeback (me.yokeyword.fragmentation_swipeback.core): wraps a page's view in a SwipeBackLayout; no swipe gesture is tracked.
package me.yokeyword.fragmentation_swipeback.core;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import me.yokeyword.fragmentation.SwipeBackLayout;

public class SwipeBackFragmentDelegate {
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackFragmentDelegate(ISwipeBackFragment swipeBackFragment) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View attachToSwipeBack(View view) {
        swipeBackLayout = new SwipeBackLayout(view.getContext());
        swipeBackLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        swipeBackLayout.addView(view);
        return swipeBackLayout;
    }

    /**
     * Does nothing; the library's onViewCreated gives the wrapped view the theme's window
     * background.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /** There is no swipe gesture to switch. */
    public void setSwipeBackEnable(boolean enable) {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onDestroyView() {
        swipeBackLayout = null;
    }
}
