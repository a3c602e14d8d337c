/*
 * Phone-number login by SMS code, which also finishes third-party sign-in replies. The get-code
 * click checks for an 11-digit number and calls sendSmsCode, and a "200" reply starts a countdown
 * on the get-code view. The login click calls loginBySmsCode; its reply saves tokens and requests
 * user info. The third-party token replies either open the bind-account page or save tokens and
 * request user info the same way. The user-info observer saves the session, posts a LoginEvent,
 * toasts and pops. UserSession.callback hears onCancel on either back action and onSuccess in
 * onDestroy when the session is logged in.
 */
package com.welronia.general.mine.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welronia.general.common.event.LoginEvent;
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
import com.welronia.general.socialhelper.SocialHelper;
import com.welronia.general.socialhelper.utils.SocialUtil;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机号登录
 */
@Route(path = "/user/login/cellphone")
public class UserLoginCellPhoneFragment extends BaseMvvmFragment<UserViewModel> {

    private TextView vcodeView;
    /**
     * Null until a code request succeeds; each success creates a new timer, and onDestroy cancels
     * the one held last.
     */
    private TextCountDownTimer countDownTimer = null;
    /**
     * Message from the SMS login reply, shown once user info arrives; after a third-party login
     * the earlier value, initially empty, is shown.
     */
    private String loginMessage = "";
    /**
     * Raw field lengths with formatting spaces included; the login-button checks only test them
     * against zero.
     */
    private int phoneLength;
    private int codeLength;
    private SocialHelper socialHelper;

    @Override
    protected void onTitleBackClick() {
        // Reports cancellation to the waiting caller before leaving; the pop button routes here
        // too.
        if (UserSession.callback != null) {
            UserSession.callback.onCancel();
        }

        super.onTitleBackClick();
    }

    @Override
    protected boolean showsTitleBar() {
        return false;
    }


