/*
 * Runs the password login screen. It enables the login button only when the phone field and the
 * password field are both non-empty and the checkbox is ticked. A click sends the phone number and
 * password, with spaces removed, to the view model's loginByPassword. Result observers share one
 * flow: they save the tokens in UserSession, request user info, and then the user-info observer
 * stores it, posts a LoginEvent, shows the saved message and pops the screen. Social-login results
 * either open the bind-account screen or join the same token-then-user-info path.
 * UserSession.callback gets onCancel on back navigation and onSuccess on destroy if a login took
 * hold.
 */
package com.welronia.general.mine.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welronia.general.common.event.LoginEvent;
import com.welronia.general.common.util.ToastUtil;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.http.object.dto.UserCommonResponseDTO;
import com.welronia.general.commonbiz.http.object.vo.UserInfoVo;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.mine.R;
import com.welronia.general.mine.http.bean.SocialPlatTokenBean;
import com.welronia.general.mine.mvvm.ViewModelFactory;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;
import com.welronia.general.socialhelper.SocialHelper;
import com.welronia.general.socialhelper.utils.SocialUtil;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;

import org.greenrobot.eventbus.EventBus;

/**
 * 密码登录
 */
@Route(path = "/user/login/password")
public class UserLoginPasswordFragment extends BaseMvvmFragment<UserViewModel> {

    /**
     * Lengths cached by the text watchers so that the checkbox listener and the other field's
     * watcher can re-check the enable rule without reading both fields. They are only compared
     * with zero, so the spaces added by the phone formatter do not matter.
     */
    private int phoneLength;
    private int pwdLength;
    /**
     * Static, so a value given through setPhone before this screen's view is built is shared by
     * every instance; initContentView reads it once to prefill the phone field.
     */
    private static String phone;
    /**
     * Holds the message from the update result until user info arrives, when the user-info
     * observer shows it as a toast.
     */
    private String message= "";
    /**
     * Taken from SocialUtil in onViewCreated, given activity results, and cleared in onDestroy;
     * the null checks cover calls that come before onViewCreated has run.
     */
    private SocialHelper socialHelper;

    public UserLoginPasswordFragment() {
    }


    @Override
    protected void onTitleBackClick() {
        // Tells the waiting caller that login was cancelled before super closes the screen; the
        // bt_pop button also comes through here.
        if (null != UserSession.callback) {
            UserSession.callback.onCancel();
        }
        super.onTitleBackClick();
    }

