/*
 * Runs a full-screen search page: each edit of the input toggles the history and hot-word panel
 * and, after 400 ms with no further edits, a handler message starts a page-0 query and saves the
 * text to the local search history. Results come back through the view model's global search
 * event, and each delivery rebuilds the grouped header on the first page, replaces or appends the
 * news rows, and sets the load-more state. currentPage ties these steps together: the handler
 * resets it, renderNewsList copies it from the server's page meta, and load-more requests the page
 * after it. Tapping a hot word or history chip writes the word into the input, which triggers the
 * same delayed search.
 */
package com.welronia.general.home.fragment.globalsearch;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.welronia.general.common.database.ObjectBoxClient;
import com.welronia.general.common.database.SearchHistoryEntity;
import com.welronia.general.common.database.SearchHistoryObjectBoxClient;
import com.welronia.general.common.imageloader.ImageLoaderClient;
import com.welronia.general.common.util.ToastUtil;
import com.welronia.general.commonbiz.R;
import com.welronia.general.commonbiz.AppContextHolder;
import com.welronia.general.commonbiz.SearchHintHelper;
import com.welronia.general.commonbiz.PageRouter;
import com.welronia.general.commonbiz.http.object.base.page.PageInfo;
import com.welronia.general.commonbiz.http.object.vo.NewsItemVo;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.commonbiz.mvvm.view.SupportFragment;
import com.welronia.general.commonbiz.news.NewsMultipleAdapter;
import com.welronia.general.home.http.bean.GlobalSearchBean;
import com.welronia.general.home.http.bean.GlobalSearchHeaderItemBean;
import com.welronia.general.home.http.vo.GlobalSearchNewsListVo;
import com.welronia.general.home.mvvm.ViewModelFactory;
import com.welronia.general.home.mvvm.viewmodel.HomeViewModel;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;

/**
 * 全局搜索
 *
 */
@Route(path = "/common/global/search")
public class GlobalSearchFragment extends BaseMvvmFragment<HomeViewModel> {
    /**
     * Holds the news rows plus one header view and, when set, an empty or error layout; it is
     * created in initContentView, and the show* callbacks check it for null before use.
     */
    private NewsMultipleAdapter resultAdapter;

    private ScrollView historyAndHotScroll;
    private LinearLayout searchInputContainer;
    private EditText searchInput;
    private ImageView clearSearchIcon;
    private TextView cancelView;
    private SmartRefreshLayout resultRefreshLayout;
    private RecyclerView resultRecyclerView;
    private LinearLayout historyContainer;
    private ChipGroup historyChipGroup;
    private ImageView deleteHistoryIcon;
    private View dividerBetweenHistoryAndHot;
    private GridLayout hotSearchGrid;

