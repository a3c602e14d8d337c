/*
 * Main settings page. Its rows lead to push settings, account security, font change, the
 * complaints and feedback web pages, cache clearing and the about page, and a logout row ends the
 * session. The logout and complaints rows are visible only while logged in: initContentView sets
 * this on first display, and onRevisible repeats it each time the page returns, so a login or
 * logout made elsewhere shows up. loadData creates the CacheUtils used both for the cache size
 * label and for the clear action.
 */
package com.welronia.general.mine.fragment.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welronia.general.common.event.LoginEvent;
import com.welronia.general.common.util.CacheUtils;
import com.welronia.general.common.util.ToastUtil;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.launchprovider.PageLauncher;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.mine.R;
import com.welronia.general.mine.mvvm.ViewModelFactory;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/settings/main")
public class UserSettingFragment extends BaseMvvmFragment<UserViewModel> {

    /**
     * Visible only while logged in; it is also the click target that runs the logout sequence.
     */
    private LinearLayout logoutContainer;

    /**
     * Created in loadData; the clear-cache row uses it, so that row relies on loadData having run.
     */
    private CacheUtils cacheUtils;

    /**
     * The same view as setting_container_04, the complaints row, so hiding it makes the complaints
     * page reachable only while logged in.
     */
    private LinearLayout complaintContainer;

    public static void launch(BaseActivity parent) {
        parent.start(new UserSettingFragment());
    }

    @Override
    protected String getCenterTitle() {
        return "设置";
    }

    @Override
    protected void onRevisible() {
        super.onRevisible();
        if (UserSession.isLogin()){
            logoutContainer.setVisibility(View.VISIBLE);
            complaintContainer.setVisibility(View.VISIBLE);
        }else{
            logoutContainer.setVisibility(View.GONE);
            complaintContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void observeViewModel() {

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
    protected boolean showsTitleBar() {
        return true;
    }

    @Override
    protected void initContentView(View contentView) {
        logoutContainer = findView(R.id.logoutContainer);
        complaintContainer = findView(R.id.setting_container_04);
        if (UserSession.isLogin()) {
            logoutContainer.setVisibility(View.VISIBLE);
            complaintContainer.setVisibility(View.VISIBLE);
        } else {
            logoutContainer.setVisibility(View.GONE);
            complaintContainer.setVisibility(View.GONE);
        }
    }


    @Override
    public void loadData() {
        // A new CacheUtils is built on every loadData call, and the label shows the Glide cache
        // size it reports at that moment.
        cacheUtils = new CacheUtils(attachedContext);
        ((TextView)findView(R.id.tv_cachesize)).setText(cacheUtils.getGlideCacheSize());
        loadService.showSuccess();
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();
        logoutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session is cleared before the LoginEvent is posted, so subscribers see the
                // logged-out state. The page then pops itself, and the toast confirms the logout.
                UserSession.logout();

                //发送通知
                LoginEvent loginEvent = new LoginEvent();
                loginEvent.setLogoutSucess(true);
                EventBus.getDefault().post(loginEvent);
                pop();
                ToastUtil.showToast("退出成功");
            }
        });

        findView(R.id.setting_container_01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSettingPushFragment.launch((BaseActivity) getActivity());
            }
        });
        findView(R.id.setting_container_02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Account security needs a logged-in user, so its screen opens only from
                // requireLogin's onSuccess callback.
                UserSession.requireLogin(new UserSession.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        UserSettingAccountFragment.launch((BaseActivity) getActivity());
                    }
                });
            }
        });
        findView(R.id.setting_container_03).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserFontChangeFragment.launch((BaseActivity) getActivity());
            }
        });
        findView(R.id.setting_container_04).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageLauncher.openUrl("https://h5.portal.example/#/complaints");
            }
        });
        findView(R.id.setting_container_05).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageLauncher.openUrl("https://h5.portal.example/#/feedback");
            }
        });
        findView(R.id.setting_container_06).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   // The size label view itself is handed to clearAllCache; this listener does not
                   // set the label text afterwards.
                   cacheUtils.clearAllCache(findView(R.id.tv_cachesize));
            }
        });
        findView(R.id.setting_container_07).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSettingAboutUsFragment.launch((BaseActivity) getActivity());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }
}
