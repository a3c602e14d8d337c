/*
 * This is the SMS verification step before setting a password. loadData shows the session user's
 * mobile number with its middle digits masked. The get-code view asks UserViewModel to send a code
 * to that number. The operation result either starts a countdown on that view or re-enables it and
 * shows the server message. Any entered code enables the next button, which stores the code in
 * UserSetPwdFragment and replaces this screen with that fragment. The code itself is not checked
 * here; it travels with the new password.
 */
package com.welronia.general.mine.fragment.setting.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welronia.general.common.util.TextCountDownTimer;
import com.welronia.general.common.util.ToastUtil;
import com.welronia.general.commonbiz.http.object.dto.UserCommonResponseDTO;
import com.welronia.general.commonbiz.http.object.vo.UserInfoVo;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.mine.R;
import com.welronia.general.mine.mvvm.ViewModelFactory;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;

/**
 * 手机验证
 */
@Route(path = "/settings/account/safe/setPassword/verifyPhone")
public class UserVerifyFragment extends BaseMvvmFragment<UserViewModel> {

    /**
     * This is cached from UserSession by showMaskedPhone. The get-code click reads it, so loadData
     * must have run before that click.
     */
    private UserInfoVo userInfo;

    /**
     * A new timer is created for each successful send, and onDestroy cancels the one held here.
     */
    private TextCountDownTimer countDownTimer = null;
    private TextView getCodeButton;


    @Override
    protected boolean showsTitleBar() {
        return true;
    }

    @Override
    protected String getCenterTitle() {
        return "手机验证";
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
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setSwipeBackEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 注册UI事件
     */
    @Override
    protected void observeViewModel() {
        viewModel.getOperationResult().observe(this, new Observer<UserCommonResponseDTO>() {
            @Override
            public void onChanged(UserCommonResponseDTO userCommonResponseDTO) {
                // A 200 code keeps the get-code view disabled and starts a countdown built around
                // it. Any other code re-enables the view so the user can try again.
                if ("200".equals(userCommonResponseDTO.getCode())) {
                    getCodeButton.setEnabled(false);
                    countDownTimer = new TextCountDownTimer(attachedContext, 60 * 1000, 100, getCodeButton, "获取验证码", "重试", null, false);
                    countDownTimer.start();
                    ToastUtil.showToast(2, userCommonResponseDTO.getMsg());
                } else {
                    getCodeButton.setEnabled(true);
                    ToastUtil.showToast(1, userCommonResponseDTO.getMsg());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_verify;
    }

    @Override
    public void loadData() {
        loadService.showSuccess();
        showMaskedPhone();
    }

    private void showMaskedPhone()
    {
        userInfo = UserSession.getUserInfo();
        // This expects an 11-character number: characters 0–2 and 7–10 are kept and 3–6 are
        // masked. For example, 12345678901 shows as 123****8901.
        if (!TextUtils.isEmpty(userInfo.getMobile())) {
            String phone = userInfo.getMobile().substring(0,3) + "****" + userInfo.getMobile().substring(7,11);
            TextView textView = findView(R.id.tv_phone);
            textView.setText(phone);
        }
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();
        findView(R.id.tv_get_vcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is sent to the cached number, and focus moves to the code input right
                // away, before the send result arrives.
                if (!TextUtils.isEmpty(userInfo.getMobile())) {
                    viewModel.sendSmsCode(userInfo.getMobile());
                    findView(R.id.et_input_code).requestFocus();
                }
            }
        });

        EditText editText = findView(R.id.et_input_code);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty input enables the next button, spaces included.
                if (s.length() >= 1 ) {
                    findView(R.id.bt_to_next).setEnabled(true);
                    findView(R.id.bt_to_next).setBackgroundResource(R.drawable.bt_activated_bg);
                } else {
                    findView(R.id.bt_to_next).setEnabled(false);
                    findView(R.id.bt_to_next).setBackgroundResource(R.drawable.bt_inactive_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });


        findView(R.id.bt_to_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Spaces are removed before the code is stored in UserSetPwdFragment's static
                // field. This must happen before that fragment is started, since it reads the
                // field only when its own button is pressed.
                UserSetPwdFragment.setSmsCode(((EditText) findView(R.id.et_input_code)).getText().toString().replace(" ",""));
                startWithPop(new UserSetPwdFragment());
            }
        });
    }


    @Override
    protected void initContentView(View view) {
        // The view is cached here so that the result observer can toggle it and pass it to the
        // countdown timer.
        getCodeButton = findView(R.id.tv_get_vcode);
    }

    public static void launch(BaseActivity context) {
        context.start(new UserVerifyFragment());
    }
}
