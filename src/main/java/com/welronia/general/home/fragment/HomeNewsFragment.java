/*
 * Shows one news column as a paged list inside a SmartRefreshLayout owned by the caller, which
 * newInstance stores directly on the fragment. loadData sets the column id as the view model's
 * keyword and requests page 0. Each NewsListDataVo result updates pageInfo, which the load-more
 * listener uses to ask for the next page. The adapter is built lazily in showInit, and showEmpty
 * and showError act only once it exists. Any load-state event turns off load more and shows the
 * error view until the next loadData.
 */
package com.welronia.general.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.welronia.general.commonbiz.http.object.base.page.PageInfo;
import com.welronia.general.commonbiz.http.object.vo.NewsItemVo;
import com.welronia.general.commonbiz.http.object.vo.NewsListDataVo;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.commonbiz.news.NewsMultipleAdapter;
import com.welronia.general.home.R;
import com.welronia.general.home.mvvm.ViewModelFactory;
import com.welronia.general.home.mvvm.viewmodel.HomeViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

/**
 * 新闻
 */
public class HomeNewsFragment extends BaseMvvmFragment<HomeViewModel> {

    private NewsMultipleAdapter adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Paging meta of the most recent response; it stays null until the first response arrives.
     */
    private PageInfo pageInfo;
    /**
     * Column read from the "column_id" argument in onCreate.
     */
    private String columnId;

    @Override
    protected Class<HomeViewModel> getViewModelClass() {
        return HomeViewModel.class;
    }

    @Override
    protected ViewModelProvider.Factory getViewModelFactory() {
        return ViewModelFactory.getInstance(application);
    }

    @Override
    protected void observeViewModel() {

        // The emitted integer is ignored, and every value leads to the error view. Load more stays
        // off until loadData turns it back on.
        viewModel.getLoadStateEvent().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                refreshLayout.setEnableLoadMore(false);


                showError();
            }
        });

        viewModel.getNewsListEvent().observe(this, new Observer<NewsListDataVo>() {
            @Override
            public void onChanged(NewsListDataVo dataVo) {
                pageInfo = dataVo.getMeta();
                // Only an empty first page shows the empty view. pageInfo is stored beforehand, so
                // an empty later page still updates paging in handleNewsData.
                if (dataVo.getMeta().isFirstPage() && CollectionUtils.isEmpty(dataVo.getListData()))
                    showEmpty();
                else {
                    handleNewsData(dataVo);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_news_list;
    }


    @Override
    protected void applyMonospaceFont() {
        super.applyMonospaceFont();
        // The adapter is null before showInit; once it exists, all rows are rebound after the base
        // class applies the font.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * The refresh layout is set on the instance rather than put in the Bundle, so it exists only
     * on fragments made through this method, and loadData and the listeners depend on it.
     */
    public static HomeNewsFragment newInstance(String columnId, SmartRefreshLayout refreshLayout) {
        HomeNewsFragment fragment = new HomeNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("column_id", columnId);
        fragment.setArguments(bundle);
        fragment.refreshLayout = refreshLayout;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            columnId = bundle.getString("column_id");
        }
    }

    @Override
    protected void initContentView(View view) {

    }

    @Override
    public void loadData() {
        // The keyword is set before the request so that page 0 is fetched for this column;
        // re-enabling load more undoes an earlier load-state error.
        viewModel.setKeyword(columnId);
        viewModel.loadNewsList(0);
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page after the one last received, e.g. current_page 2 gives page 3, or
                // the first page while none has arrived.
                viewModel.loadNewsList(pageInfo == null ? 0 : pageInfo.getCurrent_page() + 1);
            }
        });
    }

    @Override
    protected boolean showsTitleBar() {
        return false;
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setSwipeBackEnabled(false);
    }

    @Override
    public void onSupportInvisible() {
        // Stops the adapter's video helper whenever the fragment goes out of view.
        adapter.stopVideoHelper();
    }

    @Override
    public void showEmpty() {
        if (adapter != null) {
            adapter.setEmptyView(R.layout.common_layout_empty);
            adapter.setNewData(new ArrayList<>());
            // Tapping the empty layout retries through onRetry.
            adapter.getEmptyLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetry(v);
                }
            });
        }
    }

    @Override
    public void showError() {
        if (adapter != null) {
            adapter.setEmptyView(R.layout.common_layout_error);
            adapter.setNewData(new ArrayList<>());
            adapter.getEmptyLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetry(v);
                }
            });
        }
    }

    @Override
    public void showInit() {
        // The adapter and list are built once; later calls only show the init view and clear the
        // rows.
        if (adapter == null) {
            adapter = new NewsMultipleAdapter(attachedContext, null);
            recyclerView = findView(R.id.recyclerview);
            recyclerView.setLayoutManager(new GridLayoutManager(attachedContext, 1));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
        }
        adapter.setEmptyView(R.layout.common_layout_init);
        adapter.setNewData(new ArrayList<>());
    }

    /**
     * Uses the pageInfo just stored by the observer. The removal changes the response list in
     * place and applies to every page, not only the first. The empty check ran earlier, so a first
     * page holding a single type "1" item reaches setNewData with an empty list.
     */
    private void handleNewsData(NewsListDataVo dataVo) {
        /* 第一条数据类型为 1 时将其移出数据集合 */
        if (!CollectionUtils.isEmpty(dataVo.getListData())) {
            NewsItemVo itemVo = dataVo.getListData().get(0);
            if ("1".equals(itemVo.getType())) {
                dataVo.getListData().remove(0);
            }
        }

        // Ends the load-more animation; on the last page, further load-more requests are also
        // blocked.
        if (pageInfo.isLastPage()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }

        // The first page replaces the rows, as after loadData; later pages are appended.
        if (pageInfo.isFirstPage()) {
            adapter.setNewData(dataVo.getListData());
        } else {
            adapter.addData(dataVo.getListData());
        }


    }
}
