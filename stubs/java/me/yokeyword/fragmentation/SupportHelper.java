// Stand-in for Fragmentation (me.yokeyword.fragmentation.SupportHelper): lookups on a FragmentManager's pages.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class SupportHelper {

    /** The newest page of exactly this class, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        return (T) find(fm, fragmentClass);
    }

    public static ISupportFragment getTopFragment(FragmentManager fm) {
        return topExcept(fm, null);
    }

    static Fragment find(FragmentManager fm, Class<?> fragmentClass) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f != null && f.getClass() == fragmentClass) {
                return f;
            }
        }
        return null;
    }

    /** The last added page other than skip. */
    static ISupportFragment topExcept(FragmentManager fm, Fragment skip) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof ISupportFragment && f != skip) {
                return (ISupportFragment) f;
            }
        }
        return null;
    }

    /** The deepest page the user sees: resumed, shown, and the current one of a pager. */
    static ISupportFragment getActiveFragment(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof ISupportFragment && f.isResumed() && !f.isHidden() && f.getUserVisibleHint()) {
                ISupportFragment child = getActiveFragment(f.getChildFragmentManager());
                return child != null ? child : (ISupportFragment) f;
            }
        }
        return null;
    }
}