    @Override
    protected boolean showsTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_global_search;
    }

    @Override
    protected void initContentView(View rootView) {
        // Must run first, because every later step here reads the view fields it assigns.
        initViews();
        setupSearchBar();
        refreshHistory();
        // The hot words arrive later through getHotSearchEvent and are drawn by renderHotSearch.
        viewModel.loadHotSearch();
        resultAdapter = new NewsMultipleAdapter(getContext(), null);
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        resultRecyclerView.setAdapter(resultAdapter);
    }

    @Override
    protected void observeViewModel() {
        // The three steps run in this order for every delivery: the header is placed first, then
        // the rows, and finally the empty check, which can replace the rows with an empty list and
        // the empty layout.
        viewModel.getGlobalSearchEvent().observe(this, globalSearchBean -> {
            updateHeader(globalSearchBean);
            renderNewsList(globalSearchBean);
            checkEmptyResult(globalSearchBean);
        });
        viewModel.getHotSearchEvent().observe(this, strings -> {
            renderHotSearch(strings);
        });
    }

    /**
     * 检查 返回的结果是否为空，为空展示空页面
     */
    private void checkEmptyResult(GlobalSearchBean globalSearch) {
        // Builds the same paged view as updateHeader and renderNewsList do for this bean.
        GlobalSearchNewsListVo newsPagination = globalSearch.getEsPagination().transform();
        List<GlobalSearchHeaderItemBean> headerItems = globalSearch.getEsNoPaginationList();
        List<NewsItemVo> news = newsPagination.getItems();
        // On the first page the empty layout appears only when both news and header groups are
        // empty, so a query with no news but two header groups still shows those groups; on a
        // later page an empty item list is treated as a failed load and only toasts.
        if(newsPagination.getMeta().isFirstPage()){
            if(CollectionUtils.isEmpty(news) && CollectionUtils.isEmpty(headerItems)){
                showEmpty();
            }
        }else{
            if(CollectionUtils.isEmpty(news)){
                ToastUtil.showToast("请求失败");
            }
        }
    }


    private void updateHeader(GlobalSearchBean globalSearch) {
        GlobalSearchNewsListVo newsPagination = globalSearch.getEsPagination().transform();
        List<GlobalSearchHeaderItemBean> headerItems = globalSearch.getEsNoPaginationList();
        List<NewsItemVo> news = newsPagination.getItems();
        // Only the first page rebuilds the header, and later pages keep it; with no news, false is
        // passed so the trailing news label and its divider are left out.
        if(newsPagination.getMeta().isFirstPage()){
            View headerView;
            if(CollectionUtils.isEmpty(news)){
                headerView = buildHeaderView(headerItems, false);
            }else{
                headerView = buildHeaderView(headerItems, true);
            }
            // Clearing first keeps repeated searches from stacking one header per query.
            resultAdapter.removeAllHeaderView();
            // An empty or error view left by the previous query would hide the new header.
            resultAdapter.removeEmptyView();
            resultAdapter.addHeaderView(headerView);
        }
    }

    /**
     * Page index last reported by the server for the current query; the handler resets it to 0 for
     * a new search and renderNewsList overwrites it from the meta.
     */
    private int currentPage = 0;

    private void renderNewsList(GlobalSearchBean globalSearch) {
        GlobalSearchNewsListVo newsPagination = globalSearch.getEsPagination().transform();
        List<NewsItemVo> news = newsPagination.getItems();
        PageInfo meta = newsPagination.getMeta();
        // Taken from the response rather than counted locally, so loadNextPage follows the
        // server's own page numbering.
        currentPage = meta.getCurrent_page();
        // The first page replaces the rows; any later page appends to them.
        if (meta.isFirstPage()) {
            resultAdapter.setNewData(news);
        } else {
            resultAdapter.addData(news);
        }
        // On the last page both refresh and load-more finish with the no-more-data flag, which
        // stops the footer from asking for further pages.
        if (meta.isLastPage()) {
            resultRefreshLayout.finishRefreshWithNoMoreData();
            resultRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            resultRefreshLayout.finishRefresh();
            resultRefreshLayout.finishLoadMore();
        }
    }

    private void loadNextPage() {
        // Requests the page after the last one received, using the input's current text and the
        // same page size of 10 that the handler uses.
        viewModel.searchGlobal(searchInput.getText().toString(), currentPage + 1, 10);
    }

    /**
     * Target of the delayed search: any message reads the input at handling time, so it always
     * searches the latest text; empty text clears the header and rows instead of querying.
     * loadData and the retry taps on the error and empty layouts also post to it.
     */
    Handler searchHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String content = searchInput.getText().toString();
            if(TextUtils.isEmpty(content)){
                resultAdapter.removeAllHeaderView();
                resultAdapter.setNewData(null);
            }else{
                // A new query always starts from page 0, whatever page the previous query reached.
                currentPage = 0;
                viewModel.searchGlobal(content, currentPage, 10);
                SearchHistoryEntity searchHistoryEntity = new SearchHistoryEntity();
                searchHistoryEntity.searchText = content;
                // The timestamp orders entries for queryFirst20AllWithTimeDesc, so the newest
                // search appears first among the chips.
                searchHistoryEntity.searchTimeMillis = System.currentTimeMillis();
                SearchHistoryObjectBoxClient.getInstance().createOrUpdate(searchHistoryEntity, content);
                // Redraws the chips so the term just searched appears without reopening the page.
                refreshHistory();
            }
        }
    };

    /**
     * Rebuilds all chips from storage each time, showing at most 20 entries, newest first; when
     * none are stored, the history block and its divider are hidden.
     */
    private void refreshHistory(){
        historyChipGroup.removeAllViews();
        List<SearchHistoryEntity> searchHistoryEntities = SearchHistoryObjectBoxClient.getInstance().queryFirst20AllWithTimeDesc();
        if(!CollectionUtils.isEmpty(searchHistoryEntities)){
            // renderHotSearch hides this same divider when there are no hot words, so whichever of
            // the two methods runs last decides whether it shows.
            dividerBetweenHistoryAndHot.setVisibility(View.VISIBLE);
            historyContainer.setVisibility(View.VISIBLE);
            for (SearchHistoryEntity searchHistoryEntity : searchHistoryEntities) {
                historyChipGroup.addView(createHistoryChip(searchHistoryEntity.searchText));
            }
        }else{
            dividerBetweenHistoryAndHot.setVisibility(View.GONE);
            historyContainer.setVisibility(View.GONE);
        }
    }


    @Override
    public void loadData() {
        // The null check matters because onDestroy clears the handler; the message has no delay,
        // so the search runs on the next pass of the message loop.
        if(searchHandler!=null) {
            searchHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text brings back the history and hot-word panel; INVISIBLE keeps the clear
                // icon's space in the layout, so the input does not change width as it toggles.
                if(TextUtils.isEmpty(s.toString())){
                    clearSearchIcon.setVisibility(View.INVISIBLE);
                    historyAndHotScroll.setVisibility(View.VISIBLE);
                }else{
                    clearSearchIcon.setVisibility(View.VISIBLE);
                    historyAndHotScroll.setVisibility(View.GONE);
                }

                // Dropping pending messages before posting a new delayed one means only the last
                // edit in a burst of typing fires: typing three letters within 400 ms of each
                // other gives one search for the full text.
                searchHandler.removeCallbacksAndMessages(null);
                searchHandler.sendEmptyMessageDelayed(0, 400);
            }
        });

        clearSearchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through afterTextChanged, so the panel reappears and the delayed
                // handler clears the results.
                searchInput.setText("");
            }
        });
        deleteHistoryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes every stored history entry; refreshHistory then finds none and hides the
                // history block.
                ObjectBoxClient.getInstance().deleteAll(SearchHistoryEntity.class);
                refreshHistory();
            }
        });

        resultRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more is the only paging path, since setupSearchBar turns pull-to-refresh
                // off.
                loadNextPage();
            }
        });
    }


    /**
     * Adds, for each group, a name row, one row per child, and then a divider. The divider is
     * skipped after the last group unless the news label follows. The news label is appended last
     * when needShowNewsLabel is true.
     */
    private View buildHeaderView(List<GlobalSearchHeaderItemBean> headerItems, boolean needShowNewsLabel) {
        View headerContainer = LayoutInflater.from(getActivity()).inflate(R.layout.item_global_search_header, null);
        LinearLayout headerLayoutContainer = headerContainer.findViewById(R.id.headerContainer);

        for(int i=0; i<headerItems.size(); i++){
            GlobalSearchHeaderItemBean globalSearchHeaderItemBean = headerItems.get(i);
            View groupNameView = LayoutInflater.from(getActivity()).inflate(R.layout.item_global_search_group_name, null);
            TextView groupName = groupNameView.findViewById(R.id.tvGroupName);
            groupName.setText(globalSearchHeaderItemBean.getTypeName());
            headerLayoutContainer.addView(groupNameView);

            List<GlobalSearchHeaderItemBean.HeadItemChildBean> children = globalSearchHeaderItemBean.getResultList();
            for (GlobalSearchHeaderItemBean.HeadItemChildBean child : children) {
                View childView;
                // Groups whose type is "200" use the icon-and-title row; every other type gets a
                // title-only row.
                if("200".equals(globalSearchHeaderItemBean.getType())){
                    childView = LayoutInflater.from(getActivity()).inflate(R.layout.item_global_search_onepic_onetitle, null);
                    ImageView imageView = childView.findViewById(R.id.ivIcon);
                    TextView title = childView.findViewById(R.id.tvTitle);
                    ImageLoaderClient.display(imageView, child.getIconUrl(), R.drawable.picture_image_placeholder);
                    // Html.fromHtml renders any markup in the name as styled text instead of
                    // showing the raw tags.
                    title.setText(Html.fromHtml(child.getName()));
                }else{
                    // 只包含一个title
                    childView = LayoutInflater.from(getActivity()).inflate(R.layout.item_global_search_onetitle, null);
                    TextView title = childView.findViewById(R.id.tvTitle);
                    title.setText(Html.fromHtml(child.getName()));
                }
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each row opens the route and parameter map carried by its own child
                        // item.
                        PageRouter.navigate(child.getPageRouter(), child.getPageParamsMap());
                    }
                });
                headerLayoutContainer.addView(childView);
            }

            // For two groups with news present this gives name, rows, divider, name, rows,
            // divider, news label; without news the second divider is dropped, so nothing trails
            // the last group.
            if (i != headerItems.size() - 1 || needShowNewsLabel) {
                View dividerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_global_search_group_divider, null);
                headerLayoutContainer.addView(dividerView);
            }
        }

        if(needShowNewsLabel){
            View groupNameView = LayoutInflater.from(getActivity()).inflate(R.layout.item_global_search_group_name, null);
            TextView groupName = groupNameView.findViewById(R.id.tvGroupName);
            groupName.setText("新闻");
            headerLayoutContainer.addView(groupNameView);
        }

        return headerContainer;
    }


    @Override
    public void showErrorMessage(String error) {
        if(resultAdapter!=null){
            // The error layout shows when the row list is empty, which is why the next line sets
            // an empty list; the message goes into textView4.
            resultAdapter.setEmptyView(R.layout.common_layout_error);
            resultAdapter.setNewData(new ArrayList<>());
            View emptyView = resultAdapter.getEmptyLayout();
            TextView errorView = emptyView.findViewById(R.id.textView4);
            errorView.setText(error);
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retries through the handler, so it searches whatever text the input holds at
                    // tap time.
                    searchHandler.sendEmptyMessage(0);
                }
            });
        }
    }

    @Override
    public void showInit() {
        if(resultAdapter!=null) {
            // Swaps in the initial-state layout and clears the rows so that layout becomes
            // visible.
            resultAdapter.setEmptyView(R.layout.common_layout_init);
            resultAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void showEmpty() {
        if(resultAdapter!=null) {
            // Same pattern as showErrorMessage, but with the empty layout and no message text.
            resultAdapter.setEmptyView(R.layout.common_layout_empty);
            resultAdapter.setNewData(new ArrayList<>());
            View emptyView = resultAdapter.getEmptyLayout();
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchHandler.sendEmptyMessage(0);
                }
            });
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Stops the adapter's video helper whenever the page is hidden.
        resultAdapter.stopVideoHelper();
    }

    @Override
    protected Class<HomeViewModel> getViewModelClass() {
        return HomeViewModel.class;
    }

    @Override
    protected ViewModelProvider.Factory getViewModelFactory() {
        return ViewModelFactory.getInstance(AppContextHolder.getAppContext());
    }


    /**
     * Sets a vertical animator on the new fragment and pushes it onto the given activity's
     * fragment stack.
     */
    public static void open(BaseActivity activity){
        SupportFragment searchFragment = new GlobalSearchFragment();
        searchFragment.setFragmentAnimator(new DefaultVerticalAnimator());
        activity.start(searchFragment);
    }

    private void initViews(){
        loadService.showSuccess();
        searchInputContainer = findView(R.id.searchInputContainer);
        searchInput = findView(R.id.etSearch);
        clearSearchIcon = findView(R.id.ivClearSearchInput);
        cancelView = findView(R.id.tvCancel);
        resultRefreshLayout = findView(R.id.resultContainer);
        resultRecyclerView = findView(R.id.rvResult);

        historyAndHotScroll = findView(R.id.svHistoryAndHot);

        historyContainer = findView(R.id.historyContainer);
        historyChipGroup = findView(R.id.historyChipGroup);
        deleteHistoryIcon = findView(R.id.ivDeleteHistory);
        dividerBetweenHistoryAndHot = findView(R.id.dividerBetweenHistoryAndHot);
        hotSearchGrid = findView(R.id.glHotSearch);
    }

    private void setupSearchBar(){
        this.searchInput.setHint(SearchHintHelper.getSearchHint());
        // Pull-to-refresh is off, so the refresh layout only serves load-more paging.
        this.resultRefreshLayout.setEnableRefresh(false);
        int paddingLeft = searchInputContainer.getPaddingLeft();
        int paddingTop = searchInputContainer.getPaddingTop();
        int paddingRight = searchInputContainer.getPaddingRight();
        int paddingBottom = searchInputContainer.getPaddingBottom();
        // Adds the status bar height to the existing top padding so the bar sits below the status
        // bar; it runs once from initContentView, and a second call would add the height again.
        searchInputContainer.setPadding(paddingLeft, paddingTop + StatusBarUtils.getStatusBarHeight(getActivity()),
                paddingRight, paddingBottom);
    }


    /**
     * 热词初始化
     */
    private TextView createHotWordView(final String searchWords) {
        // Builds one single-line hot-word cell that ellipsizes long words and has 15 dp of
        // vertical padding.
        final TextView textView = new TextView(getActivity());
        textView.setTextColor(ColorUtils.getColor(R.color.textColorAccent));
        textView.setTextSize(14);
        textView.setText(searchWords);
        textView.setPadding(0, SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15));
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = textView.getText().toString();
                if(!TextUtils.isEmpty(content)){
                    // Setting the text starts the delayed search through the TextWatcher, and
                    // moving the cursor to the end leaves the word ready for further typing.
                    searchInput.setText(content);
                    searchInput.setSelection(content.length());
                }
            }
        });
        return textView;
    }

    /**
     * Redraws all cells each time; an empty or null list hides the grid and the divider above it.
     */
    private void renderHotSearch(List<String> hotWords) {
        this.hotSearchGrid.removeAllViews();
        if (!CollectionUtils.isEmpty(hotWords)) {
            hotSearchGrid.setVisibility(View.VISIBLE);
            for (String hotWord : hotWords) {
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                // Weight 1 on both specs makes the cells share the grid's width and height evenly,
                // with placement left to the GridLayout.
                params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
                params.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
                this.hotSearchGrid.addView(createHotWordView(hotWord), params);
            }
        } else {
            dividerBetweenHistoryAndHot.setVisibility(View.GONE);
            hotSearchGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a history chip styled to match the hot words: same color and text size, light
     * background, 2 dp corners.
     */
    private Chip createHistoryChip(String searchWords) {
        final Chip chip = new Chip(getActivity());
        chip.setTextColor(ColorUtils.getColor(R.color.textColorAccent));
        chip.setTextSize(14);
        chip.setText(searchWords);
        chip.setEllipsize(TextUtils.TruncateAt.END);
        ChipDrawable chipDrawable = (ChipDrawable) chip.getChipDrawable();
        chipDrawable.setChipBackgroundColorResource(R.color.color_f8f8f8);
        chip.setChipCornerRadius(SizeUtils.dp2px(2));
        chip.setOnClickListener(v -> {
                String content = chip.getText().toString();
                // Like a hot word, a tapped chip fills the input and so triggers the delayed
                // search.
                if(!TextUtils.isEmpty(content)){
                    searchInput.setText(content);
                    searchInput.setSelection(content.length());
                }
        });
        return chip;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(searchHandler!=null){
            // Removing pending messages keeps a delayed search from running after the fragment is
            // destroyed; nulling the field makes the null check in loadData skip later calls.
            searchHandler.removeCallbacksAndMessages(null);
            searchHandler = null;
        }
    }
}
