/*
 * Edits the user's address: the saved address appears as a hint, moves into the field on focus,
 * and the title bar's save text sends it through UserViewModel.updateUserInfo. A "200" result
 * shows a toast, posts PersonalInfoEditEvent so listening pages refresh, and closes this page; any
 * other code shows the server message.
 */
package com.welronia.general.mine.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.welronia.general.common.event.PersonalInfoEditEvent;
import com.welronia.general.common.util.ToastUtil;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.http.object.vo.UserInfoVo;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.mine.R;
import com.welronia.general.mine.mvvm.ViewModelFactory;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/user/personal/info/changeAddress")
public class UserPersonalAddressFragment extends BaseMvvmFragment<UserViewModel> {

    /**
     * This is the session snapshot taken in bindUserInfo, which the focus listener reads later.
     */
    private UserInfoVo userInfo;

    /**
     * Only the hint is set, so the field's text stays empty until it gains focus.
     */
    private void bindUserInfo() {
        userInfo = UserSession.getUserInfo();

        ((EditText)findView(R.id.addressEditText)).setHint(TextUtils.isEmpty(userInfo.getAddress())?"未设置":userInfo.getAddress());
    }

    @Override
    protected void onRightTextClick() {
        super.onRightTextClick();

        String address = ((EditText)findView(R.id.addressEditText)).getText().toString();
        // Saving before the field has ever been focused sends nothing, since the address shows
        // only as a hint and the text is empty.
        if(TextUtils.isEmpty(address)) {
            return;
        }

        // Only the fifth argument, the address, is filled; the others are passed as null.
        viewModel.updateUserInfo(null,null,null,null,address,null);
    }

    @Override
    protected void observeViewModel() {
        viewModel.getInfoUpdateResult().observe(this, dto -> {
            // The code is compared as the string "200".
            if("200".equals(dto.getCode())) {
                ToastUtil.showToast(2,dto.getMsg());
                // 通知上级页面更新数据
                PersonalInfoEditEvent event = new PersonalInfoEditEvent();
                EventBus.getDefault().post(event);
                pop();
            } else {
                ToastUtil.showToast(1,dto.getMsg());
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

    @Override
    public void loadData() {
        // Nothing is fetched here, since the page is drawn from session data in initContentView.
        loadService.showSuccess();
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();
        ((EditText)findView(R.id.addressEditText)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Each time the field gains focus, the hint is cleared and the text is reset to
                // the session address, or to empty.
                if(hasFocus) {
                    ((EditText)findView(R.id.addressEditText)).setHint("");
                    ((EditText)findView(R.id.addressEditText)).setText(!TextUtils.isEmpty(userInfo.getAddress())?userInfo.getAddress():"");
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setSwipeBackEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_change_address;
    }

    @Override
    protected void initContentView(View view) {
        ((TextView)titleBar.getCenterCustomView().findViewById(R.id.tv_title)).setTextSize(18);
        ((TextView)titleBar.getRightCustomView().findViewById(R.id.tv_right)).setTextSize(17);
        ((TextView)titleBar.getRightCustomView().findViewById(R.id.tv_right)).setPadding(0,0, SizeUtils.dp2px(5),0);
        ((TextView)titleBar.getRightCustomView().findViewById(R.id.tv_right)).setTextColor(Color.parseColor("#FF4484FF"));
        // Must run here so that userInfo is set before the focus listener can read it.
        bindUserInfo();
    }

    @Override
    protected boolean isLazyInitView() {
        return true;
    }

    @Override
    protected int getRightType() {
        return 7;
    }

    @Override
    protected String getRightText() {
        return "保存";
    }

    @Override
    protected String getCenterTitle() {
        return "修改地址";
    }
}
