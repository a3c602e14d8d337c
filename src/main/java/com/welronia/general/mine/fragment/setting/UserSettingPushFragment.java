/*
 * Shows a single switch for new message notifications, backed by the "pushSwitch" key in
 * SharedPreferenUtil. initContentView reads the stored value into the switch, and the listener
 * attached in onLoadServiceReady writes every later change back under the same key. The page
 * fetches nothing, so loadData only marks the load service successful.
 */
package com.welronia.general.mine.fragment.setting;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welronia.general.common.util.SharedPreferenUtil;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.mine.R;
import com.welronia.general.mine.mvvm.ViewModelFactory;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;

@Route(path = "/settings/push")
public class UserSettingPushFragment extends BaseMvvmFragment<UserViewModel> {

    private SwitchCompat pushSwitch;

    public static void launch(BaseActivity parent){
        parent.start(new UserSettingPushFragment());
    }

    @Override
    protected String getCenterTitle() {
        return "新消息通知";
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
        pushSwitch = findView(R.id.pushSwitch);
        // The key must match the one written by the listener below. The value shown when nothing
        // is stored yet is SharedPreferenUtil's default for getBoolean.
        boolean checked = SharedPreferenUtil.getInstance().getBoolean("pushSwitch");
        pushSwitch.setChecked(checked);
    }

    @Override
    public void loadData() {
        loadService.showSuccess();
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();
        pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle is saved immediately, with no confirmation and no other call from
                // this page.
                SharedPreferenUtil.getInstance().put("pushSwitch", isChecked);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_msg_notification_setting;
    }

}
