/*
 * Shows the about page: the installed app version name, plus rows that open web pages through
 * PageLauncher or run an update check. All click listeners are attached in onLoadServiceReady. The
 * update check ties a loading indicator to its start and finish callbacks and reports the
 * latest-version and error outcomes with toasts.
 */
package com.welronia.general.mine.fragment.setting;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.welronia.general.common.util.ToastUtil;
import com.welronia.general.commonbiz.launchprovider.PageLauncher;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;
import com.welronia.general.commonbiz.mvvm.view.BaseFragment;
import com.welronia.general.commonbiz.version.core.DownloadTracker;
import com.welronia.general.commonbiz.version.core.VersionCheckCallback;
import com.welronia.general.mine.R;

/**
 *  关于我们
*/
@Route(path = "/settings/about")
public class UserSettingAboutUsFragment extends BaseFragment {

    /**
     * Pushes a fresh instance onto the parent activity's stack with start; no arguments are
     * passed.
     */
    public static void launch(BaseActivity parent){
        parent.start(new UserSettingAboutUsFragment());
    }

    @Override
    protected String getCenterTitle() {
        return "关于我们";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_us;
    }

    @Override
    protected void initContentView(View view) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();

        findView(R.id.ivLaunchIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        findView(R.id.about_container_01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the feature introduction page by URL through PageLauncher.
                PageLauncher.openUrl("https://h5.portal.example/#/func-intro");
            }
        });
        findView(R.id.about_container_02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the version name read from the installed package to the check.
                // onCheckStart and onCheckFinish pair showLoading with dismissLoading, so the
                // indicator is tied to that callback order.
                DownloadTracker.checkVersion(AppUtils.getAppVersionName(), new VersionCheckCallback() {
                    @Override
                    public void onNewVersion() {

                    }

                    @Override
                    public void onLatestVersion() {
                        ToastUtil.showToast("您使用的已经是最新版");
                    }

                    @Override
                    public void onCheckStart() {
                        showLoading("请求更新中");
                    }

                    @Override
                    public void onCheckFinish() {
                        dismissLoading();
                    }

                    @Override
                    public void onCheckError(String errMsg) {
                        // errMsg is shown exactly as given; there is no fallback text if it is
                        // empty.
                        ToastUtil.showToast(errMsg);
                    }
                });
            }
        });
        findView(R.id.about_container_03).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two agreement rows open the same page and differ only in the type query
                // value: 1 here and 2 on the next row.
                PageLauncher.openUrl("https://h5.portal.example/#/agreement-policy?type=1");
            }
        });
        findView(R.id.about_container_04).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageLauncher.openUrl("https://h5.portal.example/#/agreement-policy?type=2");
            }
        });


        ((TextView)findView(R.id.tvVersionName)).setText(AppUtils.getAppVersionName());
    }
}
