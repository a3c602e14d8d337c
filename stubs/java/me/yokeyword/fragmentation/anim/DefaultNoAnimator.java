// Stand-in for Fragmentation (me.yokeyword.fragmentation.anim.DefaultNoAnimator): a plain animator value.
package me.yokeyword.fragmentation.anim;

public class DefaultNoAnimator extends FragmentAnimator {
}
