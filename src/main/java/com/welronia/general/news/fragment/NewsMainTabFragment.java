/*
 * Main news screen with a search bar, a column tab strip and one NewsCommonFragment page per
 * column. loadData asks NewsViewModel for columns and starts a location request. When columns
 * arrive, the observer takes the cached columns from UserSession if any exist; otherwise it copies
 * the server columns and numbers them. setupTabs then builds the pages and binds the
 * MagicIndicator to the ViewPager. The more-channel button opens NewsChannelEditFragment with the
 * current columns: a chosen position selects that page, and dismiss rebuilds every tab from the
 * cached columns.
 */
package com.welronia.general.news.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.CollectionUtils;
import com.welronia.general.commonbiz.AppContextHolder;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.SearchHintHelper;
import com.welronia.general.commonbiz.adapter.NewsColumnNavigatorAdapter;
import com.welronia.general.commonbiz.adapter.TFragmentPagerAdapter;
import com.welronia.general.commonbiz.http.object.vo.NewsColumnItemVo;
import com.welronia.general.commonbiz.launchprovider.PageLauncher;
import com.welronia.general.commonbiz.location.LocateClient;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.news.R;
import com.welronia.general.news.mvvm.ViewModelFactory;
import com.welronia.general.news.mvvm.viewmodel.NewsViewModel;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@Route(path = "/news/main")
public class NewsMainTabFragment extends BaseMvvmFragment<NewsViewModel> {

    private LinearLayout searchLayout;
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private TextView searchText;
    /**
     * Filled by the column observer and replaced by a copy of the cached columns when the
     * more-channel button is pressed.
     */
    private List<NewsColumnItemVo> columns;

    @Override
    protected ViewModelProvider.Factory getViewModelFactory() {
        return ViewModelFactory.getInstance(application);
    }

    @Override
    protected Class<NewsViewModel> getViewModelClass() {
        return NewsViewModel.class;
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    @Override
    protected boolean showsTitleBar() {
        return false;
    }

    @Override
    protected void observeViewModel() {
        viewModel.getColumnLiveData().observe(this, data -> {
            columns = new ArrayList<>();
            if (CollectionUtils.isEmpty(getCachedColumns())) {
                // index counts only columns whose level is not "0"; for example levels 0,1,2,1 get
                // positions -1,0,1,2.
                for (int i = 0, index = 0; i < data.getListData().size(); i++) {
                    NewsColumnItemVo columnEntity = new NewsColumnItemVo();
                    columnEntity.setColumn_id(data.getListData().get(i).getColumn_id());
                    columnEntity.setColumn_name(data.getListData().get(i).getColumn_name());
                    columnEntity.setLevel(data.getListData().get(i).getLevel());
                    // level为"0"的栏目不占用位置
                    int position;
                    if ("0".equals(data.getListData().get(i).getLevel())) {
                        position = -1;
                    } else {
                        position = index;
                        index = index + 1;
                    }
                    columnEntity.setPosition(position);
                    columns.add(columnEntity);
                }
            } else {
                applyColumns(data.getListData());
                // When a cache exists, its entries are the columns used for the tabs instead of
                // copies of the server list.
                columns.addAll(getCachedColumns());
            }
            setupTabs(columns);
        });
    }

    private void applyColumns(List<NewsColumnItemVo> data) {
    }

    private List<NewsColumnItemVo> getCachedColumns() {
        return UserSession.getColumns();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_tab;
    }

    @Override
    protected void initContentView(View view) {
        searchLayout = findView(R.id.ll_search);
        viewPager = findView(R.id.viewpager);
        magicIndicator = findView(R.id.magic_indicator);
        searchText = findView(R.id.search_text);
        // The hint is read again in onRevisible, so it is current each time the screen returns.
        searchText.setText(SearchHintHelper.getSearchHint(false));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setSwipeBackEnabled(false);
    }

    @Override
    public void loadData() {
        // The result arrives through the column observer set up in observeViewModel, which builds
        // the tabs; both location callbacks do nothing here.
        viewModel.loadColumns();
        LocateClient.getInstance().startLocation(new LocateClient.LocateCallback() {
            @Override
            public void onLocationReceived(BDLocation location) {
            }

            @Override
            public void onLocationFallback(LocateClient.LocationInfoEntity location) {
            }
        }, true);
    }

    private void setupTabs(List<NewsColumnItemVo> data) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Level "2" columns get no page, so page indexes count only the columns that pass this
            // test.
            if (!"2".equals(data.get(i).getLevel())) {
                fragments.add(NewsCommonFragment.newInstance(data.get(i).getColumn_id()));
                titles.add(data.get(i).getColumn_name());
            }

        }
        TFragmentPagerAdapter mTabAdapter = new TFragmentPagerAdapter(getChildFragmentManager(), fragments);
        // A limit equal to the page count keeps every tab fragment alive instead of recreating
        // pages while swiping.
        viewPager.setOffscreenPageLimit(titles.size());
        viewPager.setAdapter(mTabAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(attachedContext);
        commonNavigator.setAdapter(new NewsColumnNavigatorAdapter(titles, viewPager, 3f, 19f));
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.setSmoothScroll(true);
        // Binding keeps the tab strip's selection and scroll in step with the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageLauncher.openGlobalSearch();
            }
        });
        findView(R.id.news_more_channel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cached list wins when present; otherwise the editor gets whatever the
                // observer last built.
                if (!CollectionUtils.isEmpty(getCachedColumns())) {
                    columns = new ArrayList<>();
                    columns.addAll(getCachedColumns());
                }
                NewsChannelEditFragment.open(AppContextHolder.getInstance().getCurrentActivity(), columns, new NewsChannelEditFragment.OnChannelEditListener() {
                    @Override
                    public void onClick(int position) {
                        // The editor's position is used directly as the page index.
                        viewPager.setCurrentItem(position);
                    }

                    @Override
                    public void dismiss() {
                        // Rebuilds all pages and a new pager adapter from the cache, so each tab
                        // fragment is created afresh.
                        setupTabs(getCachedColumns());
                    }
                });
            }
        });
    }

    @Override
    public void onRevisible() {
        super.onRevisible();
        searchText.setText(SearchHintHelper.getSearchHint(false));
    }
}
