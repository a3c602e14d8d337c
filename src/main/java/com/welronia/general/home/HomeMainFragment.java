/*
 * Builds the home screen from a list of server-defined cards and keeps its header in step with
 * scrolling. HomeViewModel supplies card data, load-state values and news columns through observed
 * events. renderCards clears the dynamic container and, for each card style, inflates banners,
 * service grids, web views or a rotating headline strip, or starts a news column load that
 * setupNewsTabs turns into ViewPager pages with a tab indicator. Pull-to-refresh, the
 * ServiceEditEvent and LoginEvent subscribers and loadData all call loadDynamicData, and each
 * reload ends in a full re-render when the data event arrives. The AppBarLayout offset drives
 * toolbar alpha, header tint and status bar mode, and a main-looper Handler cycles headline titles
 * while the page is visible.
 */
package com.welronia.general.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aurelhubert.ahbottomnavigation.AHHelper;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welronia.general.common.bean.NavigateBean;
import com.welronia.general.common.event.LoginEvent;
import com.welronia.general.common.event.ServiceEditEvent;
import com.welronia.general.common.event.common.BaseActivityEvent;
import com.welronia.general.common.imageloader.ImageLoaderClient;
import com.welronia.general.common.util.TextViewStyleUtil;
import com.welronia.general.common.util.ToastUtil;
import com.welronia.general.common.widget.SpaceItemDecoration;
import com.welronia.general.commonbiz.AppContextHolder;
import com.welronia.general.commonbiz.PageRouter;
import com.welronia.general.commonbiz.SearchHintHelper;
import com.welronia.general.commonbiz.adapter.NewsColumnNavigatorAdapter;
import com.welronia.general.commonbiz.adapter.TFragmentPagerAdapter;
import com.welronia.general.commonbiz.http.object.vo.NewsColumnDataVo;
import com.welronia.general.commonbiz.http.object.vo.NewsColumnItemVo;
import com.welronia.general.commonbiz.launchprovider.PageLauncher;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.home.adapter.HomeCommonBannerAdapter;
import com.welronia.general.home.adapter.HomeCountyServiceAdapter;
import com.welronia.general.home.adapter.HomeGuessYouLikeAdapter;
import com.welronia.general.home.adapter.HomeScenarioServiceAdapter;
import com.welronia.general.home.adapter.HomeScenarioServiceItemDecoration;
import com.welronia.general.home.adapter.HomeServiceAdapter;
import com.welronia.general.home.adapter.HomeTopBackgroundBannerAdapter;
import com.welronia.general.home.fragment.HomeAllServiceFragment;
import com.welronia.general.home.fragment.HomeNewsFragment;
import com.welronia.general.home.fragment.globalsearch.GlobalSearchFragment;
import com.welronia.general.home.http.appdynamic.HomeCardChildItemVo;
import com.welronia.general.home.http.appdynamic.HomeCardVo;
import com.welronia.general.home.http.appdynamic.HomeDynamicDataVo;
import com.welronia.general.home.http.vo.HomeTabServiceItemVo;
import com.welronia.general.home.mvvm.ViewModelFactory;
import com.welronia.general.home.mvvm.viewmodel.HomeViewModel;
import com.welronia.general.web.fragment.WebViewLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页主fragment
 */
@Route(path = "/home/main")
public class HomeMainFragment extends BaseMvvmFragment<HomeViewModel> {
    /**
     * Index into the current headline title list. It is reset to 0 on each headline render and
     * advanced modulo the list size by the handler, so a tap on the switcher opens the item whose
     * title is showing.
     */
    private int headlineIndex = 0;
    /**
     * Created anew by each headline render and shared with the visibility callbacks, which stop
     * and restart its delayed message chain. It stays null until a style "5" card with items has
     * rendered, which is why every use checks for null.
     */
    private Handler headlineHandler;

    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    /**
     * Resolved to white in initContentView. Only its red, green and blue parts are used; the alpha
     * comes from the scroll offset.
     */
    private int backgroundColor;

    private TextView searchText;
    private LinearLayout topBannerContainer;
    private Banner topBanner;
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout magicIndicatorContainer;
    private RelativeLayout toutiaoContainer;

    /**
     * Set by updateStatusBarStyle and reported by isLightStatusBar. It starts true, matching an
     * unscrolled header where the offset is 0.
     */
    private boolean statusBarLight = true;

