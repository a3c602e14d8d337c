/*
 * Base screen for subclasses. onCreate sets a shared root layout, registers with EventBus and
 * injects ARouter fields; setupContentView then inflates the subclass layout into a ViewStub,
 * configures the title bar and wraps the content in a LoadSir LoadService. After that it calls
 * initView, onInitData, onContentReady and loadData in that order, so loadService and titleBar
 * already exist when subclass code runs. The status methods switch LoadSir callbacks and share one
 * Handler, which delays the loading view and is cleared by every other state change. Title bar
 * content is chosen through overridable type hooks, and onDestroy undoes the registration.
 */
package com.welronia.general.commonbiz.mvvm.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import io.reactivex.disposables.CompositeDisposable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.welronia.general.common.event.common.BaseActivityEvent;
import com.welronia.general.common.status.EmptyCallback;
import com.welronia.general.common.status.ErrorCallback;
import com.welronia.general.common.status.InitCallback;
import com.welronia.general.common.status.LoadingCallback;
import com.welronia.general.commonbiz.R;
import com.welronia.general.commonbiz.widget.BaseTitleBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends SupportActivity implements ActivityContract {
    protected LoadService loadService;
    protected BaseTitleBar titleBar;
    /**
     * Holds only the delayed loading display posted by showLoading;
     * removeCallbacksAndMessages(null) in the status methods cancels it.
     */
    private Handler handler = new Handler();
    private CompositeDisposable disposables;

    /**
     * clear disposes every added subscription and leaves the container reusable; called from
     * onDestroy.
     */
    private void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
        }
    }
    /**
     * 在 initView 之后、{@link #loadData} 之前调用，子类可按需覆写
     */
    public void onInitData() {

    }

    protected void onContentReady() {

    }

    @Override
    public Context getContext() {
        return this;
    }
    @Override
    public void showInitView(){
        // Cancels a pending loading display first so it cannot cover the init view 100 ms later.
        handler.removeCallbacksAndMessages(null);
        loadService.showSuccess();
        loadService.showCallback(InitCallback.class);
    }
    @Override
    public void showErrorMessage(String msg) {
        // showContent cancels any pending loading display before the error view appears. The
        // message goes into textView4, which the ErrorCallback layout has to contain for
        // findViewById to return it.
        showContent();
        loadService.showCallback(ErrorCallback.class);
        View loadLayout = loadService.getLoadLayout();
        TextView textView4 = loadLayout.findViewById(R.id.textView4);
        textView4.setText(msg);

    }
    @Override
    public void showLoading(String msg) {
        handler.removeCallbacksAndMessages(null);
        loadService.showSuccess();
        // Configures the tip text on the loading view: a null msg hides it, and any other value is
        // shown.
        loadService.setCallBack(LoadingCallback.class, (context, view) -> {
            TextView tv_tip = view.findViewById(R.id.tv_tip);
            if (msg == null) {
                tv_tip.setVisibility(View.GONE);
            } else {
                tv_tip.setVisibility(View.VISIBLE);
                tv_tip.setText(msg);
            }
        });
        // Example: a request that finishes within 100 ms and calls showContent removes this posted
        // task, so the loading view never appears.
        handler.postDelayed(() -> loadService.showCallback(LoadingCallback.class), 100);
    }

    protected boolean hasTitleBar() {
        return true;
    }

    public void showTitleBar(boolean show) {
        // Toggles the title bar view directly, whatever hasTitleBar returns.
        findViewById(R.id.ctb_simple).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected int getLeftType() {
        return 0;
    }

    protected View getLeftCustomView() {
        return null;
    }

    protected int getCenterType() {
        return 4;
    }

    protected View getCenterCustomView() {
        return null;
    }

    protected int getRightType() {
        return -3;
    }

    protected String getRightText() {
        return null;
    }

    protected int getRightIconRes() {
        return 0;
    }

    protected View getRightCustomView() {
        return null;
    }

    /**
     * callbacks for titlebar ,do nothing by default, if a derived class need, override this;
     */
    protected void onRightIconClick() {

    }

    protected void onRightTextClick() {

    }

    /**
     * callbacks for titleBar
     */
    protected void onBackClicked() {
        // Default back-arrow action; the close button calls finish instead.
        popBack();
    }

    protected void setupContentView() {
        ViewStub viewStubContent = findViewById(R.id.view_stub_content);
        titleBar = findViewById(R.id.ctb_simple);
        // When hasTitleBar returns false, the bar is not configured here and keeps whatever
        // visibility the root layout gives it.
        if (hasTitleBar()) {
            titleBar.setBackgroundResource(R.drawable.shap_common_simplebar);
            titleBar.setVisibility(View.VISIBLE);
            setupTitleBar();
        }
        // The stub's layout has to be set before inflate, and LoadSir is registered afterwards
        // because it wraps the inflated view or getLoadTarget's view.
        viewStubContent.setLayoutResource(getLayoutId());
        final View inflate = viewStubContent.inflate();
        // LoadingCallback is the default, so the showSuccess call at the end is what shows the
        // content instead of a loading view right after creation.
        loadService = new LoadSir.Builder()
                .addCallback(new InitCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new LoadingCallback())
                .setDefaultCallback(LoadingCallback.class)
                .build().register(getLoadTarget() != null ? getLoadTarget() : inflate, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        onRetry(v);
                    }
                });
        loadService.showSuccess();
    }

    /**
     * Override to have LoadSir wrap a specific view; null means the whole inflated layout is
     * wrapped.
     */
    protected View getLoadTarget() {
        return null;
    }

    /**
     * Runs when the user taps a LoadSir status view: it returns to the content and calls loadData
     * again.
     */
    protected void onRetry(View view) {
        loadService.showSuccess();
        loadData();
    }

    public void showEmptyView() {
        handler.removeCallbacksAndMessages(null);
        loadService.showSuccess();
        loadService.showCallback(EmptyCallback.class);
    }
    public void showErrorView() {
        handler.removeCallbacksAndMessages(null);
        loadService.showSuccess();
        loadService.showCallback(ErrorCallback.class);
    }
    public void showContent() {
        // Every status method starts this way, cancelling the pending loading task and restoring
        // the content before showing its own view.
        handler.removeCallbacksAndMessages(null);
        loadService.showSuccess();
    }

    public void setupTitleBar() {
        titleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });

        titleBar.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With the default hooks (left 0, center 4, right -3) none of these branches match, so
        // only the back and close listeners are set.
        if (getLeftType() == 3) {
            View leftCustomView = getLeftCustomView();
            titleBar.setBackCustomView(leftCustomView);
        }

        if (getCenterType() == 6) {
            View centerCustomView = getCenterCustomView();
            titleBar.setCenterCustomView(centerCustomView);
        }

        if (getRightType() == 9) {
            View rightCustomView = getRightCustomView();
            titleBar.setRightCustomView(rightCustomView);
        } else if (getRightType() == 7) {
            String rightText = getRightText();
            titleBar.setRightText(rightText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightTextClick();
                }
            });
        } else if (getRightType() == 8) {
            int rightIconRes = getRightIconRes();
            titleBar.setRightIcon(rightIconRes, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightIconClick();
                }
            });
        }
    }

    @Override
    public void onBackPressedSupport() {
        // While the loading view is showing, back dismisses it to the content instead of leaving
        // the screen.
        final Class<? extends Callback> currentCallback = loadService.getCurrentCallback();
        if (currentCallback == LoadingCallback.class) {
            showContent();
        } else {
            super.onBackPressedSupport();
        }
    }
    /**
     * 数据加载，比如网络，数据库
     */
    public abstract void loadData();

    public void popBack() {
        pop();

    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root layout has to provide ctb_simple and view_stub_content, which setupContentView
        // looks up.
        setContentView(R.layout.common_layout_root);
        // Registration works for every subclass because onEvent and onEventSticky give this class
        // subscriber methods.
        EventBus.getDefault().register(this);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        // Order matters: setupContentView creates loadService, which the status methods called
        // from initView, onInitData and loadData rely on.
        setupContentView();
        initView();
        onInitData();
        onContentReady();
        loadData();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Horizontal slide animations for fragment transitions in this activity.
        return new DefaultHorizontalAnimator();
    }

    /**
     * 在这个方法里面初始化 view 比如 findViewById
     */
    public abstract void initView();

    protected abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解决输入面板泄漏问题
        KeyboardUtils.fixSoftInputLeaks(this);
        // Pairs with the register call in onCreate, so the destroyed activity receives no more
        // events.
        EventBus.getDefault().unregister(this);
        clearDisposables();
    }


    /**
     * 页面之间的通信
     *
     * @param event
     * @param <T>
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEvent(BaseActivityEvent<T> event) {

    }

    /**
     * Sticky variant: EventBus also delivers the last posted sticky BaseActivityEvent at
     * registration in onCreate; empty by default, so override it to handle one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public <T> void onEventSticky(BaseActivityEvent<T> event) {

    }

    /**
     * Generic wrapper, so callers get the view type inferred without a cast.
     */
    protected <T extends View> T findView(@IdRes int id) {
        return findViewById(id);
    }

}
