/*
 * Hosts the message centre: a ViewPager of message-list pages with a tab indicator above it.
 * initContentView finds both views and calls setupTabs. setupTabs builds the page and title lists
 * in matching order, puts the pages in an adapter on the child fragment manager and binds the
 * indicator to the pager. The screen itself requests nothing: loadData only switches the load
 * service to success, and each page fetches its own list. launch pushes a new instance onto a
 * BaseActivity.
 */
package com.welronia.general.mine.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.adapter.TFragmentPagerAdapter;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.mine.R;
import com.welronia.general.commonbiz.adapter.NewsColumnNavigatorAdapter;
import com.welronia.general.mine.mvvm.ViewModelFactory;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@Route(path = "/user/msg/main")
public class MsgMainFragment extends BaseMvvmFragment<UserViewModel> {

    private ViewPager viewPager;
    private MagicIndicator magicIndicator;

    @Override
    protected Class<UserViewModel> getViewModelClass() {
        return UserViewModel.class;
    }

    @Override
    protected ViewModelProvider.Factory getViewModelFactory() {
        return ViewModelFactory.getInstance(application);
    }

    @Override
    protected void observeViewModel() { }

    @Override
    protected void initContentView(View rootView) {
        viewPager = findView(R.id.viewpager);
        magicIndicator = findView(R.id.magic_indicator);
        setupTabs();
    }

    @Override
    public void loadData() {
        // There is no request here whose result could switch the state later, so the content is
        // shown at once.
        loadService.showSuccess();

    }

    @Override
    public void onLoadServiceReady() { super.onLoadServiceReady(); }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Swipe-back is on for this container, while each list page inside turns it off for
        // itself.
        setSwipeBackEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg_main;
    }

    @Override
    protected boolean isLazyInitView() {
        return true;
    }

    @Override
    protected boolean showsTitleBar() {
        return true;
    }

    @Override
    protected String getCenterTitle() {
        return "消息中心";
    }

    /**
     * 初始化消息分类标签页，登录后才显示“我的消息”
     */
    private void setupTabs() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> tabTitles = new ArrayList<> ();
        // Login state is read only when the tabs are built, and it decides whether a third,
        // leading tab exists.
        if (UserSession.isLogin()) {
            fragments.add (new MsgMineFragment());
            tabTitles.add("我的消息");
        }

        // Pages and titles are appended in the same order so that index i of both lists refers to
        // the same tab. With a login there are 3 tabs (mine, system, push), and without one there
        // are 2 (system, push).
        fragments.add (new MsgSystemListFragment());
        fragments.add (new MsgPushListFragment());

        tabTitles.add("系统公告");
        tabTitles.add("推送资讯");

        // getChildFragmentManager is used because the pages are children of this fragment, not of
        // the activity.
        TFragmentPagerAdapter adapter = new TFragmentPagerAdapter(
                getChildFragmentManager(),
                fragments
        );

        // The limit equals the tab count, so no page is destroyed while swiping. With 3 tabs the
        // limit is 3, which covers the 2 pages beside any selected one.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        viewPager.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(attachedContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setEnablePivotScroll(false);
        commonNavigator.setFollowTouch(false);
        // Smooth scrolling is off while the navigator is attached and turned on right after
        // setNavigator.
        commonNavigator.setSmoothScroll(false);
        commonNavigator.setAdapter(new NewsColumnNavigatorAdapter(tabTitles, viewPager, 3));
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.setSmoothScroll(true);
        //绑定ViewPager
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 启动当前 Fragment 的方法
     * @param activity
     */
    public static void launch(BaseActivity activity) {
        activity.start (new MsgMainFragment());
    }
}
