/*
 * Shows one paged message list, requested from UserViewModel with 0 as the first argument, with
 * pull-to-refresh and load-more. loadData and pull-to-refresh ask for page 0. Load-more asks for
 * the page after currentPage, which the list observer updates from each response's page info. The
 * observer replaces the adapter contents on a first page and appends otherwise, then closes both
 * refresh indicators, marking no more data on the last page.
 */
package com.welronia.general.mine.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.CollectionUtils;
import com.welronia.general.common.util.log.TLog;
import com.welronia.general.common.widget.SpaceItemDecoration;
import com.welronia.general.commonbiz.http.object.base.page.BaseListVo;
import com.welronia.general.commonbiz.http.object.base.page.PageInfo;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.mine.R;
import com.welronia.general.mine.fragment.adapter.MsgListMultipleAdapter;
import com.welronia.general.mine.http.vo.MsgListItemVo;
import com.welronia.general.mine.mvvm.ViewModelFactory;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/msg/mine")
public class MsgMineFragment extends BaseMvvmFragment<UserViewModel> {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Page number last reported by the server; loadNextPage requests the one after it.
     */
    private int currentPage = 0;

    MsgListMultipleAdapter adapter;

    @Override
    protected void observeViewModel() {
        viewModel.getMsgList().observe(this, new Observer<BaseListVo<MsgListItemVo>>() {
            @Override
            public void onChanged(BaseListVo<MsgListItemVo> listData) {
                List<MsgListItemVo> items = listData.getItems();
                PageInfo meta = listData.getMeta();

                // Taken from the response rather than counted locally, so a response that reports
                // page 0 makes the next load-more ask for page 1.
                currentPage = meta.getCurrent_page();

                if (meta.isFirstPage()) {
                    // setList replaces everything, so a refresh drops pages appended before it;
                    // the choice between the empty view and the content is made only on a first
                    // page.
                    adapter.setList(items);
                    updateListState(items);
                } else {
                    adapter.addData(items);
                }

                // Both indicators are closed in either branch because this one observer serves
                // refresh and load-more and cannot tell which of them started the request.
                if (meta.isLastPage()) {
                    // On the last page the no-more-data variants are used, so the footer shows
                    // that nothing is left to load.
                    refreshLayout.finishRefreshWithNoMoreData();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // Every failure, from refresh or load-more, logs the message and finishes the refresh
        // layout; the error view shows only while no message is listed.
        viewModel.getMsgError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                TLog.e(s);
                // Passing false closes each indicator as unsuccessful rather than as a normal
                // finish.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                if (CollectionUtils.isEmpty(adapter.getData())) {
                    showError();
                }
            }
        });
    }

    @Override
    protected Class<UserViewModel> getViewModelClass() {
        return UserViewModel.class;
    }

    @Override
    protected ViewModelProvider.Factory getViewModelFactory() {
        return ViewModelFactory.getInstance(application);
    }

    @Override
    public void loadData() {
        // The first load makes the same page-0 request as pull-to-refresh, so its response takes
        // the same path through the list observer.
        showInit();
        refreshPage();
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();

        // 下拉刷新与上拉加载监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 0, and the observer then replaces the whole
                // list.
                refreshPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadNextPage();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setSwipeBackEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg_mine;
    }

    @Override
    protected void initContentView(View rooView) {
        refreshLayout = findView(R.id.refreshLayoutMyMsg);
        recyclerView = findView(R.id.recylerviewMyMsg);

        // The adapter starts with an empty list, so the error observer's empty check is true until
        // a page arrives.
        adapter = new MsgListMultipleAdapter(getActivity(), new ArrayList<>());

        // A grid with one column lays the items out as a single vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(attachedContext, 1));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SpaceItemDecoration(15, 0));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected boolean isLazyInitView() {
        return false;
    }

    @Override
    protected boolean showsTitleBar() {
        return true;
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Example: after a response reporting page 2, load-more requests page 3 with the same
        // first argument, 0, that refreshPage uses.
        viewModel.loadMsgList(0, currentPage + 1);
    }

    /**
     * 刷新第 0 页
     */
    private void refreshPage() {
        viewModel.loadMsgList(0, 0);
    }

    /**
     * 更新页面加载或者加载完成之后的状态值
     *
     * @param items
     */
    private void updateListState(List<MsgListItemVo> items) {
        // An empty first page shows the empty view instead of a blank list.
        if (CollectionUtils.isEmpty(items)) {
            showEmpty();
        } else {
            loadService.showSuccess();
        }
    }
}