    /**
     * Maps the app bar's collapse distance straight to toolbar alpha. Example: a verticalOffset of
     * -100 gives alpha 100 on white and, being at most 150, keeps the white header and the light
     * status bar setting; -200 gives alpha 200 and switches both to the dark variant.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            int offset = Math.abs(verticalOffset);
            // Offsets beyond 255 are clamped so Color.argb gets a valid alpha; an offset of -400
            // yields a fully opaque toolbar.
            if (255 - offset < 0) {
                offset = 255;
            }
            int color = Color.argb(offset, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor));
            toolbar.setBackgroundColor(color);
            updateHeaderColors(offset);
            updateStatusBarStyle(offset);
        }
    };

    private void updateStatusBarStyle(int offset) {
        // Uses the same 150 threshold as updateHeaderColors, so the status bar mode and the header
        // text and icon colors change at the same scroll point.
        if (offset > 150) {
            statusBarLight = false;
            StatusBarUtils.setDarkMode(getActivity().getWindow());
        } else {
            statusBarLight = true;
            StatusBarUtils.setLightMode(getActivity().getWindow());
        }
    }

    /**
     * Returns the value last set by updateStatusBarStyle, not a fixed one, so it follows the
     * current scroll position.
     */
    @Override
    public boolean isLightStatusBar() {
        return statusBarLight;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnabled(false);
    }

