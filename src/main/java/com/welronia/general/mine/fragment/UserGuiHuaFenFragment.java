/*
 * A page with a title bar that only inflates and shows its layout. observeViewModel and
 * initContentView are empty, and loadData switches the load service straight to success, so no
 * view-model data is requested or observed. Swipe-back is enabled once the view exists, and the
 * UserViewModel comes from the module's shared ViewModelFactory.
 */
package com.welronia.general.mine.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.mine.R;
import com.welronia.general.mine.mvvm.ViewModelFactory;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;

@Route(path = "/user/guihuafen")
public class UserGuiHuaFenFragment extends BaseMvvmFragment<UserViewModel> {

    @Override
    protected boolean showsTitleBar() {
        return true;
    }

    @Override
    protected String getCenterTitle() {
        return "我的桂花分";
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
    public void loadData() {
        // Nothing loads, so the content state is shown at once.
        loadService.showSuccess();
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setSwipeBackEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guihuafen;
    }

    @Override
    protected void initContentView(View view) {

    }
}
