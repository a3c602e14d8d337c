/*
 * Lets the user replace the account's mobile number in two requests: first an SMS code sent to the
 * new number, then a bind call with the number and the code. Each request's result comes back
 * through its own view-model stream. A successful SMS send starts a 60-second countdown on the
 * code button. A successful bind writes the new number into the session and reloads the user info,
 * and once that info arrives it is saved and the screen is popped. The new number is kept in
 * pendingPhone between the confirm tap and the bind result.
 */
package com.welronia.general.mine.fragment.setting.account;

import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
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
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.http.object.dto.UserCommonResponseDTO;
import com.welronia.general.commonbiz.http.object.vo.UserInfoVo;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.mine.R;
import com.welronia.general.mine.mvvm.ViewModelFactory;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;

@Route(path = "/settings/account/safe/changePhone")
public class UserChangePhoneFragment
    extends BaseMvvmFragment<UserViewModel>
{
    /**
     * A new timer is created for each successful code request and cancelled in onDestroy.
     */
    private TextCountDownTimer countDownTimer;

    private TextView codeButton;

    /**
     * Holds the number sent in the latest bind request, which is written into the session when the
     * bind succeeds.
     */
    private String pendingPhone;

    private UserInfoVo userInfo;

    public static void launch(BaseActivity activity)
    {
        UserChangePhoneFragment fragment = new UserChangePhoneFragment();

        activity.start(fragment);
    }

    @Override
    protected String getCenterTitle()
    {
        return "更换手机";
    }

    @Override
    protected boolean showsTitleBar()
    {
        return true;
    }

    @Override
    protected void observeViewModel()
    {

        viewModel.getOperationResult().observe(this, new Observer<UserCommonResponseDTO>()
        {
            @Override
            public void onChanged(UserCommonResponseDTO dto)
            {
                // Only code "200" counts as success. Any other code leaves the button enabled, so
                // the user can ask for a code again.
                if("200".equals(dto.getCode()))
                {
                    codeButton.setEnabled(false);

                    // Counts down 60 * 1000 = 60000 ms in 100 ms ticks, with codeButton and the
                    // two texts handed to the timer.
                    countDownTimer = new TextCountDownTimer(attachedContext, 60 * 1000, 100,
                        codeButton, "获取验证码", "重试", null, false);
                    countDownTimer.start();

                    ToastUtil.showToast(2, dto.getMsg());
                }
                else
                {
                    codeButton.setEnabled(true);

                    ToastUtil.showToast(1, dto.getMsg());
                }
            }
        });

        viewModel.getBindResult().observe(this, new Observer<UserCommonResponseDTO>()
        {
            @Override
            public void onChanged(UserCommonResponseDTO dto)
            {
                if("200".equals(dto.getCode()))
                {
                    ToastUtil.showToast(2, dto.getMsg());

                    // Updates the stored session copy with the new number right away, before the
                    // fresh user info has been fetched.
                    UserInfoVo userInfo = UserSession.getUserInfo();
                    userInfo.setMobile(pendingPhone);
                    UserSession.saveUserInfo(userInfo);

                    // The reply arrives in the getUserInfo observer, which saves it again and
                    // closes this screen.
                    viewModel.loadUserInfo(UserSession.getToken());
                }
                else
                {
                    ToastUtil.showToast(1, dto.getMsg());
                }
            }
        });

        viewModel.getUserInfo().observe(this, new Observer<UserInfoVo>()
        {
            @Override
            public void onChanged(UserInfoVo userInfoVo)
            {
                UserSession.saveUserInfo(userInfoVo);

                // The screen closes only after the refreshed info has been saved.
                pop();
            }
        });
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_change_phone;
    }

    @Override
    protected void initContentView(View rootView)
    {
        codeButton = findView(R.id.tv_get_vcode);
        findView(R.id.bt_confirm).setBackgroundResource(R.drawable.bt_inactive_bg);
    }

    @Override
    public void loadData()
    {
        loadService.showSuccess();

        showCurrentPhone();
    }

    private void showCurrentPhone()
    {
        userInfo = UserSession.getUserInfo();

        if(!TextUtils.isEmpty(userInfo.getMobile()))
        {
            // Masks the middle four digits, so 13812345678 is shown as 138****5678. substring(7,
            // 11) needs the stored mobile to have at least 11 characters.
            String phone = userInfo.getMobile().substring(0, 3) +
                "****" + userInfo.getMobile().substring(7, 11);
            ((TextView) findView(R.id.tv_current_phone)).setText(phone);
        }
    }

    @Override
    protected Class<UserViewModel> getViewModelClass()
    {
        return UserViewModel.class;
    }

    @Override
    protected ViewModelProvider.Factory getViewModelFactory()
    {
        return ViewModelFactory.getInstance(application);
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // 禁止返回
        setSwipeBackEnabled(false);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The timer exists only after a successful code request, hence the null check. Cancelling
        // it stops further ticks once the screen is gone.
        if(countDownTimer != null)
        {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onLoadServiceReady()
    {
        super.onLoadServiceReady();

        ((EditText) findView(R.id.et_input_new_phone)).addTextChangedListener(
            new PhoneNumberFormattingTextWatcher());

        findView(R.id.tv_get_vcode).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The formatting watcher on this field can insert spaces while the user types, so
                // both click handlers strip them before checking the length. For example, "138
                // 1234 5678" becomes 13812345678, which is 11 characters.
                String newPhone = ((EditText) findView(R.id.et_input_new_phone)).getText()
                    .toString().replace(" ", "");


                // Only the length is checked here, so any 11-character input is sent as it is.
                if(newPhone.length() != 11)
                {
                    ToastUtil.showToast("新手机号码格式不正确！");
                }
                else
                {
                    viewModel.sendSmsCode(newPhone);
                    // Moves the focus to the code field so the user can type the SMS code next.
                    findView(R.id.et_input_code).requestFocus();
                }
            }
        });

        ((EditText) findView(R.id.et_input_code)).addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1,
                int i2)
            {
                // Confirm turns on as soon as the code field holds one character and turns off
                // again when the field is emptied. The code's length is not checked further.
                if(charSequence.length() >= 1)
                {
                    findView(R.id.bt_confirm).setEnabled(true);
                    findView(R.id.bt_confirm).setBackgroundResource(R.drawable.bt_activated_bg);
                }
                else
                {
                    findView(R.id.bt_confirm).setEnabled(false);
                    findView(R.id.bt_confirm).setBackgroundResource(R.drawable.bt_inactive_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });

        findView(R.id.bt_confirm).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Spaces are stripped from both fields, so the length test and the request see
                // only the typed characters.
                String newPhone = ((EditText) findView(R.id.et_input_new_phone)).getText()
                    .toString().replace(" ", "");
                String code = ((EditText) findView(R.id.et_input_code)).getText()
                    .toString().replace(" ", "");

                if(newPhone.length() != 11)
                {
                    ToastUtil.showToast("新手机号码格式不正确！");
                }
                else
                {
                    viewModel.bindNewPhone(UserSession.getToken(), newPhone, code);

                    // Remembers the number so the bind observer can store it in the session on
                    // success.
                    pendingPhone = newPhone;
                }
            }
        });
    }
}
