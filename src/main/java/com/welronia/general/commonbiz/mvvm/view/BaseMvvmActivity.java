/*
 * Sets up the activity's ViewModel in onContentReady. It is obtained through ViewModelProviders
 * with the subclass class and factory, then registered as a lifecycle observer. Its LiveData
 * events are then bound to BaseActivity's view-state methods, and only after that is initViews
 * called.
 */
package com.welronia.general.commonbiz.mvvm.view;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.welronia.general.commonbiz.mvvm.viewmodel.BaseViewModel;

public abstract class BaseMvvmActivity<VM extends BaseViewModel<?>> extends BaseActivity {

  protected VM viewModel;

  /**
   * 全体要加载对应的VM类,使用 ViewModelProviders获取数据
   */
  public abstract Class<VM> getViewModelClass();

  /**
   * 创建VM的工厂类
   */
  public abstract ViewModelProvider.Factory getViewModelFactory();

  public abstract void initViews();

  private void initViewModel() {
    viewModel = createViewModel();
    //观察者模式
    getLifecycle().addObserver(viewModel);
  }

  /**
   * Fetches the VM through ViewModelProviders with the subclass factory.
   */
  public VM createViewModel() {
    // ViewModelProviders returns the instance already stored for this activity when there is one,
    // so the factory runs only on first request.
    return ViewModelProviders.of(this, getViewModelFactory()).get(getViewModelClass());
  }

  protected void observeViewModel() {
    viewModel.getInitEvent().observe(this, o -> showInitView());
    viewModel.getLoadingEvent().observe(this, s -> showLoading(s));
    viewModel.getEmptyEvent().observe(this, o -> showEmptyView());
    // A null or empty message shows the plain error view; any other text is shown as the message.
    viewModel.getErrorEvent().observe(this, msg -> {
      if (TextUtils.isEmpty(msg)) {
        showErrorView();
      } else {
        showErrorMessage(msg);
      }
    });
    viewModel.getFinishEvent().observe(this, o -> pop());
    viewModel.getContentEvent().observe(this, o -> showContent());
  }

  @Override
  public void onContentReady() {
    // Order matters: observeViewModel and initViews read viewModel, which initViewModel assigns.
    initViewModel();
    observeViewModel();
    initViews();
  }

}
