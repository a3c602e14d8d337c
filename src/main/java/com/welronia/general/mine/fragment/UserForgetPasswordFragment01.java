/*
 * First step of the password reset flow: collects a phone number and an SMS code and hands both to
 * UserForgetPasswordFragment02. The code button strips spaces from the phone text, requires
 * exactly 11 digits and then asks the view model for a code. A "200" result locks that button
 * behind a 60-second countdown, and any other result re-enables it. Two text watchers share
 * phoneLength and codeLength so that the next button is enabled only when the formatted phone is
 * 13 characters and the code is not empty. The next button stores both values in the next
 * fragment's static fields and replaces this screen with it.
 */
package com.welronia.general.mine.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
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
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.mine.R;
import com.welronia.general.mine.mvvm.ViewModelFactory;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;

@Route(path = "/user/login/forgetPassword01")
public class UserForgetPasswordFragment01 extends BaseMvvmFragment<UserViewModel> {

    /**
     * Phone text length including separators, shared with the code watcher.
     */
    private int phoneLength;
    /**
     * Code text length, shared with the phone watcher.
     */
    private int codeLength;

    private TextView getCodeButton;

    /**
     * Null until a code is sent successfully; onDestroy cancels it when it is set.
     */
    private TextCountDownTimer countDownTimer = null;

    /**
     * Pushes a new instance through the activity's start method; the fragment needs no arguments.
     */
    public static void launch(BaseActivity activity) {
        activity.start(new UserForgetPasswordFragment01());
    }

    public UserForgetPasswordFragment01() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forget_password01;
    }

    @Override
    protected String getCenterTitle() {
        return "手机验证";
    }

    @Override
    protected boolean showsTitleBar() {
        return true;
    }

    @Override
    protected void initContentView(View rootView) {
        // Cached for the send-result observer, which disables it and runs the countdown on it.
        getCodeButton = findView(R.id.tv_get_vcode);
        findView(R.id.bt_to_next).setBackgroundResource(R.drawable.bt_inactive_bg);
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
        // Swipe-back is turned off for this screen.
        setSwipeBackEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the button after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void loadData() {
        // Nothing has to load first, so the success view is shown at once.
        loadService.showSuccess();
    }

    /**
     * Only the code-sending result is observed here. The entered code is not checked on this
     * screen but passed on with the new password.
     */
    @Override
    protected void observeViewModel() {
        /**
         * 验证码发送监听
         */
        viewModel.getOperationResult().observe(this, new Observer<UserCommonResponseDTO>() {

            @Override
            public void onChanged(UserCommonResponseDTO userBaseResponseVo) {
                // A "200" code keeps the button disabled while a 60000 ms countdown with 100 ms
                // ticks runs on it. Any other code re-enables the button so the user can try
                // again.
                if ("200".equals(userBaseResponseVo.getCode())) {
                    getCodeButton.setEnabled(false);
                    //自定义倒计时
                    countDownTimer = new TextCountDownTimer(attachedContext, 60 * 1000, 100, getCodeButton, "获取验证码", "重试", null, false);
                    countDownTimer.start();
                    ToastUtil.showToast(2, userBaseResponseVo.getMsg());
                } else {
                    getCodeButton.setEnabled(true);
                    ToastUtil.showToast(1, userBaseResponseVo.getMsg());
                }
            }
        });
    }

    @Override
    public void onLoadServiceReady() {
        // The base setup runs before this screen's listeners are attached.
        super.onLoadServiceReady();
        //获取验证码
        findView(R.id.tv_get_vcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = ((EditText) findView(R.id.et_input_phone)).getText().toString().replace(" ", "");
                // The check runs on the text after spaces are removed. For example, "123 4567
                // 8901" gives 11 digits and is sent, and anything else only shows the format
                // error.
                if (account.length() != 11) {
                    ToastUtil.showToast("手机号码格式不正确！");
                    return;
                }
                // After the request, focus moves to the code field; the button is only disabled
                // when the success result arrives.
                viewModel.sendSmsCode(account);
                findView(R.id.et_input_code).requestFocus();
            }
        });

        /** 手机号输入框*/
        ((EditText) findView(R.id.et_input_phone)).addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        ((EditText) findView(R.id.et_input_phone)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    // The divider under the phone field takes the primary colour while the field
                    // is focused and a light grey otherwise.
                    findView(R.id.horizontal_divider_one).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    findView(R.id.horizontal_divider_one).setBackgroundColor(Color.parseColor("#FFDEDEDE"));

                }
            }
        });
        ((EditText) findView(R.id.et_input_phone)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The length is stored before the check so the code watcher can compare
                // phoneLength with 13, the 11 digits plus two separators.
                phoneLength = charSequence.length();
                if (charSequence.length() == 13 && codeLength >= 1) {
                    findView(R.id.bt_to_next).setEnabled(true);
                    findView(R.id.bt_to_next).setBackgroundResource(R.drawable.bt_activated_bg);
                } else {
                    findView(R.id.bt_to_next).setEnabled(false);
                    findView(R.id.bt_to_next).setBackgroundResource(R.drawable.bt_inactive_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        /** 验证码输入框*/
        ((EditText) findView(R.id.et_input_code)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    findView(R.id.horizontal_divider_two).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    findView(R.id.horizontal_divider_two).setBackgroundColor(Color.parseColor("#FFDEDEDE"));

                }
            }
        });

        ((EditText) findView(R.id.et_input_code)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Stored so that the phone watcher can require at least one code character.
                codeLength = charSequence.length();

                // Uses the same rule as the phone watcher, so the button state is the same
                // whichever field changed last.
                if (charSequence.length() >= 1 && phoneLength == 13) {
                    findView(R.id.bt_to_next).setEnabled(true);
                    findView(R.id.bt_to_next).setBackgroundResource(R.drawable.bt_activated_bg);
                } else {
                    findView(R.id.bt_to_next).setEnabled(false);
                    findView(R.id.bt_to_next).setBackgroundResource(R.drawable.bt_inactive_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        findView(R.id.bt_to_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are removed from both values; the enable rule already requires 13 phone
                // characters.
                String account = ((EditText) findView(R.id.et_input_phone)).getText().toString().replace(" ", "");
                String code = ((EditText) findView(R.id.et_input_code)).getText().toString().replace(" ", "");
                // The values go through static setters and must be set before the next fragment is
                // created. The code entered here is sent with the new password.
                UserForgetPasswordFragment02.setAccount(account);
                UserForgetPasswordFragment02.setSmsCode(code);
                // startWithPop removes this screen as the next one opens, so going back from the
                // next step does not return here.
                startWithPop(new UserForgetPasswordFragment02());
            }
        });

    }

}
