/*
 * Adds Fragmentation's stack navigation, visibility callbacks and swipe-back to a Fragment. It
 * forwards lifecycle calls and the ISupportFragment and ISwipeBackFragment methods to a
 * SupportFragmentDelegate and a SwipeBackFragmentDelegate. Most lifecycle overrides call super
 * before the delegates, while onDestroy and onDestroyView call the delegates first. Visibility
 * hooks such as onSupportVisible and onLazyInitView go to the delegate, and BaseFragment overrides
 * them and calls super. wrapWithSwipeBack lets onCreateView return the root inside the swipe-back
 * container.
 */
package com.welronia.general.commonbiz.mvvm.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation_swipeback.core.ISwipeBackFragment;
import me.yokeyword.fragmentation_swipeback.core.SwipeBackFragmentDelegate;

public abstract class SupportFragment extends Fragment implements ISupportFragment, ISwipeBackFragment {

  /**
   * Package-private; both delegates are built with this fragment when it is constructed.
   */
  final SwipeBackFragmentDelegate swipeBackDelegate = new SwipeBackFragmentDelegate(this);
  final SupportFragmentDelegate supportDelegate = new SupportFragmentDelegate(this);

  public void pop() {
    this.supportDelegate.pop();
  }

  public void popQuiet() {
    // BaseFragment.onRevisible uses this variant.
    this.supportDelegate.popQuiet();
  }

  @Override
  @Deprecated
  public void enqueueAction(Runnable runnable) {
    this.supportDelegate.enqueueAction(runnable);
  }

  @Override
  public ExtraTransaction extraTransaction() {
    return this.supportDelegate.extraTransaction();
  }

  @Override
  public FragmentAnimator getFragmentAnimator() {
    return this.supportDelegate.getFragmentAnimator();
  }

  @Override
  public SupportFragmentDelegate getSupportDelegate() {
    return this.supportDelegate;
  }

  protected void hideSoftInput() {
    // BaseFragment calls this on every onSupportInvisible.
    this.supportDelegate.hideSoftInput();
  }

  @Override
  public final boolean isSupportVisible() {
    return this.supportDelegate.isSupportVisible();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    this.supportDelegate.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.supportDelegate.onAttach(activity);
    // Fragment.onAttach(Context) calls this overload when the host is an activity, so it still
    // runs when BaseFragment overrides the Context version. The cast requires a SupportActivity
    // host and throws ClassCastException for any other.
    SupportActivity mySupportActivity = (SupportActivity) this.supportDelegate.getActivity();
  }

  @Override
  public boolean onBackPressedSupport() {
    return this.supportDelegate.onBackPressedSupport();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.supportDelegate.onCreate(savedInstanceState);
    this.swipeBackDelegate.onCreate(savedInstanceState);
  }

  @Override
  public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
    return this.supportDelegate.onCreateAnimation(transit, enter, nextAnim);
  }

  @Override
  public FragmentAnimator onCreateFragmentAnimator() {
    return this.supportDelegate.onCreateFragmentAnimator();
  }

  @Override
  public void onDestroy() {
    // The delegate is torn down before super.onDestroy.
    this.supportDelegate.onDestroy();
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    // The swipe-back layout is released first, then the support delegate, then the framework view.
    this.swipeBackDelegate.onDestroyView();
    this.supportDelegate.onDestroyView();
    super.onDestroyView();
  }

  @Override
  public void onEnterAnimationEnd(Bundle savedInstanceState) {
    // Fragment has no such method, so hooks like this one call only the delegate.
    this.supportDelegate.onEnterAnimationEnd(savedInstanceState);
  }

  @Override
  public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    // Receives a result that a started fragment sets through setFragmentResult.
    this.supportDelegate.onFragmentResult(requestCode, resultCode, data);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Both delegates learn of show and hide changes after the framework does.
    this.supportDelegate.onHiddenChanged(hidden);
    this.swipeBackDelegate.onHiddenChanged(hidden);
  }

  @Override
  public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    this.supportDelegate.onLazyInitView(savedInstanceState);
  }

  @Override
  public void onNewBundle(Bundle args) {
    this.supportDelegate.onNewBundle(args);
  }

  @Override
  public void onPause() {
    super.onPause();
    this.supportDelegate.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    this.supportDelegate.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    this.supportDelegate.onSaveInstanceState(outState);
  }

  @Override
  public void onSupportInvisible() {
    this.supportDelegate.onSupportInvisible();
  }

  @Override
  public void onSupportVisible() {
    this.supportDelegate.onSupportVisible();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Under BaseFragment the swipe-back delegate gets the wrapper from wrapWithSwipeBack here, not
    // the inner root.
    this.swipeBackDelegate.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void post(Runnable runnable) {
    this.supportDelegate.post(runnable);
  }

  @Override
  public void putNewBundle(Bundle newBundle) {
    this.supportDelegate.putNewBundle(newBundle);
  }

  @Override
  public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
    this.supportDelegate.setFragmentAnimator(fragmentAnimator);
  }

  @Override
  public void setFragmentResult(int resultCode, Bundle bundle) {
    this.supportDelegate.setFragmentResult(resultCode, bundle);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Forwarded so the delegate's visibility tracking also follows pager visibility hints.
    this.supportDelegate.setUserVisibleHint(isVisibleToUser);
  }

  public void start(ISupportFragment toFragment) {
    this.supportDelegate.start(toFragment);
  }

  public void startWithPop(ISupportFragment toFragment) {
    // Starts toFragment and removes this fragment from the stack.
    this.supportDelegate.startWithPop(toFragment);
  }

  public View wrapWithSwipeBack(View rootView) {
    // Returns a swipe-back container holding rootView. The caller returns the container from
    // onCreateView and keeps rootView for view lookups.
    return this.swipeBackDelegate.attachToSwipeBack(rootView);
  }

  public void setSwipeBackEnabled(boolean enabled) {
    // Turns swipe-to-dismiss on or off for this fragment.
    this.swipeBackDelegate.setSwipeBackEnable(enabled);
  }
}
