// Stand-in for Fragmentation (me.yokeyword.fragmentation.ExtraTransaction): a start on the stack of an activity or a page.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Only start exists here; the library's ExtraTransaction also sets tags and custom animations.
 */
public class ExtraTransaction {
    private final FragmentActivity activity;
    private final Fragment from;

    ExtraTransaction(FragmentActivity activity, Fragment from) {
        this.activity = activity;
        this.from = from;
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        FragmentManager fm = from != null ? from.getFragmentManager() : activity.getSupportFragmentManager();
        if (fm != null) {
            TransactionDelegate.start(fm, from, toFragment, launchMode);
        }
    }
}
