// Stand-in for Fragmentation (me.yokeyword.fragmentation.anim): a page transition, kept as a plain value (no animation is played).
package me.yokeyword.fragmentation.anim;

/**
 * Holds nothing; the library's FragmentAnimator carries enter, exit, popEnter and popExit
 * animation resource ids.
 */
public class FragmentAnimator {
}