    @Override
    protected void observeViewModel() {

        //第三方登录回调
        viewModel.getSocialPlatToken().observe(this, socialPlatTokenBean -> {
            //未绑定账号
            if (socialPlatTokenBean.getRelated() != null && !socialPlatTokenBean.isRelated()) {
                // A null getRelated() matches neither branch, so nothing happens. False means no
                // linked account, so the bind page replaces this one and receives the social id
                // and SOCIAL_TYPE_CODE_1.
                UserBindAccountFragment fragment = new UserBindAccountFragment();
                Bundle bundle = new Bundle();
                bundle.putString(UserBindAccountFragment.SOCIAL_ID_KEY, socialPlatTokenBean.getSocialId());
                bundle.putString(UserBindAccountFragment.SOCIAL_TYPE_KEY, UserBindAccountFragment.SOCIAL_TYPE_CODE_1);
                fragment.setArguments(bundle);
                startWithPop(fragment);
            }
            //已经绑定账号
            else if (socialPlatTokenBean.getRelated() != null && socialPlatTokenBean.isRelated()) {
                // Linked account: tokens are saved first, then user info is requested for
                // UserSession.getUserId(), and the getUserInfo observer finishes the login.
                UserSession.saveTokens(socialPlatTokenBean.getAccessToken(), socialPlatTokenBean.getRefreshToken());
                viewModel.loadUserInfo(UserSession.getUserId());
            }
        });
        //第三方登录回调
        viewModel.getThirdPartyToken().observe(this, socialPlatTokenBean -> {
            //未绑定账号
            if (socialPlatTokenBean.getRelated() != null && !socialPlatTokenBean.isRelated()) {
                // Same handling as the observer above, except that the bind page receives
                // SOCIAL_TYPE_CODE_2.
                UserBindAccountFragment fragment = new UserBindAccountFragment();
                Bundle bundle = new Bundle();
                bundle.putString(UserBindAccountFragment.SOCIAL_ID_KEY, socialPlatTokenBean.getSocialId());
                bundle.putString(UserBindAccountFragment.SOCIAL_TYPE_KEY, UserBindAccountFragment.SOCIAL_TYPE_CODE_2);
                fragment.setArguments(bundle);
                startWithPop(fragment);
            }
            //已经绑定账号
            else if (socialPlatTokenBean.getRelated() != null && socialPlatTokenBean.isRelated()) {
                UserSession.saveTokens(socialPlatTokenBean.getAccessToken(), socialPlatTokenBean.getRefreshToken());
                viewModel.loadUserInfo(UserSession.getUserId());
            }
        });

        //获取验证码
        viewModel.getOperationResult().observe(this, new Observer<UserCommonResponseDTO>() {
            @Override
            public void onChanged(UserCommonResponseDTO userCommonResponseDTO) {
                // The get-code view is disabled only on a "200" reply, while the countdown runs;
                // any other code re-enables it for a retry.
                if ("200".equals(userCommonResponseDTO.getCode())) {
                    vcodeView.setEnabled(false);
                    // 1 * 60 * 1000 gives 60000, which is passed with 100 as the timer's two
                    // numeric arguments.
                    countDownTimer = new TextCountDownTimer(attachedContext, 1 * 60 * 1000, 100, vcodeView,
                            "获取验证码", "重试", null, false);
                    countDownTimer.start();
                    ToastUtil.showToast(2, userCommonResponseDTO.getMsg());
                } else {
                    vcodeView.setEnabled(true);
                    Toast.makeText(attachedContext, userCommonResponseDTO.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });


        //登录
        viewModel.getUserInfo().observe(this, new Observer<UserInfoVo>() {
            @Override
            public void onChanged(UserInfoVo userInfoVo) {
                //1、保存登录数据
                UserSession.saveUserInfo(userInfoVo);
                //2、发送登录成功通知
                LoginEvent loginEvent = new LoginEvent();
                loginEvent.setLoginSuccess(true);
                EventBus.getDefault().post(loginEvent);
                //3、Toast提示及返回
                ToastUtil.showToast(loginMessage);
                // Popping destroys this page, and onDestroy then calls onSuccess if the session
                // counts as logged in.
                pop();
            }
        });

        viewModel.getSmsLoginResult().observe(this, new Observer<UserCommonResponseDTO>() {
            @Override
            public void onChanged(UserCommonResponseDTO userCommonResponseDTO) {
                // The reply's message is kept for the final toast, and its data tokens are saved
                // before user info is loaded.
                loginMessage = userCommonResponseDTO.getMsg();
                UserSession.saveTokens(userCommonResponseDTO.getData().getAccessToken(),
                        userCommonResponseDTO.getData().getRefreshToken());
                viewModel.loadUserInfo(UserSession.getUserId());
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the social helper so third-party sign-in replies reach it; nothing
        // is forwarded before onViewCreated sets the helper.
        if (socialHelper != null) {
            socialHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void launch(BaseActivity activity) {
        // SINGLETASK makes Fragmentation reuse a login page already on the stack instead of
        // pushing a second one.
        activity.start(new UserLoginCellPhoneFragment(), ISupportFragment.SINGLETASK);
    }


    @Override
    public boolean onBackPressedSupport() {
        if (UserSession.callback != null) {
            UserSession.callback.onCancel();
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onSuccess is reported only here, on destroy with a logged-in session.
        if (UserSession.isLogin()) {
            if (UserSession.callback != null) {
                UserSession.callback.onSuccess();
            }
        }

        if (socialHelper != null) {
            socialHelper.clear();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        socialHelper = SocialUtil.INSTANCE.socialHelper;
        setFragmentAnimator(new DefaultVerticalAnimator());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initContentView(View view) {
        vcodeView = findView(R.id.tv_get_vcode);
        // The login button starts with the inactive background; the listeners below set the
        // enabled state and the background together.
        findView(R.id.bt_login).setBackgroundResource(R.drawable.bt_inactive_bg);
    }

    @Override
    public void loadData() {
        loadService.showSuccess();
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();
        findView(R.id.bt_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleBackClick();
            }
        });

        ((CheckBox) findView(R.id.cb_login)).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Enabling needs a non-empty phone, a non-empty code and this box checked.
                        // Both text watchers apply the same test, each reading the stored length
                        // of the other field.
                        if (phoneLength > 0 && codeLength > 0 && isChecked) {
                            findView(R.id.bt_login).setEnabled(true);
                            findView(R.id.bt_login).setBackgroundResource(R.drawable.bt_activated_bg);
                        } else {
                            findView(R.id.bt_login).setEnabled(false);
                            findView(R.id.bt_login).setBackgroundResource(R.drawable.bt_inactive_bg);
                        }

                    }
                });

        ((EditText) findView(R.id.et_input_phone)).addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        ((EditText) findView(R.id.et_input_phone)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The divider under the phone field takes the primary colour while the field
                    // has focus and a fixed colour otherwise; the code field does the same with
                    // the second divider.
                    findView(R.id.horizontal_divider_one).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    findView(R.id.horizontal_divider_one).setBackgroundColor(Color.parseColor("#FFDEDEDE"));
                }
            }
        });

        ((EditText) findView(R.id.et_input_phone)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the text as shown, spaces from the formatting watcher included.
                phoneLength = s.length();
                if (s.length() > 0 && codeLength > 0 && ((CheckBox) findView(R.id.cb_login)).isChecked()) {
                    findView(R.id.bt_login).setEnabled(true);
                    findView(R.id.bt_login).setBackgroundResource(R.drawable.bt_activated_bg);
                } else {
                    findView(R.id.bt_login).setEnabled(false);
                    findView(R.id.bt_login).setBackgroundResource(R.drawable.bt_inactive_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        ((EditText) findView(R.id.et_input_code)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    findView(R.id.horizontal_divider_two).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    findView(R.id.horizontal_divider_two).setBackgroundColor(Color.parseColor("#FFDEDEDE"));
                }
            }
        });

        ((EditText) findView(R.id.et_input_code)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                codeLength = s.length();
                if (s.length() > 0 && phoneLength > 0 && ((CheckBox) findView(R.id.cb_login)).isChecked()) {
                    findView(R.id.bt_login).setEnabled(true);
                    findView(R.id.bt_login).setBackgroundResource(R.drawable.bt_activated_bg);
                } else {
                    findView(R.id.bt_login).setEnabled(false);
                    findView(R.id.bt_login).setBackgroundResource(R.drawable.bt_inactive_bg);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        //获取验证码
        findView(R.id.tv_get_vcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are stripped before the check, so "123 4567 8901" becomes 11 digits and
                // passes; 10 digits show the format toast and nothing is sent.
                String phone = ((EditText) findView(R.id.et_input_phone)).getText().toString()
                        .replace(" ", "");
                if (phone.length() != 11) {
                    ToastUtil.showToast("手机号码格式不正确！");
                    return;
                }
                // The countdown waits for the "200" reply in the getOperationResult observer, but
                // focus moves to the code field at once.
                viewModel.sendSmsCode(phone);
                findView(R.id.et_input_code).requestFocus();
            }
        });

        // 登录
        findView(R.id.bt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone and code are sent through loginBySmsCode; the reply arrives at the
                // getSmsLoginResult observer, which then loads user info.
                hideSoftInput();
                String phone = ((EditText) findView(R.id.et_input_phone)).getText().toString()
                        .replace(" ", "");
                // Both values are stripped of spaces; the variable named password holds the SMS
                // code.
                String password = ((EditText) findView(R.id.et_input_code)).getText().toString()
                        .replace(" ", "");

                //执行登录操作
                viewModel.loginBySmsCode(phone, password);
            }
        });

        //注册
        findView(R.id.tv_to_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWithPop(new UserRegisterFragment());
            }
        });

        //切换账号登录界面
        findView(R.id.tv_password_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the phone text unstripped, formatting spaces included, then replaces
                // this page with the password login page.
                UserLoginPasswordFragment.setPhone(((EditText) findView(R.id.et_input_phone)).getText().toString());
                startWithPop(new UserLoginPasswordFragment());
            }
        });

        findView(R.id.iv_login_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        findView(R.id.iv_login_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


}
