// Stand-in for Fragmentation (me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator): a plain animator value.
package me.yokeyword.fragmentation.anim;

/**
 * Empty, while the library's class sets its own enter, exit, popEnter and popExit animation
 * resources.
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {
}
