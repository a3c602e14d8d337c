/*
 * Draws the user's profile header and three server-driven lists (licence cards, a property grid
 * and bottom action rows) on a pull-to-refresh page. reloadData asks UserViewModel for user info
 * when a session exists and for licence and property data every time. The observers in
 * observeViewModel store each result, in UserSession or SharedPreferenUtil, before redrawing. When
 * the view model reports a load state, the cached licence and property object is drawn instead, or
 * the error view when nothing is cached. The header is redrawn from UserSession on login and
 * real-name events and whenever the page becomes visible, and most item taps pass through
 * UserSession.requireLogin before PageRouter navigation.
 */
package com.welronia.general.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.welronia.general.common.event.AuthRealNameEvent;
import com.welronia.general.common.event.LoginEvent;
import com.welronia.general.common.imageloader.ImageLoaderClient;
import com.welronia.general.common.util.SharedPreferenUtil;
import com.welronia.general.commonbiz.PageRouter;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.http.object.vo.UserInfoVo;
import com.welronia.general.commonbiz.launchprovider.PageLauncher;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.commonbiz.safeauth.UnionAuthManager;
import com.welronia.general.mine.R;
import com.welronia.general.mine.fragment.setting.UserSettingFragment;
import com.welronia.general.mine.http.vo.LicenceCardItemVo;
import com.welronia.general.mine.http.vo.MineBottomActionItemVo;
import com.welronia.general.mine.http.vo.MineLicenceAndPropertyVo;
import com.welronia.general.mine.http.vo.PropertyPackageItemVo;
import com.welronia.general.mine.mvvm.ViewModelFactory;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/user/main")
public class UserMainFragment extends BaseMvvmFragment<UserViewModel> {

    private SmartRefreshLayout refreshLayout;

    private ImageView headIcon;
    private TextView nameView;

    private ImageView authArrowView;
    private LinearLayout authStateContainer;
    private TextView authStateView;

    private LinearLayout licenseContainer;
    private GridLayout propertyContainer;
    private LinearLayout actionContainer;


    /**
     * Inflating with a null root ignores the item layout's own root layout attributes, so the row
     * takes the default layout params that actionContainer generates in addView.
     */
    private View addActionItemView() {
        View actionView = LayoutInflater.from(getActivity()).inflate(R.layout.item_action_in_user_main, null);
        actionContainer.addView(actionView);
        return actionView;
    }

    /**
     * addView must come before getLayoutParams: until the container assigns its default params the
     * view has none, and the width change would fail on null.
     */
    private View addLicenseItemView() {
        View licenseView = LayoutInflater.from(getActivity()).inflate(R.layout.item_license_in_user_main, null);
        licenseContainer.addView(licenseView);
        ViewGroup.LayoutParams layoutParams = licenseView.getLayoutParams();
        // Each card is the screen width less 75dp; for example, on a 1080px-wide screen where 75dp
        // is 225px, each card is 855px wide.
        layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(75);
        licenseView.setLayoutParams(layoutParams);
        return licenseView;
    }

    /**
     * Property cells are added with fresh GridLayout params instead of inflated ones.
     */
    private View addPropertyItemView() {
        View propertyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_property_in_user_main, null);
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();

