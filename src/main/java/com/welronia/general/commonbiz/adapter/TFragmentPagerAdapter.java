/*
 * Pager adapter over a caller-supplied fragment list. It also keeps a weak reference to each
 * fragment the pager has instantiated, keyed by position, and drops that entry when the page is
 * destroyed.
 */
package com.welronia.general.commonbiz.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class TFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;
    /**
     * Weak references let a fragment be collected once it leaves the pager; entries exist only for
     * positions that are currently instantiated.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> fragmentRefs;

    public TFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        fragmentRefs = new SparseArrayCompat<>(fragments.size());
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override public int getCount() {
        return fragments.size();
    }

    @Override public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        // super may return a fragment restored from saved state rather than the one from getItem,
        // so the reference is taken from its result.
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            Fragment f = (Fragment) obj;
            fragmentRefs.put(position, new WeakReference<>(f));
        }
        return obj;
    }

    /**
     * return #POSITION_NONE
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged recreate every page instead of keeping existing
        // ones, so changes to the list become visible.
        return PagerAdapter.POSITION_NONE;
    }
}
