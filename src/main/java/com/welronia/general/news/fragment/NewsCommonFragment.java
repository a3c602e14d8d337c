/*
 * Shows the news feed of one column with pull-to-refresh and load-more. newInstance stores the
 * column id in the arguments and onCreate reads it back, and every refresh and loadMore request to
 * NewsViewModel uses that id. The refresh observer treats a first item of type "1" as a banner
 * carrier: its banners become a list header and the item is dropped before the rest replaces the
 * adapter data. Load-more results are appended, and the load-state observer stops both indicators
 * and shows the empty view when the list has no rows. Refresh and load-more listeners are attached
 * in onLoadServiceReady, while the first fetch comes from loadData.
 */
package com.welronia.general.news.fragment;

import android.graphics.Outline;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.welronia.general.commonbiz.http.object.vo.NewsItemBannerVo;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.commonbiz.news.NewsMultipleAdapter;
import com.welronia.general.commonbiz.widget.LineIndicator;
import com.welronia.general.news.R;
import com.welronia.general.news.adapter.MyBannerAdapter;
import com.welronia.general.news.mvvm.ViewModelFactory;
import com.welronia.general.news.mvvm.viewmodel.NewsViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.util.List;

public class NewsCommonFragment extends BaseMvvmFragment<NewsViewModel> {

    private NewsMultipleAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * 当前栏目id
     */
    private String columnId;

    /**
     * 是否处于刷新状态
     */
    private boolean refreshing;

    @Override
    protected ViewModelProvider.Factory getViewModelFactory() {
        return ViewModelFactory.getInstance(application);
    }

    @Override
    protected Class<NewsViewModel> getViewModelClass() {
        return NewsViewModel.class;
    }

    @Override
    protected void applyMonospaceFont() {
        super.applyMonospaceFont();
        // adapter is null until initContentView has run; afterwards every visible row is rebound
        // so it picks up the font change.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void observeViewModel() {
        viewModel.getLoadStateEvent().observe(this, state -> {
            // Both indicators are stopped for any state, so they never keep spinning after a
            // request ends, whatever its result.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // The empty view appears only for this state when the adapter holds no rows, so rows
            // from earlier loads stay visible.
            if (state.equals(TWO_INT)) {
                if (CollectionUtils.isEmpty(adapter.getData())) {
                    showEmpty();
                }
            }
        });
        viewModel.getRefreshLiveData().observe(this, data -> {
            // The update is posted through ThreadUtils so the adapter and refresh layout are
            // changed on the UI thread.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishRefresh();
                    // An empty or missing refresh result returns here, leaving the current rows
                    // and header in place.
                    if (data.getListData() == null || data.getListData().size() == 0) {
                        return;
                    }
                    //判断数据 广告
                    if ("1".equals(data.getListData().get(0).getType())) {
                        if (!CollectionUtils.isEmpty(data.getListData().get(0).getBanner())) {
                            addBanner(data.getListData().get(0).getBanner());
                        } else {
                            adapter.removeAllHeaderView();
                        }
                        data.getListData().remove(0);
                    } else {
                        adapter.removeAllHeaderView();
                    }
                    adapter.setNewData(data.getListData());
                }
            });

        });
        viewModel.getLoadMoreLiveData().observe(this, data -> {
            refreshLayout.finishLoadMore();
            // An empty page still passes through addData.
            if (CollectionUtils.isEmpty(data.getListData())) {
                // An empty page marks the end of the feed, which stops further load-more triggers
                // until the state is reset.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            adapter.addData(data.getListData());
        });
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments columnId stays null and that null is what the view model receives.
            columnId = bundle.getString("column_id");
        }
    }

    @Override
    protected boolean showsTitleBar() {
        return false;
    }

    @Override
    protected void initContentView(View view) {
        refreshLayout = findView(R.id.refreshLayout);
        initRecyclerView();
    }

    @Override
    protected void onRetry(View v) {
        super.onRetry(v);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setSwipeBackEnabled(false);
    }

    @Override
    public void loadData() {
        viewModel.refresh(columnId);
    }

    private void initRecyclerView() {
        adapter = new NewsMultipleAdapter(attachedContext, null);
        recyclerView = findView(R.id.recyclerview);
        // A single span makes the grid behave as a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(attachedContext, 1));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    private RecyclerView recyclerView;
    private Banner banner;

    /**
     * The id is kept under "column_id", the same key onCreate reads.
     */
    public static NewsCommonFragment newInstance(String columnId) {
        NewsCommonFragment fragment = new NewsCommonFragment();
        Bundle arguments = new Bundle();
        arguments.putString("column_id", columnId);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void addBanner(List<NewsItemBannerVo> datas) {
        // Width is the screen width minus 30dp (the two 15dp margins) and height keeps 16:9 with
        // integer division; for example 990px wide gives 990*9/16 = 556px high.
        int bannerWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f);
        int bannerHeight = bannerWidth * 9 / 16;
        // Any old header is removed first so repeated refreshes never stack banners.
        adapter.removeAllHeaderView();
        View headerView = LayoutInflater.from(attachedContext).inflate(R.layout.fragment_subject_header, null);
        banner = headerView.findViewById(R.id.banner);
        RecyclerView.LayoutParams bannerLayoutParams = new RecyclerView.LayoutParams(bannerWidth, bannerHeight);
        bannerLayoutParams.setMargins(SizeUtils.dp2px(15f), 0, SizeUtils.dp2px(15f), 0);
        banner.setLayoutParams(bannerLayoutParams);
        LineIndicator indicator = new LineIndicator(attachedContext);
        banner.setIndicator(indicator);
        banner.setAdapter(new MyBannerAdapter(attachedContext, datas));
        banner.isAutoLoop(true);
        adapter.addHeaderView(banner);
        //圆角 banner
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline follows the banner's current size, so the rounded corners fit after
                // layout; setClipToOutline then makes the drawing follow that shape.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), getResources().getDimension(R.dimen.dp_4));
            }
        });
        banner.setClipToOutline(true);
    }


    @Override
    public void onSupportInvisible() {
        // Asks the adapter to stop its video helper whenever this page stops being visible.
        adapter.stopVideoHelper();
    }


    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshing = true;
                // A pull-to-refresh sends the same request as loadData, so its result goes through
                // the same refresh observer.
                viewModel.refresh(columnId);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadMore(columnId);
            }
        });
    }


}
