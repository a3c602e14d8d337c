/*
 * Adds Fragmentation's fragment stack and swipe-back support to an RxAppCompatActivity by
 * forwarding the ISupportActivity and ISwipeBackActivity methods to a SupportActivityDelegate and
 * a SwipeBackActivityDelegate. Both delegates are built with this activity at construction and
 * receive onCreate and onPostCreate after super. The support delegate is torn down before
 * super.onDestroy. Back presses and touch dispatch pass through the support delegate first.
 */
package com.welronia.general.commonbiz.mvvm.view;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation_swipeback.core.ISwipeBackActivity;
import me.yokeyword.fragmentation_swipeback.core.SwipeBackActivityDelegate;

public abstract class SupportActivity extends RxAppCompatActivity implements ISupportActivity, ISwipeBackActivity {

  /**
   * Package-private, so classes in this package can reach both delegates directly.
   */
  final SupportActivityDelegate delegate = new SupportActivityDelegate(this);
  final SwipeBackActivityDelegate swipeBackDelegate = new SwipeBackActivityDelegate(this);

  @Override
  public boolean swipeBackPriority() {
    return swipeBackDelegate.swipeBackPriority();
  }

  public void setSwipeBackEnabled(boolean enabled) {
    swipeBackDelegate.setSwipeBackEnable(enabled);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // When the delegate returns true the event counts as handled and super never sees it.
    return this.delegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
  }

  @Override
  public ExtraTransaction extraTransaction() {
    return this.delegate.extraTransaction();
  }

  public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
    return SupportHelper.findFragment(this.getSupportFragmentManager(), fragmentClass);
  }

  @Override
  public FragmentAnimator getFragmentAnimator() {
    return this.delegate.getFragmentAnimator();
  }

  @Override
  public SupportActivityDelegate getSupportDelegate() {
    return this.delegate;
  }

  /**
   * Asks SupportHelper for the top ISupportFragment in this activity's support fragment manager.
   */
  public ISupportFragment getTopFragment() {
    return SupportHelper.getTopFragment(this.getSupportFragmentManager());
  }

  /**
   * Puts the first fragment of the stack into the container with id containerId.
   */
  public void loadRootFragment(int containerId, @NonNull ISupportFragment toFragment) {
    this.delegate.loadRootFragment(containerId, toFragment);
  }

  /**
   * Final, so every back press goes through the delegate; subclasses change back handling by
   * overriding onBackPressedSupport instead.
   */
  @Override
  public final void onBackPressed() {
    this.delegate.onBackPressed();
  }

  @Override
  public void onBackPressedSupport() {
    this.delegate.onBackPressedSupport();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the activity's own setup is done before the delegates start.
    this.delegate.onCreate(savedInstanceState);
    this.swipeBackDelegate.onCreate(savedInstanceState);
  }

  @Override
  public FragmentAnimator onCreateFragmentAnimator() {
    return this.delegate.onCreateFragmentAnimator();
  }

  @Override
  protected void onDestroy() {
    // Delegate teardown comes before super.onDestroy, while the activity is still intact.
    this.delegate.onDestroy();
    super.onDestroy();
  }

  @Override
  protected void onPostCreate(@Nullable Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    this.delegate.onPostCreate(savedInstanceState);
    this.swipeBackDelegate.onPostCreate(savedInstanceState);
  }

  public void pop() {
    this.delegate.pop();
  }

  @Override
  public void post(Runnable runnable) {
    this.delegate.post(runnable);
  }

  @Override
  public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
    this.delegate.setFragmentAnimator(fragmentAnimator);
  }

  public void start(ISupportFragment toFragment) {
    this.delegate.start(toFragment);
  }

  public void start(ISupportFragment toFragment, int launchMode) {
    this.delegate.start(toFragment, launchMode);
  }
}
