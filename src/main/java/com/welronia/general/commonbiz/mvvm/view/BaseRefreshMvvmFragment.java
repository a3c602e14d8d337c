/*
 * Connects a subclass-supplied SmartRefreshLayout and BaseQuickAdapter to a BaseRefreshViewModel.
 * Pull-to-refresh and load-more gestures call refresh or loadMore on the ViewModel, and the
 * results come back through two LiveData lists. A null list ends the gesture as failed, an empty
 * list ends it without changing the adapter, and a non-empty list replaces or appends the
 * adapter's data.
 */
package com.welronia.general.commonbiz.mvvm.view;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welronia.general.commonbiz.mvvm.viewmodel.BaseRefreshViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public abstract class BaseRefreshMvvmFragment<VM extends BaseRefreshViewModel<?, T>, T> extends BaseMvvmFragment<VM> implements
    OnRefreshLoadMoreListener {

  /**
   * Called from onLoadServiceReady, after initContentView, so it can return views from the
   * inflated layout; refreshLayout must be set because every result handler uses it.
   */
  @NonNull
  protected abstract BaseRefreshMvvmFragment<VM, T>.RefreshViews createRefreshViews();

  private BaseRefreshMvvmFragment<VM, T>.RefreshViews refreshViews;

  @Override
  protected void bindViewModelEvents() {
    super.bindViewModelEvents();
    //注册刷新和加载Data事件
    viewModel.getRefreshData().observe(this, data -> {
      // Example: a refresh yielding 0 items still finishes as successful but keeps the previous
      // adapter content.
      if (data == null) {
        refreshViews.refreshLayout.finishRefresh(false);
      } else {
        if (data.size() == ZERO_INT) {
          refreshViews.refreshLayout.finishRefresh(true);
        } else {
          refreshViews.refreshLayout.finishRefresh(true);
          setData(data);
        }
      }
    });
    viewModel.getLoadMoreData().observe(this, data -> {
      if (data == null) {
        refreshViews.refreshLayout.finishLoadMore(false);
      } else {
        if (data.size() == ZERO_INT) {
          // An empty page calls finishLoadMoreWithNoMoreData() and no data is appended.
          refreshViews.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
          refreshViews.refreshLayout.finishLoadMore(true);
          appendData(data);
        }
      }
    });
  }

  /**
   * 加载更多方法，这里处理默认的方法
   */
  protected void appendData(List<T> data) {
    // With no adapter set, the page is ignored, though the load-more gesture was already finished.
    if (refreshViews.adapter != null) {
      refreshViews.adapter.addData(data);
    }
  }


  /**
   * 刷新方法，这里处理默认的方法
   */
  protected void setData(List<T> data) {
    if (refreshViews.adapter != null) {
      refreshViews.adapter.setNewData(data);
    }
  }

  @Override
  public void onLoadServiceReady() {
    super.onLoadServiceReady();
    refreshViews = createRefreshViews();
    // The fragment receives both gestures and forwards them to the ViewModel.
    refreshViews.refreshLayout.setOnRefreshLoadMoreListener(this);
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    viewModel.loadMore();
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    viewModel.refresh();
  }

  /**
   * Inner and non-static so it shares T; the subclass fills adapter and refreshLayout before
   * returning it.
   */
  protected class RefreshViews {

    BaseQuickAdapter<T, BaseViewHolder> adapter;
    SmartRefreshLayout refreshLayout;

    public RefreshViews() {
    }
  }
}
