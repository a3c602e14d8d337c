// Stand-in for Fragmentation swipeback (me.yokeyword.fragmentation_swipeback.core): a page that takes part in swipe-back.
package me.yokeyword.fragmentation_swipeback.core;

/**
 * Declares nothing; the library's interface has attachToSwipeBack and the swipe-back setters.
 */
public interface ISwipeBackFragment {
}
