/*
 * Shows a single face-recognition page whose start button replaces this page with the success page
 * through startWithPop. No detection, request or view model observation happens here; the
 * UserViewModel class and its factory are supplied for the MVVM base class.
 */
package com.welronia.general.mine.fragment.auth;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.mine.R;
import com.welronia.general.mine.mvvm.ViewModelFactory;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;

/**
 * 实名认证 - 人脸识别
 */
@Route(path = "/user/real/auth02")
public class UserRealNameAuth02Fragment extends BaseMvvmFragment {

    // 开始检测按钮
    private TextView startCheckTextView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth02;
    }

    // ------------------------------------------------- activity lifecycle  start -----------------------------------------------------

    /**
     * 初始化View
     *
     * @param rootView 根视图
     */
    @Override
    protected void initContentView(View rootView) {
        startCheckTextView = findView(R.id.startCheckTextView);
    }

    @Override
    protected boolean showsTitleBar() {
        return true;
    }

    @Override
    protected String getCenterTitle() {
        return "人脸识别认证";
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        // Nothing is loaded; the content is shown at once.
        loadService.showSuccess();
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();

        // 添加监听
        bindClickListener();
    }

    // ------------------------------------------------- activity lifecycle  end -----------------------------------------------------


    // ------------------------------------------------- initialization start -----------------------------------------------------

    /***
     * 设置监听
     */
    private void bindClickListener() {
        // Tapping start leads to the same success page that the first step reaches after a
        // successful upload. That page posts the real-name event and calls the session callback
        // when it is destroyed.
        startCheckTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转成功页面
                navigateToSuccess();
            }
        });
    }

    // ------------------------------------------------- initialization end -----------------------------------------------------


    // ------------------------------------------------- action start -----------------------------------------------------


    /***
     * 识别成功后跳转页面
     */
    private void navigateToSuccess() {
        // startWithPop removes this page from the stack, so back from the success page does not
        // return here.
        startWithPop(new UserRealNameAuth03SucFragment());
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
