// Stand-in for Fragmentation swipeback (me.yokeyword.fragmentation_swipeback.core): an activity that takes part in swipe-back.
package me.yokeyword.fragmentation_swipeback.core;

/**
 * Only swipeBackPriority; the library's interface also has getSwipeBackLayout, setSwipeBackEnable
 * and setEdgeLevel.
 */
public interface ISwipeBackActivity {
    boolean swipeBackPriority();
}
