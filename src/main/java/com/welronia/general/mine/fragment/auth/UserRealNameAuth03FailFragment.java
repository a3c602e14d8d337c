/*
 * Shows the failed real-name result. Its button replaces this page with a new first-step page so
 * the user can retry. The title back arrow and the system back key both call the session's
 * realNameAuthCallback, if set, before the default back handling.
 */
package com.welronia.general.mine.fragment.auth;

import android.view.View;
import android.widget.TextView;

import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.mvvm.view.BaseFragment;
import com.welronia.general.mine.R;

/**
 * 实名认证 - 认证失败
 */
public class UserRealNameAuth03FailFragment extends BaseFragment {

    // 返回按钮
    private TextView goBackHomeTextView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth03fail;
    }

    // ------------------------------------------------- activity lifecycle  start -----------------------------------------------------

    /**
     * 初始化View
     *
     * @param rootView 根视图
     */
    @Override
    protected void initContentView(View rootView) {
        goBackHomeTextView = findView(R.id.goBackHomeTextView);
    }

    @Override
    protected boolean showsTitleBar() {
        return true;
    }

    @Override
    protected String getCenterTitle() {
        return "认证结果";
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        loadService.showSuccess();
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();

        // 添加事件
        releaseResources();
    }


    // ------------------------------------------------- activity lifecycle  end -----------------------------------------------------

    /***
     * 添加点击事件
     */
    private void releaseResources() {
        // 回主页
        goBackHomeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回到认证1页面
                startWithPop(new UserRealNameAuth01Fragment());
            }
        });
    }


    /***
     * 点击标题返回按钮
     */
    @Override
    protected void onTitleBackClick() {

        // 主动关闭 回调
        if (null != UserSession.realNameAuthCallback) {
            // Called on both back paths, so the callback's owner is told whenever the user leaves
            // this page by going back instead of retrying.
            UserSession.realNameAuthCallback.onFinish();
        }

        super.onTitleBackClick();
    }

    /***
     * 监听物理返回键
     */
    @Override
    public boolean onBackPressedSupport() {
        // 主动关闭 回调
        if (null != UserSession.realNameAuthCallback) {
            UserSession.realNameAuthCallback.onFinish();
        }

        return super.onBackPressedSupport();
    }
}
