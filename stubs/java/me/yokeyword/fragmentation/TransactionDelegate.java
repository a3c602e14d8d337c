// Stand-in for Fragmentation (me.yokeyword.fragmentation): the page stack kept on the FragmentManager back stack, one entry per page.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

final class TransactionDelegate {
    static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private TransactionDelegate() {
    }

    private static String tag(Object fragment) {
        return fragment.getClass().getName();
    }

    /** Runs what is pending unless the manager is busy executing or gone. */
    private static void flush(FragmentManager fm) {
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException ignored) {
            // already executing: the caller works on the state as it is
        }
    }

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to) {
        Fragment f = (Fragment) to;
        fm.beginTransaction().add(containerId, f, tag(f)).addToBackStack(tag(f)).commitAllowingStateLoss();
    }

    /** Starts to over the top page of fm, in the container of from (null: the top page). */
    static void start(FragmentManager fm, Fragment from, ISupportFragment to, int launchMode) {
        flush(fm);
        Fragment toF = (Fragment) to;
        Fragment top = (Fragment) SupportHelper.getTopFragment(fm);
        if (from == null) {
            from = top;
        }
        if (from == null) {
            throw new IllegalStateException("No page to start from: call loadRootFragment() first");
        }
        Fragment existing = null;
        if (toF.isAdded() && toF.getFragmentManager() == fm) {
            existing = toF;
        } else if (launchMode == ISupportFragment.SINGLETOP && top != null && top.getClass() == toF.getClass()) {
            existing = top;
        } else if (launchMode == ISupportFragment.SINGLETASK) {
            existing = SupportHelper.find(fm, toF.getClass());
        }
        if (existing != null) {
            if (existing != top) {
                fm.popBackStack(tag(existing), 0);
            }
            final ISupportFragment target = (ISupportFragment) existing;
            final Bundle args = newArgs(to);
            HANDLER.post(() -> target.onNewBundle(args));
            return;
        }
        add(fm, from.getId(), to, top);
    }

    /** Starts to in place of from: from is popped and to is put over the page below it. */
    static void startWithPop(FragmentManager fm, Fragment from, ISupportFragment to) {
        flush(fm);
        Fragment below = (Fragment) SupportHelper.topExcept(fm, from);
        final SupportFragmentDelegate quiet = below == null ? null : ((ISupportFragment) below).getSupportDelegate();
        if (quiet != null) {
            // below is shown by the pop and hidden again by the start: it stays invisible
            quiet.lock++;
        }
        fm.popBackStack();
        add(fm, from.getId(), to, below);
        if (quiet != null) {
            HANDLER.post(() -> quiet.lock--);
        }
    }

    private static void add(FragmentManager fm, int containerId, ISupportFragment to, Fragment hide) {
        Fragment toF = (Fragment) to;
        to.getSupportDelegate().resultTarget = hide;
        FragmentTransaction ft = fm.beginTransaction().add(containerId, toF, tag(toF));
        if (hide != null) {
            ft.hide(hide);
        }
        ft.addToBackStack(tag(toF)).commitAllowingStateLoss();
    }

    private static Bundle newArgs(ISupportFragment to) {
        Bundle args = ((Fragment) to).getArguments();
        Bundle extra = to.getSupportDelegate().newBundle;
        if (extra != null) {
            args = args == null ? new Bundle() : new Bundle(args);
            args.putAll(extra);
        }
        return args;
    }

    /** Pops the top page now when the manager allows it, else as soon as it is free. */
    static void pop(FragmentManager fm) {
        if (fm == null || fm.isStateSaved()) {
            return;
        }
        try {
            fm.popBackStackImmediate();
        } catch (IllegalStateException busy) {
            fm.popBackStack();
        }
    }
}
