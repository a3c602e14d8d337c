/*
 * Creates the ViewModel in onBeforeInit, which BaseFragment calls in onCreateView after the title
 * bar and before the content layout, so viewModel exists before initContentView. The ViewModel's
 * LiveData events are first mapped to BaseFragment's state methods, then observeViewModel lets the
 * subclass add its own observers.
 */
package com.welronia.general.commonbiz.mvvm.view;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.welronia.general.commonbiz.mvvm.viewmodel.BaseViewModel;

public abstract class BaseMvvmFragment<VM extends BaseViewModel<?>> extends BaseFragment {

  /**
   * Boxed constants; comparing them with an int unboxes them, so data.size() == ZERO_INT is 0 == 0
   * for an empty list.
   */
  protected static final Integer ZERO_INT = 0;
  protected static final Integer TWO_INT = 2;

  protected VM viewModel;

  /**
   * Runs once the ViewModel exists: the page observes its own ViewModel events here.
   */
  protected abstract void observeViewModel();

  /**
   * 告诉页面使用什么ViewModel
   */
  protected abstract Class<VM> getViewModelClass();

  /**
   * 告诉fragment使用什么VM工厂来创建ViewModel
   */
  protected abstract ViewModelProvider.Factory getViewModelFactory();

  protected VM createViewModel() {
    return ViewModelProviders.of(this, getViewModelFactory()).get(getViewModelClass());
  }

  @Override
  protected void initLoadService() {
    // Each freshly set-up LoadService then starts on the init view instead of the content.
    super.initLoadService();
    //设置初始状态
    showInit();
  }

  @Override
  protected void onBeforeInit() {
    // bindViewModelEvents and observeViewModel dereference viewModel, so setupViewModel must run
    // first.
    setupViewModel();
    bindViewModelEvents();
    observeViewModel();
  }

  protected void bindViewModelEvents() {
    // The fragment itself is the lifecycle owner, so LiveData delivers these events only while it
    // is at least started.
    viewModel.getInitEvent().observe(this, o -> showInit());
    viewModel.getLoadingEvent().observe(this, msg -> showLoadingTip(msg));
    viewModel.getLoadingDialogEvent().observe(this, msg -> showLoading(msg));
    // Ends the loading popup and the in-page loading view alike.
    viewModel.getDismissLoadingEvent().observe(this, o -> {
      hideLoadingTip();
      dismissLoading();
    });
    viewModel.getEmptyEvent().observe(this, o -> showEmpty());
    viewModel.getErrorEvent().observe(this, msg -> showErrorMessage(msg));
    viewModel.getFinishEvent().observe(this, o -> pop());
    viewModel.getContentEvent().observe(this, o -> showContent());
  }

  protected void setupViewModel() {
    viewModel = createViewModel();
    //观察者模式
    getLifecycle().addObserver(viewModel);
  }
}
