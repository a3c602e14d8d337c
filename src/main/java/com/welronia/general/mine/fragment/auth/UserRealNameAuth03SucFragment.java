/*
 * Shows the successful real-name result. Building the view posts an AuthRealNameEvent on the
 * default EventBus, and the button pops this page. onDestroy calls the session's
 * realNameAuthCallback, if set, so the callback runs however the page is closed.
 */
package com.welronia.general.mine.fragment.auth;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welronia.general.common.event.AuthRealNameEvent;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.mine.R;
import com.welronia.general.mine.mvvm.ViewModelFactory;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 实名认证 - 认证成功
 */
@Route(path = "/user/real/auth03")
public class UserRealNameAuth03SucFragment extends BaseMvvmFragment {

    // ========= 控件
    private TextView goBackHomeTextView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth03suc;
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

        // 发送实名认证事件
        AuthRealNameEvent event = new AuthRealNameEvent();
        // Posted when the view is set up rather than on a click, so subscribers hear of the
        // success as soon as the page appears.
        EventBus.getDefault().post(event);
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
        bindClickListener();
    }

    @Override
    public void onDestroy() {
        // The callback sits in onDestroy rather than in back handlers as on the other pages, so it
        // fires once the page is destroyed, whether it closed by the button, the title back arrow
        // or the system back key.
        super.onDestroy();

        // 主动关闭 回调
        if (null != UserSession.realNameAuthCallback) {
            UserSession.realNameAuthCallback.onFinish();
        }
    }

    // ------------------------------------------------- activity lifecycle  end -----------------------------------------------------

    /***
     * 添加点击事件
     */
    private void bindClickListener() {

        // 点击回主页
        goBackHomeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭自己
                pop();
            }
        });
    }


    // ------------------------------------------------- view model -----------------------------------------------------

    @Override
    protected void observeViewModel() {}

    @Override
    protected Class getViewModelClass() {
        return UserViewModel.class;
    }

    @Override
    protected ViewModelProvider.Factory getViewModelFactory() {
        return ViewModelFactory.getInstance(application);
    }
}