        // UNDEFINED lets GridLayout put each cell in the next free position, and a weight of 1 on
        // both axes makes cells share spare space equally.
        layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1.f);
        layoutParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1.f);

        propertyContainer.addView(propertyView, layoutParams);
        return propertyView;
    }

    /**
     * The trailing card has the same width as the licence cards, and its tap opens the full
     * licence list after login.
     */
    private View addLicenseMoreView() {
        View moreView = LayoutInflater.from(getActivity()).inflate(R.layout.item_license_more_in_user_main, null);
        licenseContainer.addView(moreView);
        ViewGroup.LayoutParams layoutParams = moreView.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(75);
        moreView.setLayoutParams(layoutParams);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSession.requireLogin(new UserSession.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        PageLauncher.openLicenseList();
                    }
                });

            }
        });
        return moreView;
    }

    /**
     * The session is read on every call, so this reflects changes made elsewhere; user is only
     * dereferenced in the logged-in branch.
     */
    private void refreshUserInfo() {
        // 根据用户的登录状态显示对应的用户状态
        UserInfoVo user = UserSession.getUserInfo();
        if (UserSession.isLogin()) {
            // 显示用户的基本信息
            if(!TextUtils.isEmpty(user.getAvatar())) {
                // With an empty avatar URL, the image already in headIcon stays in place rather
                // than being reset to the default.
                ImageLoaderClient.display(headIcon, user.getAvatar(), R.drawable.user_head_icon);
            }
            nameView.setText(TextUtils.isEmpty(user.getNickName())?"未设置昵称": user.getNickName());
            // 显示用户的实名认证
            authStateContainer.setVisibility(View.VISIBLE);
            // The arrow appears only when real-name verification is still pending, marking the
            // label as a link to start it.
            if (user.isAuthPass()) {
                authStateView.setText("已实名");
                authArrowView.setVisibility(View.GONE);
            } else {
                authStateView.setText("去实名");
                authArrowView.setVisibility(View.VISIBLE);
            }
        } else {
            // Logged out: the default avatar and a tap-to-login prompt are shown, and the auth row
            // is hidden.
            headIcon.setImageResource(R.drawable.user_head_icon);
            nameView.setText("点击登录");
            authStateContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The grid is cleared first, so repeated calls (fresh data, then cache) do not stack cells;
     * the list must be non-null.
     */
    private void fillPropertyList(List<PropertyPackageItemVo> properties) {
        propertyContainer.removeAllViews();
        for(int i = 0;i < properties.size();i++) {
            View propertyView = addPropertyItemView();
            PropertyPackageItemVo u = properties.get(i);
            // Odd indexes show the divider and even indexes hide it; with four items, items 1 and
            // 3 show one.
            if((i %2) == 1) {
                bindPropertyItem(propertyView,true,u);
            } else {
                bindPropertyItem(propertyView,false,u);
            }
        }
    }

    @Override
    protected void observeViewModel() {
        // The result is saved to UserSession first because refreshUserInfo reads from the session,
        // not from this value.
        viewModel.getUserInfo().observe(this, userInfoVo -> {
            UserSession.saveUserInfo(userInfoVo);
            refreshUserInfo();
        });

        viewModel.getLicenceAndProperty().observe(this, mineLicenceAndPropertyVo -> {
            // Caching the whole object before drawing lets a later failed load redraw the last
            // good data.
            SharedPreferenUtil.getInstance().put(mineLicenceAndPropertyVo);
            showMineData(mineLicenceAndPropertyVo);
        });

        // The emitted value is not inspected; any load-state emission triggers the cache fallback.
        viewModel.getLoadStateEvent().observe(this, error -> {
            // 如果有缓存优先显示缓存
            MineLicenceAndPropertyVo s = SharedPreferenUtil.getInstance().getObject(MineLicenceAndPropertyVo.class);
            if(s == null) {
                // 没有缓存，则显示Error
                showError();
            } else {
                // 显示缓存的数据
                showMineData(s);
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

    // 加载此模块下的所有数据
    public void reloadData() {

        // User info needs a session token, so it is requested only when logged in; licence and
        // property data load either way.
        if(UserSession.isLogin()) {
            viewModel.loadUserInfo(UserSession.getToken());
        }
        viewModel.loadLicenceAndProperty();
    }

    @Override
    public void loadData() {
        // The content is shown before any data arrives, and later failures are handled by the
        // load-state observer.
        loadService.showSuccess();
        reloadData();
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh indicator closes after 300 ms no matter when the requests finish.
                refreshLayout.finishRefresh(300);
                reloadData();
            }
        });
        // 设置按钮事件
        findView(R.id.setting).setOnClickListener(view -> {
            UserSettingFragment.launch((BaseActivity) getActivity());
        });

        // A name tap triggers login if needed, then fetches fresh user info, whose observer
        // redraws the header.
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSession.requireLogin(new UserSession.LoginCallback(){
                    @Override
                    public void onSuccess() {
                        viewModel.loadUserInfo(UserSession.getToken());
                    }
                });
            }
        });

        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSession.requireLogin(new UserSession.LoginCallback(){
                    @Override
                    public void onSuccess() {
                        navigateTo("/user/personal/info/main");
                    }
                });
            }
        });

        // This container is the same view as authStateContainer, which is visible only when logged
        // in.
        findView(R.id.tvAuthStateContanier).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback does nothing, and the header changes only through the
                // AuthRealNameEvent subscriber or onSupportVisible.
                UserSession.requireRealName(new UserSession.RealNameCallback(){
                    @Override
                    public void onSuccess() {
                    }
                });
            }
        });
    }

    /**
     * The main thread is needed because the handler touches views; the header is redrawn at once
     * from the session, then, on success, updated again when fresh info arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // 用户必须要显示自己头像
        refreshUserInfo();
        if(event.isLoginSuccess()) {
            viewModel.loadUserInfo(UserSession.getToken());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AuthRealNameEvent event) {
        // 当用户授权实名完成
        refreshUserInfo();
    }

    /**
     * Runs each time the page becomes visible, picking up session changes made on other pages.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        refreshUserInfo();
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UnionAuthManager.getInstance().prepare();
        setSwipeBackEnabled(false);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_main;
    }

    /**
     * The view fields are null until this runs, and every refresh, fill and listener method here
     * dereferences them.
     */
    @Override
    protected void initContentView(View view) {
        refreshLayout = findView(R.id.refreshLayout);
        headIcon = view.findViewById(R.id.headIcon);
        nameView = view.findViewById(R.id.tvName);
        authArrowView = view.findViewById(R.id.goAuthArrow);
        authStateContainer = view.findViewById(R.id.tvAuthStateContanier);
        authStateView = view.findViewById(R.id.tvAuthState);

        licenseContainer = findView(R.id.licenseListContainer);
        propertyContainer = findView(R.id.propertyListContainer);
        actionContainer = findView(R.id.actionListContainer);
    }


    @Override
    protected boolean showsTitleBar() {
        return false;
    }


    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    /**
     * The three lists are redrawn together from one object, and each getter's list must be
     * non-null for its fill method.
     */
    private void showMineData(MineLicenceAndPropertyVo data) {

        List<LicenceCardItemVo> licences = data.getLicense();
        List<PropertyPackageItemVo> properties = data.getProperty();
        List<MineBottomActionItemVo> actionList = data.getMine();

        fillLicenseList(licences);
        fillPropertyList(properties);
        fillActionList(actionList);
    }

    /**
     * Both image loads get placeholder resources, so an empty or failed URL still shows something.
     */
    private void bindLicenseItem(View itemView,LicenceCardItemVo u) {
        ImageView iconView = itemView.findViewById(R.id.ivLicenseIcon);
        ImageView bgIconView = itemView.findViewById(R.id.ivLicenseBg);
        ImageLoaderClient.display(iconView,u.getIcon(), R.color.color_999999);
        ImageLoaderClient.display(bgIconView,u.getBackground(), R.drawable.solid_f2f2f2_radius_4dp);
        TextView systemNameView = itemView.findViewById(R.id.tvSystemName);
        TextView licenseNameView = itemView.findViewById(R.id.tvLicenseName);

        systemNameView.setText(u.getTitle());
        licenseNameView.setText(u.getSubtitle());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UserSession.requireLogin(new UserSession.LoginCallback(){
                    @Override
                    public void onSuccess() {
                        // An item without a route does nothing after login.
                        if(!TextUtils.isEmpty(u.getPageRouter())) {
                            PageRouter.navigate(u.getPageRouter(), u.getPageParams());
                        }
                    }
                });
            }
        });
    }

    /**
     * The "more" card is always appended last, so even an empty list shows that one card.
     */
    private void fillLicenseList(List<LicenceCardItemVo> licences) {
        licenseContainer.removeAllViews();
        for(LicenceCardItemVo u:licences) {
            View licenseItemView = addLicenseItemView();
            bindLicenseItem(licenseItemView,u);
        }
        addLicenseMoreView();
    }

    /**
     * The divide flag, chosen by fillPropertyList from the item's index, controls only the
     * divider's visibility.
     */
    private void bindPropertyItem(View itemView,boolean divide ,PropertyPackageItemVo u) {
        View dividerView = itemView.findViewById(R.id.divider);
        ImageView iconView = itemView.findViewById(R.id.ivPropertyIcon);
        TextView nameView = itemView.findViewById(R.id.tvPropertyName);

        if(divide) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }

        ImageLoaderClient.display(iconView,u.getIcon(), R.color.transparent);
        nameView.setText(u.getTitle());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSession.requireLogin(new UserSession.LoginCallback(){
                    @Override
                    public void onSuccess() {
                        if(!TextUtils.isEmpty(u.getPageRouter())) {
                            PageRouter.navigate(u.getPageRouter(), u.getPageParams());
                        }
                    }
                });
            }
        });
    }

    /**
     * Clears existing rows first, and an empty list leaves the container empty.
     */
    private void fillActionList(List<MineBottomActionItemVo> actionList) {
        actionContainer.removeAllViews();
        for(int i = 0;i < actionList.size();i++) {
            View actionView = addActionItemView();
            MineBottomActionItemVo u = actionList.get(i);
            // Every row except the last shows its bottom line; with three actions, rows 0 and 1
            // show it and row 2 hides it.
            if(i != actionList.size() - 1) {
                bindActionItem(actionView,true,u);
            } else {
                bindActionItem(actionView,false,u);
            }

        }
    }
    /**
     * Whether a login is needed is decided per item by isNeedLogin, and items that need none go
     * straight to handleActionClick.
     */
    private void bindActionItem(View itemView, boolean lineVisible,MineBottomActionItemVo vo) {
        TextView nameView = itemView.findViewById(R.id.tvActionName);
        nameView.setText(vo.getTitle());

        View bottomLineView = itemView.findViewById(R.id.bottomLine);

        if(lineVisible) {
            bottomLineView.setVisibility(View.VISIBLE);
        } else {
            bottomLineView.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(vo.isNeedLogin()) {
                    UserSession.requireLogin(new UserSession.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            handleActionClick(vo);

                        }
                    });
                } else {

                    handleActionClick(vo);
                }
            }
        });
    }

    /**
     * The real-name check runs after any login step, and navigation happens only in the success
     * callback for items that need it.
     */
    private void handleActionClick(final MineBottomActionItemVo item) {
        if(item.isNeedRealName()) {
            UserSession.requireRealName(new UserSession.RealNameCallback(){
                @Override
                public void onSuccess() {
                    PageRouter.navigate(item.getPageRouter(), item.getPageParams());
                }
            });
        } else {
            PageRouter.navigate(item.getPageRouter(), item.getPageParams());
        }
    }

    @Override
    protected boolean isLazyInitView() {
        return false;
    }
}
