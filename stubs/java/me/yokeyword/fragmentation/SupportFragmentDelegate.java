// Stand-in for Fragmentation (me.yokeyword.fragmentation.SupportFragmentDelegate): a page's navigation, visibility and results.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {
    private final ISupportFragment support;
    private final Fragment fragment;
    private FragmentActivity activity;
    private FragmentAnimator fragmentAnimator;
    private Bundle savedState;
    private boolean visible;
    private boolean lazyDone;
    private boolean firstPosted;
    int lock;
    Bundle newBundle;
    Fragment resultTarget;
    private boolean hasResult;
    private int resultCode;
    private Bundle resultData;

    public SupportFragmentDelegate(ISupportFragment support) {
        this.support = support;
        this.fragment = (Fragment) support;
    }

    public FragmentActivity getActivity() {
        return activity != null ? activity : fragment.getActivity();
    }

    // navigation

    public void start(ISupportFragment toFragment) {
        if (fragment.getFragmentManager() != null) {
            TransactionDelegate.start(fragment.getFragmentManager(), fragment, toFragment, ISupportFragment.STANDARD);
        }
    }

    public void startWithPop(ISupportFragment toFragment) {
        if (fragment.getFragmentManager() != null) {
            TransactionDelegate.startWithPop(fragment.getFragmentManager(), fragment, toFragment);
        }
    }

    public void pop() {
        TransactionDelegate.pop(fragment.getFragmentManager());
    }

    public void popQuiet() {
        pop();
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction(getActivity(), fragment);
    }

    public void post(Runnable runnable) {
        TransactionDelegate.HANDLER.post(runnable);
    }

    public void enqueueAction(Runnable runnable) {
        post(runnable);
    }

    public void hideSoftInput() {
        Activity a = fragment.getActivity();
        if (a == null) {
            return;
        }
        View v = a.getCurrentFocus() != null ? a.getCurrentFocus() : fragment.getView();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    // animators (values only: transitions are not animated)

    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = support.onCreateFragmentAnimator();
        }
        return fragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        FragmentActivity a = getActivity();
        return a instanceof ISupportActivity ? ((ISupportActivity) a).getFragmentAnimator() : new DefaultVerticalAnimator();
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    // results and bundles

    public void setFragmentResult(int resultCode, Bundle bundle) {
        hasResult = true;
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    public void putNewBundle(Bundle newBundle) {
        this.newBundle = newBundle;
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    // hooks: the page overrides them; the delegate's own versions do nothing

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void onNewBundle(Bundle args) {
    }

    // lifecycle

    public void onAttach(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        // With no enter animation, onEnterAnimationEnd runs one main-looper message after
        // onActivityCreated. The library calls it when the enter animation ends.
        post(() -> {
            if (fragment.isAdded()) {
                support.onEnterAnimationEnd(savedState);
            }
        });
        checkShow();
    }

    public void onResume() {
        checkShow();
    }

    public void onPause() {
        dispatch(false);
    }

    public void onHiddenChanged(boolean hidden) {
        if (lock > 0) {
            return;
        }
        if (hidden) {
            dispatch(false);
        } else if (fragment.isResumed()) {
            checkShow();
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!fragment.isResumed()) {
            return;
        }
        if (isVisibleToUser) {
            checkShow();
        } else {
            dispatch(false);
        }
    }

    /**
     * Saves nothing; the library stores the page's hidden state and animator here and restores
     * them when the page is recreated.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroyView() {
        visible = false;
        lazyDone = false;
    }

    /** A popped page hands its result to the page it was started over. */
    public void onDestroy() {
        if (hasResult && resultTarget instanceof ISupportFragment) {
            final ISupportFragment target = (ISupportFragment) resultTarget;
            final int code = resultCode;
            final Bundle data = resultData;
            post(() -> {
                if (((Fragment) target).isAdded()) {
                    // requestCode is always 0, and any page that was hidden by a start gets the
                    // result. The library delivers results only to pages started with
                    // startForResult, and passes the requestCode given there.
                    target.onFragmentResult(0, code, data);
                }
            });
        }
        hasResult = false;
    }

    // visibility

    public boolean isSupportVisible() {
        return visible;
    }

    private boolean canShow() {
        if (!fragment.isAdded() || fragment.isHidden() || !fragment.getUserVisibleHint() || fragment.getView() == null) {
            return false;
        }
        Fragment parent = fragment.getParentFragment();
        if (parent instanceof ISupportFragment) {
            return ((ISupportFragment) parent).isSupportVisible();
        }
        return parent == null || parent.isVisible();
    }

    /** Shows the page if it may be seen; the first time after the current message, with the lazy init first. */
    private void checkShow() {
        if (visible || !canShow()) {
            return;
        }
        if (lazyDone) {
            dispatch(true);
        } else if (!firstPosted) {
            firstPosted = true;
            post(() -> {
                firstPosted = false;
                if (!visible && canShow()) {
                    dispatch(true);
                }
            });
        }
    }

    private void dispatch(boolean show) {
        if (visible == show) {
            return;
        }
        visible = show;
        if (show) {
            if (!lazyDone) {
                lazyDone = true;
                support.onLazyInitView(savedState);
            }
            support.onSupportVisible();
        }
        if (fragment.isAdded()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof ISupportFragment) {
                    SupportFragmentDelegate d = ((ISupportFragment) child).getSupportDelegate();
                    if (show) {
                        d.checkShow();
                    } else {
                        d.dispatch(false);
                    }
                }
            }
        }
        if (!show) {
            support.onSupportInvisible();
        }
    }
}
