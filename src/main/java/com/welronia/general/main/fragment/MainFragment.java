/*
 * Hosts the home screen's bottom navigation bar and a view pager of up to four module fragments
 * looked up through ARouter. When the content view is built, initFragments fills the shared
 * fragments list first, and initBottomNavigation then hands that same list to the pager adapter
 * and ties tab taps to page changes. Selecting the fourth tab can be held back behind a union
 * authentication prompt, tracked by hasAuthorized. Visibility changes reported by the fragment
 * framework are passed on to an optional VisibilityListener.
 */
package com.welronia.general.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.welronia.general.commonbiz.AppConfig;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.commonbiz.safeauth.GestureAuthCallback;
import com.welronia.general.commonbiz.safeauth.UnionAuthManager;
import com.welronia.general.main.R;
import com.welronia.general.main.mvvm.ViewModelFactory;
import com.welronia.general.main.mvvm.viewmodel.MainViewModel;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;

/**
 * 首页Fragment
 */
public class MainFragment extends BaseMvvmFragment<MainViewModel> {

    /**
     * Optional; while it is null, visibility changes are not reported to anyone.
     */
    private VisibilityListener visibilityListener;

    private AHBottomNavigation bottomNavigation;
    private AHBottomNavigationViewPager viewPager;
    private AHBottomNavigationAdapter bottomNavigationAdapter;

    /**
     * The pager adapter gets this same list instance, so the list must be filled before the
     * adapter is attached.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * One-shot pass for the fourth tab: it is set after a successful authentication and cleared by
     * the next selection that gets past the check.
     */
    boolean hasAuthorized = false;

    private void initBottomNavigation() {
        bottomNavigation = findViewById(R.id.bottom_navigation);
        viewPager = findViewById(R.id.view_pager);
        bottomNavigationAdapter = new AHBottomNavigationAdapter(getActivity(), R.menu.bottom_navigation_menu);
        bottomNavigationAdapter.setupWithBottomNavigation(bottomNavigation, null);
        bottomNavigation.setTranslucentNavigationEnabled(true);
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        // This runs before the listener is registered, so the initial selection does not go
        // through the tab callback.
        bottomNavigation.setCurrentItem(0);
        bottomNavigation.setForceTint(false);
        bottomNavigation.setBehaviorTranslationEnabled(false);

        bottomNavigation.setAccentColor(getResources().getColor(R.color.colorPrimary));
        bottomNavigation.setInactiveColor(getResources().getColor(R.color.textColorAccent));

        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // the fourth tab may need union auth before it is shown
                if (position == 3 && !hasAuthorized && UnionAuthManager.getInstance().isNeedProtect() && AppConfig.isUnionAuthEnabled()) {
                    // On success the flag is set before the bar and pager are moved, so a
                    // selection of this tab that reaches the listener afterwards passes the check
                    // once.
                    UnionAuthManager.getInstance().doUnionAuth(new GestureAuthCallback() {
                        @Override
                        public void onAuthSuccess() {
                            hasAuthorized = true;
                            bottomNavigation.setCurrentItem(position);
                            viewPager.setCurrentItem(position, false);
                        }
                    });
                    // Returning false keeps the tap from selecting the tab while authentication is
                    // pending, and the pager stays on its current page.
                    return false;
                }
                // Any selection that gets past the check clears the flag, including the fourth tab
                // itself, so coming back to that tab later asks for authentication again.
                hasAuthorized = false;
                // Passing false switches pages without the scroll animation.
                viewPager.setCurrentItem(position, false);
                return true;
            }
        });
        MainAhbottomViewPagerAdapter mainAhbottomViewPagerAdapter = new MainAhbottomViewPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(mainAhbottomViewPagerAdapter);
        // There are at most four fragments, so a limit of four keeps every page alive while
        // switching tabs instead of destroying and recreating it.
        viewPager.setOffscreenPageLimit(4);
    }

    private void initFragments() {
        // Clearing first keeps a second build of the content view from appending duplicates.
        fragments.clear();
        // Each route may resolve to null and is then left out, so the list holds zero to four
        // fragments in the order home, news, here, user.
        Fragment homeFragment = (Fragment) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/home/main").navigation();
        if (homeFragment != null) {
            fragments.add(homeFragment);
        }

        Fragment infoFragment = (Fragment) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/news/main").navigation();
        if (infoFragment != null) {
            fragments.add(infoFragment);
        }

        Fragment hereFragment = (Fragment) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/here/main").navigation();
        if (hereFragment != null) {
            fragments.add(hereFragment);
        }

        Fragment userFragment = (Fragment) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/main").navigation();
        if (userFragment != null) {
            fragments.add(userFragment);
        }
    }


    @Override
    protected Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    protected ViewModelProvider.Factory getViewModelFactory() {
        return ViewModelFactory.getInstance(application);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void observeViewModel() {

    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Both visibility hooks call super first and then report false or true to the listener, if
        // one is set.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void initContentView(View rootView) {
        // The fragments must exist before the navigation is built, because attaching the adapter
        // reads the list.
        initFragments();
        initBottomNavigation();
        loadService.showSuccess();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This screen uses no transition animation and cannot be swiped away.
        setFragmentAnimator(new DefaultNoAnimator());
        setSwipeBackEnabled(false);
    }

    @Override
    protected boolean showsTitleBar() {
        return false;
    }

    @Override
    protected boolean isLazyInitView() {
        return true;
    }

    @Override
    public void loadData() {
    }

    public void selectHereTab(int currentItem) {
    // Index 2 is selected in both the bar and the pager; unlike a tap, the pager scrolls here with
    // animation.
    bottomNavigation.setCurrentItem(2);
    viewPager.setCurrentItem(2,true);
    }

    /**
     * 主界面可见性回调
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();
    }
}