    /**
     * Both subscribers run on the main thread and only start a reload. The rebuilt cards arrive
     * later through the dynamic data observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ServiceEditEvent event) {
        viewModel.loadDynamicData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        viewModel.loadDynamicData();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Removing every pending message halts the headline rotation while the page is hidden;
        // onSupportVisible restarts it.
        if (headlineHandler != null) {
            headlineHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (headlineHandler != null) {
            // Clearing first keeps a single delayed message chain even if this runs twice in a
            // row. A page shown after its cards loaded gets its first switch message here; after
            // that, each dispatch posts the next one 5 seconds later.
            headlineHandler.removeCallbacksAndMessages(null);
            headlineHandler.sendEmptyMessageDelayed(0, 5000);
        }
    }

    @Override
    protected void observeViewModel() {
        // The observers are bound to this fragment's lifecycle. Only the value TWO_INT reaches
        // refreshLayout.finishRefresh(); other values are ignored.
        viewModel.getLoadStateEvent().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer.equals(TWO_INT)) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        viewModel.getDynamicDataEvent().observe(this, new Observer<HomeDynamicDataVo>() {
            @Override
            public void onChanged(final HomeDynamicDataVo homeDynamicDataVo) {
                // The result is posted to the UI thread, the refresh spinner is stopped, and then
                // every card is rebuilt from the item list.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        renderCards(homeDynamicDataVo.getItems());
                    }
                });
            }
        });
        // Fires after a style "10" card has requested news columns, and builds the tab pages from
        // them.
        viewModel.getNewsColumnEvent().observe(this, new Observer<NewsColumnDataVo>() {
            @Override
            public void onChanged(NewsColumnDataVo newsColumnDataVo) {
                setupNewsTabs(newsColumnDataVo.getListData());
            }
        });
    }

    @Override
    protected boolean showsTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_layout;
    }

    @Override
    protected void initContentView(View contentView) {
        backgroundColor = ContextCompat.getColor(getContext(), R.color.white);
        toolbar = findView(R.id.mToolbar);
        appBarLayout = findView(R.id.mAppBarLayout);

        // toolbar and backgroundColor, both read by the offset listener, are assigned before the
        // listener is registered.
        appBarLayout.addOnOffsetChangedListener(offsetListener);
        topBanner = findView(R.id.home_top_background_banner);
        topBannerContainer = findView(R.id.home_top_background_banner_container);
        viewPager = findView(R.id.viewpager);
        magicIndicator = findView(R.id.magic_indicator);
        magicIndicatorContainer = findView(R.id.magic_indicator_container);
        refreshLayout = findView(R.id.refreshLayout);
        searchText = findView(R.id.searchTxt);
        toutiaoContainer = findView(R.id.suzhouToutiaoListContainer);
    }

    @Override
    protected void onRetry(View v) {
        super.onRetry(v);
        // A retry also ends any pull-to-refresh still in progress.
        refreshLayout.finishRefresh();
    }

    /**
     * The first load uses the same loadDynamicData call as refresh and the event subscribers.
     */
    @Override
    public void loadData() {
        viewModel.loadDynamicData();
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();
        // Pull-to-refresh reloads the card list. The spinner is stopped by the dynamic data
        // observer or by a TWO_INT load state.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadDynamicData();
            }
        });
        findView(R.id.scanImg).setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("CheckResult")
            public void onClick(View v) {
                // requestEach emits one Permission per requested name, here only CAMERA. When it
                // is granted, the "/home/scan/camera" route is built and posted with code 1001
                // inside a BaseActivityEvent for its EventBus subscriber to show. When it is
                // denied, a toast is shown.
                new RxPermissions(HomeMainFragment.this).requestEach(Manifest.permission.CAMERA)
                        .subscribe(new io.reactivex.functions.Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) {
                                if (permission.granted) {
                                    // 用户已经同意该权限
                                    ISupportFragment fragment = (ISupportFragment) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/home/scan/camera").navigation();
                                    EventBus.getDefault().post(new BaseActivityEvent<NavigateBean>(
                                            1001,
                                            new NavigateBean("/home/scan/camera", fragment)
                                    ));
                                } else {
                                    ToastUtil.showToast("请允许相机权限");
                                }
                            }
                        });
            }
        });

        findView(R.id.msgImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageLauncher.openMessageCenter();
            }
        });
        // Runs once before the next draw. It sizes the banner container to the screen width and
        // 0.581333 of that width in height; for example, 1080 px wide gives 627 px. It then sets
        // the dynamic container's top margin to the container's current height minus 19 dp, so the
        // cards overlap the banner's lower edge. The listener removes itself and returns false,
        // which cancels that draw pass so the next one uses the new layout.
        topBannerContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                topBannerContainer.getLayoutParams().width = ScreenUtils.getScreenWidth();
                topBannerContainer.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth() * 0.581333F);
                int height = topBannerContainer.getHeight();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((LinearLayout) findView(R.id.dynamic_container)).getLayoutParams();
                layoutParams.setMargins(0, height - SizeUtils.dp2px(19), 0, 0);
                topBannerContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });

        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens global search on the activity that AppContextHolder reports as the top
                // one.
                GlobalSearchFragment.open(AppContextHolder.getInstance().getTopActivity());
            }
        });
    }

    @Override
    protected Class<HomeViewModel> getViewModelClass() {
        return HomeViewModel.class;
    }

    @Override
    protected ViewModelProvider.Factory getViewModelFactory() {
        return ViewModelFactory.getInstance(application);
    }

    @Override
    public void onRevisible() {
        // searchText is null until initContentView has run, so an earlier call does nothing.
        // Otherwise the hint is rebuilt from SearchHintHelper, whose hot words renderCards clears
        // and bindWeatherAndHotWords fills.
        if (null != searchText) {
            searchText.setHint(SearchHintHelper.getSearchHint(true));
        }
    }

    /**
     * 更新头部的颜色
     *
     * @param offset
     */
    private void updateHeaderColors(int offset) {
        // Runs on every offset change. It looks up the views, resets both icon images, then
        // applies primary text color to text under header_layout and passes both icons to
        // AHHelper.getTintDrawable with that color above offset 150, or with white at or below
        // 150.
        View headerLayout = findView(R.id.header_layout);
        ImageView msgImg = findView(R.id.msgImg);
        ImageView scanImg = findView(R.id.scanImg);
        msgImg.setImageResource(R.drawable.msg_icon);
        scanImg.setImageResource(R.drawable.scan_code_icon);
        if (offset > 150) {
            TextViewStyleUtil.travelToChangeColor(headerLayout, ContextCompat.getColor(getContext(), R.color.textColorPrimary));
            AHHelper.getTintDrawable(msgImg.getDrawable(), ContextCompat.getColor(getContext(), R.color.textColorPrimary), true);
            AHHelper.getTintDrawable(scanImg.getDrawable(), ContextCompat.getColor(getContext(), R.color.textColorPrimary), true);
        } else {
            TextViewStyleUtil.travelToChangeColor(headerLayout, ContextCompat.getColor(getContext(), R.color.white));
            AHHelper.getTintDrawable(msgImg.getDrawable(), ContextCompat.getColor(getContext(), R.color.white), true);
            AHHelper.getTintDrawable(scanImg.getDrawable(), ContextCompat.getColor(getContext(), R.color.white), true);
        }
    }

    /**
     * 渲染卡片
     *
     * @param homeCards
     */
    private void renderCards(List<HomeCardVo> homeCards) {
        // Collects the non-empty style of each card, so the code can decide afterwards whether the
        // news area stays shown.
        List<String> cardStyles = new ArrayList<>();

        // Hot words and all previously added card views are cleared before the empty check. An
        // empty or null card list therefore leaves a blank container, and its early return also
        // skips the hiding of the news area, which keeps its last visibility.
        SearchHintHelper.clearHotWords();
        ((LinearLayout) findView(R.id.dynamic_container)).removeAllViews();

        if (CollectionUtils.isEmpty(homeCards)) {
            return;
        }
        for (int i = 0; i < homeCards.size(); i++) {
            HomeCardVo homeCard = homeCards.get(i);

            // Cards with a null or empty style are neither rendered nor recorded in cardStyles.
            if (TextUtils.isEmpty(homeCard.getCardStyle())) {
                //没有样式，不渲染
                continue;
            }

            cardStyles.add(homeCards.get(i).getCardStyle());

            // Styles are compared as strings, and any unlisted style is rendered as a web
            // container, the same as "0". Views are appended in list order, except for styles "2",
            // "1" and "10", which update fixed views or load data instead of appending.
            switch (homeCards.get(i).getCardStyle()) {
                case "5":
                    addHeadlineNews(homeCard);
                    break;
                case "9":
                    addGuessYouLike(homeCard);
                    break;
                case "6":
                    addAdBanner(homeCard);
                    break;
                case "2":
                    addTopBanner(homeCard);
                    break;
                case "0":
                    addWebContainer(homeCard);
                    break;
                case "4":
                    addHotService(homeCard);
                    break;
                case "10":
                    // Adds no view. It asks the view model for news columns, which come back
                    // through getNewsColumnEvent to setupNewsTabs.
                    refreshHomeNews(homeCard);
                    break;
                case "7":
                    addScenarioService(homeCard);
                    break;
                case "8":
                    addCountyService(homeCard);
                    break;
                case "3":
                    addFunctionContainer(homeCard);
                    break;
                case "1":
                    bindWeatherAndHotWords(homeCard);
                    break;
                default:
                    addWebContainer(homeCard);
            }
        }
        // Without a style "10" card, the headline container, the tab indicator and the pager are
        // hidden. setupNewsTabs shows them again when columns arrive.
        if (!cardStyles.contains("10")) {
            toutiaoContainer.setVisibility(View.GONE);
            magicIndicatorContainer.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        }
    }

    /**
     * 添加顶部背景轮播
     *
     * @param homeCard
     */
    private void addTopBanner(HomeCardVo homeCard) {
        // The size is the screen width times the card's ratio, with 0.581333 passed as the
        // fallback. It is applied even when the card has no banner items.
        topBannerContainer.getLayoutParams().width = ScreenUtils.getScreenWidth();
        topBannerContainer.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth() * homeCard.getFloatRatio(0.581333F));
        // After layout, the dynamic container's top margin becomes the banner height minus 19 dp;
        // for example, a 627 px banner at 3 px per dp gives 570 px. The listener removes itself
        // after one pass, and each render adds a new one.
        topBannerContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int height = topBannerContainer.getHeight();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((LinearLayout) findView(R.id.dynamic_container)).getLayoutParams();
                layoutParams.setMargins(0, height - SizeUtils.dp2px(19), 0, 0);
                topBannerContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        if (CollectionUtils.isEmpty(homeCard.getList())) {
            return;
        }
        // Banner items come from the card list; the banner scrolls horizontally, accepts swipes
        // and is started only when items exist.
        topBanner.setAdapter(new HomeTopBackgroundBannerAdapter(attachedContext, homeCard.getList()))
                .setOrientation(Banner.HORIZONTAL)
                .setUserInputEnabled(true);
        topBanner.start();
    }

    /**
     * 绑定天气和热词数据
     *
     * @param homeCard
     */
    private void bindWeatherAndHotWords(HomeCardVo homeCard) {
        // Only items whose name matches the weather entry or the hot-word entry are used; all
        // others are skipped.
        if (CollectionUtils.isEmpty(homeCard.getList())) {
            return;
        }
        for (int i = 0; i < homeCard.getList().size(); i++) {
            if ("苏州天气".equals(homeCard.getList().get(i).getName())) {
                // Route and params are read into locals so that the click listener captures this
                // item's values. The remark is shown with each "°" replaced by "℃".
                String pageRouter = homeCard.getList().get(i).getPageRouter();
                String pageParams = homeCard.getList().get(i).getPageParams();
                ((TextView) findView(R.id.tvTemperature)).setText(homeCard.getList().get(i).getRemark()
                        .replace("°", "℃")
                );
                findView(R.id.weatherContainer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageRouter.navigate(pageRouter, pageParams);
                    }
                });
            } else if ("热词".equals(homeCard.getList().get(i).getName())) {
                // An empty hot-word child list returns from the whole method, so items after it in
                // the list are not examined.
                if (CollectionUtils.isEmpty(homeCard.getList().get(i).getList())) {
                    return;
                }
                // The hint is refreshed as soon as SearchHintHelper receives the words, since
                // renderCards cleared them at the start.
                SearchHintHelper.setHotWords(homeCard.getList().get(i).getList());
                searchText.setHint(SearchHintHelper.getSearchHint(true));
            }
        }
    }

    /**
     * 添加网页容器
     *
     * @param homeCard
     */
    private void addWebContainer(HomeCardVo homeCard) {
        View webview = View.inflate(attachedContext, R.layout.home_web_container_layout, null);
        // The web view is the screen width minus 30 dp wide, and that width times the card ratio
        // tall, with 1 as the fallback. For example, 1080 px at 3 px per dp gives 990 px wide and,
        // at ratio 0.5, 495 px tall.
        int marginH = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30);
        int webHeight = (int) (marginH * homeCard.getFloatRatio(1f));
        WebViewLayout webviewLayout = webview.findViewById(R.id.webviewLayout);
        webviewLayout.getLayoutParams().width = marginH;
        webviewLayout.getLayoutParams().height = webHeight;
        ((LinearLayout) findView(R.id.dynamic_container)).addView(webview);
        // The URL is loaded only after the view has been added to the dynamic container.
        webviewLayout.loadUrl(homeCard.getDataSourceUrl());
    }

    /**
     * 添加功能区域图标
     *
     * @param homeCard
     */
    private void addFunctionContainer(HomeCardVo homeCard) {
        // A card with no items adds no view at all.
        if (CollectionUtils.isEmpty(homeCard.getList())) {
            return;
        }
        View view = View.inflate(attachedContext, R.layout.home_dynamic_function_container_layout, null);
        LinearLayout rootContainer = view.findViewById(R.id.rootContainer);
        for (int i = 0; i < homeCard.getList().size(); i++) {
            HomeCardChildItemVo vo = homeCard.getList().get(i);
            String pageRouter = vo.getPageRouter();
            String pageParams = vo.getPageParams();

            // Every item gets weight 1 in rootContainer, so all items carry equal weight, and a
            // tap routes with that item's own pageRouter and pageParams, captured per iteration.
            View item = View.inflate(attachedContext, R.layout.home_dynamic_function_item, null);
            ImageLoaderClient.display((ImageView) item.findViewById(R.id.item_image), vo.getIconUrl(), R.drawable.img_default);
            ((TextView) item.findViewById(R.id.item_name)).setText(vo.getName());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.weight = 1;
            item.setLayoutParams(layoutParams);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageRouter.navigate(pageRouter, pageParams);
                }
            });
            rootContainer.addView(item);
        }
        ((LinearLayout) findView(R.id.dynamic_container)).addView(view);
    }

    /**
     * 添加场景服务
     *
     * @param homeCard
     */
    private void addScenarioService(HomeCardVo homeCard) {
        if (CollectionUtils.isEmpty(homeCard.getList())) {
            return;
        }
        List<HomeCardChildItemVo> scenarioServiceDatas = homeCard.getList();

        View scenarioView = View.inflate(attachedContext, R.layout.home_dynamic_scenario_service_layout, null);
        RecyclerView scenarioServiceRecyclerview = scenarioView.findViewById(R.id.scenario_service_recyclerview);
        // Uses a two-column grid with HomeScenarioServiceItemDecoration(10). The data is set after
        // the view has joined the dynamic container.
        GridLayoutManager scenarioServiceManager = new GridLayoutManager(attachedContext, 2);
        scenarioServiceRecyclerview.setLayoutManager(scenarioServiceManager);
        scenarioServiceRecyclerview.addItemDecoration(new HomeScenarioServiceItemDecoration(10));
        scenarioServiceRecyclerview.setHasFixedSize(true);
        BaseQuickAdapter<HomeCardChildItemVo, BaseViewHolder> scenarioAdapter = new HomeScenarioServiceAdapter(R.layout.home_dynamic_scenario_service_item);
        scenarioServiceRecyclerview.setAdapter(scenarioAdapter);
        ((LinearLayout) findView(R.id.dynamic_container)).addView(scenarioView);
        scenarioAdapter.setNewData(scenarioServiceDatas);
    }

    /**
     * 添加区县服务
     *
     * @param homeCard
     */
    private void addCountyService(HomeCardVo homeCard) {
        if (CollectionUtils.isEmpty(homeCard.getList())) {
            return;
        }
        List<HomeCardChildItemVo> countyServiceDatas = homeCard.getList();

        View countyView = View.inflate(attachedContext, R.layout.home_dynamic_county_service_layout, null);
        RecyclerView countyServiceRecyclerview = countyView.findViewById(R.id.countyServiceRecyclerView);
        // Uses a four-column grid filled straight from the card's list, without conversion.
        GridLayoutManager countyServiceManager = new GridLayoutManager(attachedContext, 4);
        countyServiceRecyclerview.setLayoutManager(countyServiceManager);
        countyServiceRecyclerview.setHasFixedSize(true);
        BaseQuickAdapter<HomeCardChildItemVo, BaseViewHolder> adapter = new HomeCountyServiceAdapter(R.layout.home_dynamic_county_service_item);
        countyServiceRecyclerview.setAdapter(adapter);
        ((LinearLayout) findView(R.id.dynamic_container)).addView(countyView);
        adapter.setNewData(countyServiceDatas);
    }

    /**
     * 添加热门服务
     *
     * @param homeCard
     */
    private void addHotService(HomeCardVo homeCard) {
        if (CollectionUtils.isEmpty(homeCard.getList())) {
            return;
        }
        // The view is added to the container before its five-column grid is configured.
        // SpaceItemDecoration gets the spacing of 20 and the same column count of 5.
        View hotView = View.inflate(attachedContext, R.layout.home_hot_service_layout, null);
        ((LinearLayout) findView(R.id.dynamic_container)).addView(hotView);
        RecyclerView serviceRecyclerview = hotView.findViewById(R.id.serviceRecycler);
        GridLayoutManager serviceManager = new GridLayoutManager(attachedContext, 5);
        serviceRecyclerview.setLayoutManager(serviceManager);
        //间距
        int space = 20;
        int spanCount = 5;
        serviceRecyclerview.addItemDecoration(new SpaceItemDecoration(space, spanCount));
        serviceRecyclerview.setHasFixedSize(true);
        BaseQuickAdapter<HomeTabServiceItemVo, BaseViewHolder> serviceAdapter = new HomeServiceAdapter(R.layout.home_service_item);
        serviceAdapter.addChildClickViewIds(new int[]{R.id.service_layout});
        serviceRecyclerview.setAdapter(serviceAdapter);
        serviceAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a normal item reports its fields through loadServiceBehavior and then
                // opens its route. The trailing item flagged as more opens the all-services page
                // instead.
                HomeTabServiceItemVo homeTabIntelligentServiceItem = (HomeTabServiceItemVo) adapter.getData().get(position);
                if (!homeTabIntelligentServiceItem.isMore()) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("id", homeTabIntelligentServiceItem.getId());
                    params.put("typeId", homeTabIntelligentServiceItem.getTypeId());
                    params.put("typeName", homeTabIntelligentServiceItem.getTypeName());
                    params.put("name", homeTabIntelligentServiceItem.getName());
                    params.put("iconUrl", homeTabIntelligentServiceItem.getIconUrl());
                    params.put("linkUrl", homeTabIntelligentServiceItem.getLinkUrl());
                    params.put("hasHead", homeTabIntelligentServiceItem.isShowHeader());
                    params.put("pageRouter", homeTabIntelligentServiceItem.getPageRouter());
                    params.put("pageParams", homeTabIntelligentServiceItem.getPageParams());
                    params.put("realname", homeTabIntelligentServiceItem.getRealname());
                    params.put("recomStrength", homeTabIntelligentServiceItem.getRecomStrength());
                    viewModel.loadServiceBehavior(params);
                    PageRouter.navigate(homeTabIntelligentServiceItem.getPageRouter(),
                            homeTabIntelligentServiceItem.getPageParams()
                    );
                } else {
                    HomeAllServiceFragment.open((BaseActivity) getActivity());
                }
            }
        });
        // Card items are copied into HomeTabServiceItemVo entries, with isNeedRealName turned into
        // "1" or "0" for realname, and a final entry flagged as more is appended. For example, 4
        // services give 5 entries, one full row of the five-column grid.
        List<HomeCardChildItemVo> appServiceListVo = homeCard.getList();
        List<HomeTabServiceItemVo> items = new ArrayList<>();
        if (appServiceListVo.size() > 0) {
            for (int i = 0, size = appServiceListVo.size(); i < size; i++) {
                HomeTabServiceItemVo serviceItem = new HomeTabServiceItemVo();
                serviceItem.setId(appServiceListVo.get(i).getId());
                serviceItem.setIconUrl(appServiceListVo.get(i).getIconUrl());
                serviceItem.setLinkUrl(appServiceListVo.get(i).getLinkUrl());
                serviceItem.setName(appServiceListVo.get(i).getName());
                serviceItem.setShowHeader(appServiceListVo.get(i).getHasHead());
                serviceItem.setTypeId(appServiceListVo.get(i).getTypeId());
                serviceItem.setTypeName(appServiceListVo.get(i).getTypeName());
                serviceItem.setPageRouter(appServiceListVo.get(i).getPageRouter());
                serviceItem.setPageParams(appServiceListVo.get(i).getPageParams());
                if (appServiceListVo.get(i).isNeedRealName()) {
                    serviceItem.setRealname("1");
                } else {
                    serviceItem.setRealname("0");

                }
                serviceItem.setRecomStrength(appServiceListVo.get(i).getRecomStrength());
                serviceItem.setMore(false);
                items.add(serviceItem);
            }
            HomeTabServiceItemVo more = new HomeTabServiceItemVo();
            more.setMore(true);
            items.add(more);
        }
        serviceAdapter.setNewData(items);
    }

    /**
     * 刷新首页的新闻数据
     *
     * @param homeCard
     */
    private void refreshHomeNews(HomeCardVo homeCard) {
        //刷新首页的新闻数据
        viewModel.loadNewsColumns();
    }

    /**
     * 添加头条新闻
     *
     * @param homeCard
     */
    private void addHeadlineNews(HomeCardVo homeCard) {
        // Messages of the previous headline handler are removed first, so a reload leaves no old
        // chain rotating stale titles. This happens even when the new card has no items.
        if (headlineHandler != null) {
            headlineHandler.removeCallbacksAndMessages(null);
        }
        if (CollectionUtils.isEmpty(homeCard.getList())) {
            return;
        }
        // The click listener and the title list read this copy, so they see the items of this
        // render.
        final List<HomeCardChildItemVo> list = new ArrayList<>(homeCard.getList());
        final View headlineView = View.inflate(attachedContext, R.layout.home_headline_news_layout, null);
        ((LinearLayout) findView(R.id.dynamic_container)).addView(headlineView);
        TextSwitcher switcher = headlineView.findViewById(R.id.textSwitcher);
        switcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                // Each view the switcher creates is a single line of 15 sp text in #333333,
                // ellipsized at the end.
                TextView textView = new TextView(getContext());
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextSize(15);
                textView.setTextColor(Color.parseColor("#333333"));
                return textView;
            }
        });
        final List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            titles.add(list.get(i).getTitle());
        }

        // titles is non-empty here because of the empty check above, so index 0 exists.
        headlineIndex = 0;
        switcher.setText(titles.get(0));
        // Each dispatched message advances the index with wraparound, shows that title and posts
        // the next message 5 seconds later; with 3 titles, the index runs 1, 2, 0, 1. The chain
        // stops when onSupportInvisible or the next headline render removes its messages.
        headlineHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void dispatchMessage(@NonNull Message msg) {
                super.dispatchMessage(msg);
                headlineIndex = ++headlineIndex % titles.size();
                TextSwitcher switcher = headlineView.findViewById(R.id.textSwitcher);
                switcher.setText(titles.get(headlineIndex));
                headlineHandler.sendEmptyMessageDelayed(0, 5000);
            }
        };
        // A page already in view gets its first switch here; a hidden one, in onSupportVisible.
        if (isSupportVisible()) {
            headlineHandler.sendEmptyMessageDelayed(0, 5000);
        }
        headlineView.findViewById(R.id.toutiaoImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the headline icon collapses the app bar with animation.
                appBarLayout.setExpanded(false, true);
            }
        });
        headlineView.findViewById(R.id.textSwitcher).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the news item whose title is currently showing, but only if it has a
                // non-empty content URL.
                if (!TextUtils.isEmpty(list.get(headlineIndex).getContent_url())) {
                    PageLauncher.openNews(list.get(headlineIndex).getContent_url(),
                            list.get(headlineIndex).getNewsId(),
                            list.get(headlineIndex).getTitle(),
                            true
                    );
                }
            }
        });
    }

    /**
     * 添加轮播广告条
     *
     * @param homeCard
     */
    private void addAdBanner(HomeCardVo homeCard) {
        if (CollectionUtils.isEmpty(homeCard.getList())) {
            return;
        }
        View view = View.inflate(attachedContext, R.layout.home_ad_banner_layout, null);
        ((LinearLayout) findView(R.id.dynamic_container)).addView(view);
        // The banner is the screen width minus 30 dp wide, and a quarter of that tall by integer
        // division; for example, 990 px wide gives 247 px.
        int marginH = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30);
        int bannerHeight = marginH / 4;
        Banner banner = view.findViewById(R.id.home_banner);
        banner.getLayoutParams().height = bannerHeight;
        banner.getLayoutParams().width = marginH;
        banner.setIndicatorWidth(SizeUtils.dp2px(5), SizeUtils.dp2px(5));
        banner.setAdapter(new HomeCommonBannerAdapter(attachedContext, homeCard.getList()))
                .setOrientation(Banner.HORIZONTAL)
                .setIndicator(new CircleIndicator(getContext()))
                .setUserInputEnabled(true);
        banner.start();
    }

    /**
     * 添加猜你喜欢
     *
     * @param homeCard
     */
    private void addGuessYouLike(HomeCardVo homeCard) {
        if (CollectionUtils.isEmpty(homeCard.getList())) {
            return;
        }
        // A copy of the card's items feeds a three-column grid, and setNewData runs after the view
        // has been added.
        List<HomeCardChildItemVo> guessULikeAppDataList = new ArrayList<>(homeCard.getList());
        View view = View.inflate(attachedContext, R.layout.home_dynamic_guess_u_like_layout, null);
        RecyclerView guessYouLikeRecyclerView = view.findViewById(R.id.guessYouLikeRecyclerView);
        GridLayoutManager guessYouLikeManager = new GridLayoutManager(attachedContext, 3);
        guessYouLikeRecyclerView.setLayoutManager(guessYouLikeManager);
        guessYouLikeRecyclerView.setHasFixedSize(true);
        BaseQuickAdapter guessYouLikeAdapter = new HomeGuessYouLikeAdapter(R.layout.home_dynamic_guess_u_like_item);
        guessYouLikeRecyclerView.setAdapter(guessYouLikeAdapter);

        ((LinearLayout) findView(R.id.dynamic_container)).addView(view);
        guessYouLikeAdapter.setNewData(guessULikeAppDataList);
    }

    /**
     * 绑定新闻栏目
     *
     * @param newsColumnItemVos
     */
    private void setupNewsTabs(List<NewsColumnItemVo> newsColumnItemVos) {
        // An empty column list returns without touching visibility, so an area hidden by
        // renderCards stays hidden.
        if (CollectionUtils.isEmpty(newsColumnItemVos)) {
            return;
        }
        //内容区域，有数据之后再显示出来
        toutiaoContainer.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        // One HomeNewsFragment is made per column, each given the column id and this page's
        // refreshLayout, with column names as tab titles in the same order.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < newsColumnItemVos.size(); i++) {
            NewsColumnItemVo newsColumnItemVo = newsColumnItemVos.get(i);
            fragments.add(HomeNewsFragment.newInstance(newsColumnItemVo.getColumn_id(), refreshLayout));
            titles.add(newsColumnItemVo.getColumn_name());
        }
        TFragmentPagerAdapter pagerAdapter = new TFragmentPagerAdapter(getChildFragmentManager(), fragments);
        // Existing pager views are removed, and the offscreen limit equals the column count, so
        // every column page stays loaded once created.
        viewPager.removeAllViews();
        viewPager.setOffscreenPageLimit(titles.size());
        viewPager.setAdapter(pagerAdapter);
        // The tab indicator is hidden when there is exactly one column.
        magicIndicatorContainer.setVisibility(1 == newsColumnItemVos.size() ? View.GONE : View.VISIBLE);
        /******************magicIndicator BEGIN*****************/
        CommonNavigator commonNavigator = new CommonNavigator(attachedContext);
        NewsColumnNavigatorAdapter adapter = new NewsColumnNavigatorAdapter(titles, viewPager, 3f, 19f);
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind then links the indicator to the pager's scrolling and page
        // selection.
        commonNavigator.setSmoothScroll(true);
        /******************magicIndicator END*****************/
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
