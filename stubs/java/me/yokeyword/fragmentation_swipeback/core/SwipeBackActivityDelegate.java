// Stand-in for Fragmentation swipeback (me.yokeyword.fragmentation_swipeback.core): the activity side; no swipe gesture is tracked.
package me.yokeyword.fragmentation_swipeback.core;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class SwipeBackActivityDelegate {
    private final FragmentActivity activity;

    public SwipeBackActivityDelegate(ISwipeBackActivity swipeBackActivity) {
        this.activity = (FragmentActivity) swipeBackActivity;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Attaches no SwipeBackLayout, unlike the library's onPostCreate, which attaches one to the
     * activity window.
     */
    public void onPostCreate(Bundle savedInstanceState) {
    }

    /** There is no swipe gesture to switch. */
    public void setSwipeBackEnable(boolean enable) {
    }

    /** The activity itself is swiped only while its stack holds at most one page. */
    public boolean swipeBackPriority() {
        return activity.getSupportFragmentManager().getBackStackEntryCount() <= 1;
    }
}
