/*
 * Hosts the app's main screen: it loads MainFragment as the root fragment, opens a page route
 * passed in its launch intent, and handles navigation requests that arrive as activity events. It
 * also drives the in-app update flow. DownloadProgressEvent callbacks run on the main thread and
 * open, advance and close a progress popup, then start installation. After a failed forced
 * download it re-checks the version, or defers that re-check to onResume when the app is in the
 * background. downloadUrl and versionData keep the latest download so the install-permission
 * result in onActivityResult can resume installation. Back presses go first to the loading state,
 * then the fragment stack, then a two-press exit that records an exit event.
 */
package com.welronia.general.main.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.welronia.general.common.bean.NavigateBean;
import com.welronia.general.common.event.common.BaseActivityEvent;
import com.welronia.general.common.status.EmptyCallback;
import com.welronia.general.common.status.ErrorCallback;
import com.welronia.general.common.status.InitCallback;
import com.welronia.general.common.status.LoadingCallback;
import com.welronia.general.common.util.TypefaceUtil;
import com.welronia.general.commonbiz.AppContextHolder;
import com.welronia.general.commonbiz.FontSettings;
import com.welronia.general.commonbiz.eventtracking.EventBroker;
import com.welronia.general.commonbiz.eventtracking.EventProducer;
import com.welronia.general.commonbiz.PageRouter;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.location.LocateClient;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmActivity;
import com.welronia.general.commonbiz.version.core.DownloadProgressEvent;
import com.welronia.general.commonbiz.version.core.DownloadTracker;
import com.welronia.general.commonbiz.version.core.UpdateInstaller;
import com.welronia.general.commonbiz.version.httpObject.VersionDataVo;
import com.welronia.general.commonbiz.widget.HProgressPopupView;
import com.welronia.general.main.R;
import com.welronia.general.main.fragment.MainFragment;
import com.welronia.general.main.mvvm.ViewModelFactory;
import com.welronia.general.main.mvvm.viewmodel.MainViewModel;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.lxj.xpopup.XPopup;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import me.jessyan.autosize.AutoSizeCompat;
import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMvvmActivity<MainViewModel> implements View.OnClickListener, MainFragment.VisibilityListener {

    protected LoadService contentLoadService;
    protected CommonTitleBar commonTitleBar;

    /**
     * Local APK path from the last successful download; empty until then, and reused when the
     * install-permission screen returns OK.
     */
    String downloadUrl = "";
    /**
     * Version info from the most recent download event of any kind; null until the first event
     * arrives.
     */
    VersionDataVo versionData = null;
    /**
     * Set when a forced download fails while the app is in the background; onResume clears it and
     * runs the version check once.
     */
    boolean updatePendingOnResume = false;

    /**
     * Current download dialog, or null; dismissProgressPopup resets it to null only after
     * dismissing a visible one.
     */
    HProgressPopupView progressPopup = null;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at zero
     * means the first press always shows the toast.
     */
    private long lastBackPressTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        showTitleBar(false);
        // The root fragment is created only when findFragment finds none, so the visibility
        // listener is set only on a newly made MainFragment.
        MainFragment mainFragment = findFragment(MainFragment.class);
        if (mainFragment == null) {
            mainFragment = new MainFragment();
            mainFragment.setVisibilityListener(this);
            loadRootFragment(R.id.fl_container, mainFragment);
        }
    }

    @Override
    public void initViews() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
    }

    private void openRouteFromIntent() {
        // Navigates only when both extras exist and both are non-empty; called from onPostCreate.
        if (getIntent().hasExtra("keyPageRouter") &&
                getIntent().hasExtra("keyPageParams")) {
            String pageRouter = getIntent().getStringExtra("keyPageRouter");
            String pageParams = getIntent().getStringExtra("keyPageParams");
            if (!TextUtils.isEmpty(pageRouter) && !TextUtils.isEmpty(pageParams)) {
                PageRouter.navigate(pageRouter, pageParams);
            }
        }
    }

    private void dismissProgressPopup() {
        // A held popup that already reports isDismiss() is left referenced, and showUpdateDialog
        // then treats it as gone and builds a new one.
        if (progressPopup != null && !progressPopup.isDismiss()) {
            progressPopup.dismiss();
            progressPopup = null;
        }
    }


    private void applyCustomFont() {
        // Chooses between restoring the system typeface and replacing it with a bundled asset
        // font, following the stored setting; onCreate calls this before super.onCreate.
        if (FontSettings.getInstance().isSystemFont()) {
            TypefaceUtil.restoreSystemDefaultFont();
        } else {
            TypefaceUtil.replaceSystemDefaultFont(this, "fonts/founder_standard.TTF");
        }
    }

    private void showUpdateDialog(VersionDataVo versionData) {
        boolean force = versionData.isForceUpdate();
        // A new popup is built only when none is held or the held one reports isDismiss(); otherwise the
        // call does nothing, so repeated start or progress events never stack dialogs.
        if (progressPopup == null || progressPopup.isDismiss()) {
            progressPopup = new HProgressPopupView(getContext());
            XPopup.Builder builder = new XPopup.Builder(getContext());
            // A forced update makes the popup impossible to close by touching outside, by the back
            // key or by auto-dismiss; an optional update allows all three.
            builder.dismissOnTouchOutside(!force);
            builder.dismissOnBackPressed(!force);
            builder.autoDismiss(Boolean.valueOf(!force));
            builder.asCustom(progressPopup);
            progressPopup.show();
            progressPopup.setTitleAndVersion("正在下载", versionData.getVersionName());
        }
    }

    private void updateDownloadProgress(int progress, VersionDataVo versionData) {
        // With a visible popup the bar moves to the given percentage; otherwise a forced update
        // reopens the popup, while an optional update the user closed stays closed.
        if (progressPopup != null && !progressPopup.isDismiss()) {
            progressPopup.setShowProgress(progress);
        } else {
            if (versionData.isForceUpdate()) {
                showUpdateDialog(versionData);
            }
        }
    }


    /**
     * APP更新，下载更新包
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadProgressEvent downloadProgressEvent) {
        // Event kinds are checked in the order success, progress, start, failure; an event
        // matching none of them changes nothing.
        if (downloadProgressEvent.isSuccess()) {
            downloadUrl = downloadProgressEvent.getApkPath();
            versionData = downloadProgressEvent.getVersionData();

            // On success the bar is set to 100 first; an optional update then has its popup
            // closed, while a forced one keeps it up during installation.
            updateDownloadProgress(100, versionData);

            if (!versionData.isForceUpdate()) {
                dismissProgressPopup();
            }

            UpdateInstaller.installApk(this, downloadUrl);

        } else if (downloadProgressEvent.isProgress()) {
            versionData = downloadProgressEvent.getVersionData();
            updateDownloadProgress(downloadProgressEvent.getProgress(), versionData);
        } else if (downloadProgressEvent.isStart()) {
            versionData = downloadProgressEvent.getVersionData();
            showUpdateDialog(versionData);
        } else if (downloadProgressEvent.isFailed()) {
            versionData = downloadProgressEvent.getVersionData();
            dismissProgressPopup();
            // Only a forced update is re-checked after a failure: in the foreground at once,
            // otherwise through the flag read in onResume.
            if (versionData.isForceUpdate()) {
                if (AppUtils.isAppForeground()) {
                    DownloadTracker.checkVersion(AppUtils.getAppVersionName());
                } else {
                    updatePendingOnResume = true;
                }
            }
        }
    }

    @Override
    protected void setupContentView() {
        // Inflates the activity layout into the view stub and registers it, or getLoadTarget()
        // when that is non-null, with a LoadSir service whose default state is loading. The title
        // bar is set up only when hasTitleBar() is true, which it never is here.
        ViewStub viewStub = findViewById(R.id.view_stub_content);
        commonTitleBar = findViewById(R.id.ctb_simple);
        if (hasTitleBar()) {
            commonTitleBar.setBackgroundResource(R.drawable.shap_common_simplebar);
            commonTitleBar.setVisibility(View.VISIBLE);
            setupTitleBar();
        }
        viewStub.setLayoutResource(getLayoutId());
        View inflated = viewStub.inflate();
        contentLoadService = new LoadSir.Builder()
                .addCallback(new InitCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new LoadingCallback())
                .setDefaultCallback(LoadingCallback.class)
                .build()
                .register(getLoadTarget() != null ? getLoadTarget() : inflated,
                        this::onRetry);

        // Switches straight to the content, so the loading default does not stay on screen.
        contentLoadService.showSuccess();
    }

    @Override
    public Resources getResources() {
        // Each call posts one message to a new main-looper Handler, so the density is re-applied
        // after the current main-thread work, not before these resources are returned.
        Resources resources = super.getResources();
        //在主线程上重新适配全局屏幕密度
        new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                AutoSizeCompat.autoConvertDensityOfGlobal(resources);
            }
        }.sendEmptyMessage(0);
        return resources;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //从安装权限设置页返回
        if (requestCode == UpdateInstaller.REQUEST_INSTALL_PERMISSION) {
            if (resultCode == RESULT_OK) {
                UpdateInstaller.installApk(this, downloadUrl);
            } else {
                // A non-OK result is treated as denial only if the install permission is still
                // missing; the stored versionData goes to the denied handling.
                if (!UpdateInstaller.hasInstallPermission(this)) {
                    UpdateInstaller.onInstallPermissionDenied(this, versionData);
                }
            }
        } else if (requestCode == 701) {
            // Request code 701 is passed on to UserSession as a success flag.
            UserSession.onRequestResult(resultCode == RESULT_OK);
        } else if (requestCode == LocateClient.REQUEST_CODE_GPS) {
            LocateClient.getInstance().onActivityResult(requestCode, resultCode, data);
        } else {
            // Any other request code goes to the top fragment of the fragment stack.
            Fragment fragment = (Fragment) getTopFragment();
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //不恢复已保存的Fragment状态
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        applyCustomFont();
        // The version check runs on every creation, including recreation; the start event is
        // produced only on a fresh launch.
        DownloadTracker.checkVersion(AppUtils.getAppVersionName());
        if (savedInstanceState == null) {
            // 启动事件 (logType "1"); the matching exit event is produced on leaving the app.
            EventProducer.getInstance().produceStartOrExitEvent("1", true);
        }
        // super.onCreate runs only after the saved fragment state is removed and the font is
        // applied.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressedSupport() {
        // While the loading state is shown, back only switches to content instead of navigating.
        if (contentLoadService.getCurrentCallback() == LoadingCallback.class) {
            showContent();
            return;
        }
        // With more than one back-stack entry the top fragment is popped; with one or none the
        // exit logic runs.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        }
        //退出APP模块
        else {
            //后退键第一次被监听  点击返回键提示信息
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次返回桌面", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }
            //2秒内再次按返回键，退出应用
            else {
                //结束APP
                EventProducer.getInstance().produceStartOrExitEvent("2", false);
                // The exit event is produced and write2DB is called before exitApp, so both run
                // while the app is still alive.
                EventBroker.getInstance().write2DB();

                AppUtils.exitApp();
                ActivityUtils.startHomeActivity();
            }
        }
    }

    @Override
    public <T> void onEvent(BaseActivityEvent<T> baseEvent) {
        super.onEvent(baseEvent);

        // Code 1001 starts the fragment carried in the NavigateBean, through its extraTransaction
        // when one is present, and ignores beans without a fragment. Code 10001 starts the
        // existing MainFragment with the bean's launch mode, then selects tab index 2.
        int eventCode = baseEvent.getCode();
        if (eventCode == 1001) {
            NavigateBean navigateBean = (NavigateBean) baseEvent.getData();

            if (navigateBean.fragment == null) {
                return;
            }

            if (navigateBean.extraTransaction != null) {
                navigateBean.extraTransaction.start(navigateBean.fragment, navigateBean.launchMode);
            } else {
                start(navigateBean.fragment, navigateBean.launchMode);
            }

        } else if (eventCode == 10001) {
            NavigateBean navigateBean = (NavigateBean) baseEvent.getData();
            MainFragment mainFragment = findFragment(MainFragment.class);

            start(findFragment(MainFragment.class), navigateBean.launchMode);
            mainFragment.selectHereTab(2);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Events are written on every pause as well as on exit.
        EventBroker.getInstance().write2DB();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The launch route is opened once per creation, after the base post-create work.
        openRouteFromIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocateClient.getInstance().retryPendingLocation();
        // Runs the version check deferred by a forced download that failed in the background.
        if (updatePendingOnResume) {
            updatePendingOnResume = false;
            DownloadTracker.checkVersion(AppUtils.getAppVersionName());
        }
    }

    @Override
    public Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return ViewModelFactory.getInstance(AppContextHolder.getApplication());
    }

}