    @Override
    protected void observeViewModel() {
        // A null getRelated() matches neither branch, so nothing happens. If the account is not
        // related, a bind screen opens with SOCIAL_TYPE_CODE_1 and startWithPop replaces this
        // screen. If it is related, the tokens are saved first and the user id is read from
        // UserSession after that, to request user info.
        viewModel.getSocialPlatToken().observe(this, new Observer<SocialPlatTokenBean>() {
            @Override
            public void onChanged(SocialPlatTokenBean socialPlatTokenBean) {
                if (socialPlatTokenBean.getRelated() != null && socialPlatTokenBean.isRelated() == false) {
                    UserBindAccountFragment fragment = new UserBindAccountFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(UserBindAccountFragment.SOCIAL_ID_KEY, socialPlatTokenBean.getSocialId());
                    bundle.putString(UserBindAccountFragment.SOCIAL_TYPE_KEY, UserBindAccountFragment.SOCIAL_TYPE_CODE_1);
                    fragment.setArguments(bundle);
                    startWithPop(fragment);
                } else if (socialPlatTokenBean.getRelated() != null && socialPlatTokenBean.isRelated() == true) {
                    UserSession.saveTokens(socialPlatTokenBean.getAccessToken(), socialPlatTokenBean.getRefreshToken());
                    viewModel.loadUserInfo(UserSession.getUserId());
                }

            }
        });

        // Same routing as the observer above, except that an unrelated account opens the bind
        // screen with SOCIAL_TYPE_CODE_2 instead of SOCIAL_TYPE_CODE_1.
        viewModel.getThirdPartyToken().observe(this, new Observer<SocialPlatTokenBean>() {
            @Override
            public void onChanged(SocialPlatTokenBean socialPlatTokenBean) {
                if (socialPlatTokenBean.getRelated() != null && socialPlatTokenBean.isRelated() == false) {
                    UserBindAccountFragment fragment = new UserBindAccountFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(UserBindAccountFragment.SOCIAL_ID_KEY, socialPlatTokenBean.getSocialId());
                    bundle.putString(UserBindAccountFragment.SOCIAL_TYPE_KEY, UserBindAccountFragment.SOCIAL_TYPE_CODE_2);
                    fragment.setArguments(bundle);
                    startWithPop(fragment);
                } else if (socialPlatTokenBean.getRelated() != null && socialPlatTokenBean.isRelated() == true) {
                    UserSession.saveTokens(socialPlatTokenBean.getAccessToken(), socialPlatTokenBean.getRefreshToken());
                    viewModel.loadUserInfo(UserSession.getUserId());
                }
            }
        });

        // Last step of each success path: it saves the profile, tells EventBus subscribers that
        // login succeeded, shows the saved message and pops. Popping leads to onDestroy, where
        // callback.onSuccess fires.
        viewModel.getUserInfo().observe(this, new Observer<UserInfoVo>() {
            @Override
            public void onChanged(UserInfoVo userInfoVo) {
                UserSession.saveUserInfo(userInfoVo);
                LoginEvent loginEvent = new LoginEvent();
                loginEvent.setLoginSuccess(true);
                EventBus.getDefault().post(loginEvent);
                ToastUtil.showToast(message);
                pop();
            }
        });

        // The message is stored before the request so that the user-info observer can show it
        // later. Tokens are saved before loadUserInfo so that UserSession.getUserId() is read
        // after the new session is stored.
        viewModel.getUpdateResult().observe(this, new Observer<UserCommonResponseDTO>() {
            @Override
            public void onChanged(UserCommonResponseDTO userCommonResponseDTO) {
                message = userCommonResponseDTO.getMsg();
                UserSession.saveTokens(userCommonResponseDTO.getData().getAccessToken(), userCommonResponseDTO.getData().getRefreshToken());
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

    /**
     * Passes results on to the social helper so that a login flow started through it can finish.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(null != socialHelper){
            socialHelper.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // System back takes the same cancel notice as the title back button before the default
        // back handling.
        if (null != UserSession.callback) {
            UserSession.callback.onCancel();
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onSuccess is sent only when UserSession reports a login, so leaving without logging in
        // sends nothing from here.
        if (UserSession.isLogin() && null != UserSession.callback) {
            UserSession.callback.onSuccess();
        }
        if(null != socialHelper){
            socialHelper.clear();
        }
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The helper is shared through SocialUtil.INSTANCE rather than made here.
        socialHelper = SocialUtil.INSTANCE.socialHelper;
        setFragmentAnimator(new DefaultVerticalAnimator());

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_password_login;
    }

    public static void setPhone(String phone) {
        UserLoginPasswordFragment.phone = phone;
    }

    @Override
    protected boolean showsTitleBar() {
        return false;
    }

    @Override
    protected void initContentView(View view) {
        // 设置登录按钮为未激活样式
        findView(R.id.bt_login).setBackgroundResource(R.drawable.bt_inactive_bg);
        // Prefills only a formatted number: 13 characters that become 11 once spaces are removed.
        // For example, "123 4567 8901" has 13 characters and 11 digits. phoneLength is set
        // directly so that the enable check counts the prefilled text.
        if (!TextUtils.isEmpty(phone) && phone.length() == 13 && phone.replace(" ", "").length() == 11) {
            ((EditText) findView(R.id.et_input_phone)).setText(phone);
            phoneLength = ((EditText) findView(R.id.et_input_phone)).getText().length();
        }
    }

    /**
     * 正常状态、数据加载完成后显示，其他状态主部件不显示
     */
    @Override
    public void loadData() {
        // Nothing is fetched here, so the content is shown at once.
        loadService.showSuccess();
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();
        findView(R.id.bt_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the custom back button through the same cancel notice as the title back.
                onTitleBackClick();
            }
        });
        ((CheckBox) findView(R.id.cb_login)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same three-part rule as the text watchers: the phone is non-empty, the password
                // is non-empty and the box is ticked. It is re-checked here because ticking the
                // box can be the last condition met.
                if (phoneLength > 0 && pwdLength > 0 && isChecked) {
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
                // The divider under the phone field takes the primary color while focused and goes
                // back to a fixed color when focus leaves.
                if (hasFocus) {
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
                // The length is stored before the check so that the password watcher and the
                // checkbox listener see the current value. The formatted text may include spaces,
                // but only the zero test matters.
                phoneLength = charSequence.length();
                if (charSequence.length() > 0 && pwdLength > 0 && ((CheckBox) findView(R.id.cb_login)).isChecked()) {
                    findView(R.id.bt_login).setEnabled(true);
                    findView(R.id.bt_login).setBackgroundResource(R.drawable.bt_activated_bg);
                } else {
                    findView(R.id.bt_login).setEnabled(false);
                    findView(R.id.bt_login).setBackgroundResource(R.drawable.bt_inactive_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        ((EditText) findView(R.id.et_input_pwd)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same focus highlight as the phone field, applied to the password field's
                // divider.
                if (hasFocus) {
                    findView(R.id.horizontal_divider_two).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    findView(R.id.horizontal_divider_two).setBackgroundColor(Color.parseColor("#FFDEDEDE"));
                }
            }
        });

        ((EditText) findView(R.id.et_input_pwd)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Mirrors the phone watcher: stores the password length, then applies the same
                // three-part rule to the button.
                pwdLength = charSequence.length();
                if (charSequence.length() > 0 && phoneLength > 0 && ((CheckBox) findView(R.id.cb_login)).isChecked()) {
                    findView(R.id.bt_login).setEnabled(true);
                    findView(R.id.bt_login).setBackgroundResource(R.drawable.bt_activated_bg);
                } else {
                    findView(R.id.bt_login).setEnabled(false);
                    findView(R.id.bt_login).setBackgroundResource(R.drawable.bt_inactive_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        findView(R.id.bt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the request starts. Spaces are stripped from both
                // fields, which turns the formatted phone text back into plain digits for the
                // request.
                hideSoftInput();
                String phone = ((EditText) findView(R.id.et_input_phone)).getText().toString().replace(" ", "");
                String pwd = ((EditText) findView(R.id.et_input_pwd)).getText().toString().replace(" ", "");
                viewModel.loginByPassword(phone, pwd);
            }
        });

        findView(R.id.tv_vcode_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startWithPop replaces this screen with the code-login screen instead of stacking
                // on top of it.
                startWithPop(new UserLoginCellPhoneFragment());
            }
        });

        findView(R.id.tv_to_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The registration screen also replaces this one through startWithPop.
                startWithPop(new UserRegisterFragment());
            }
        });

        findView(R.id.tv_find_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forgot-password is launched through the hosting activity rather than
                // startWithPop, so this screen stays underneath it.
                UserForgetPasswordFragment01.launch((BaseActivity) getActivity());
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
