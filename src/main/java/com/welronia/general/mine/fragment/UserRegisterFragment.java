/*
 * Registers a user by phone number and SMS code, and also finishes a login when a social-platform
 * or third-party token comes back. Click handlers call the view model; the results come back
 * through the observers set up in observeViewModel. A register result or an already-linked social
 * token saves the tokens and calls loadUserInfo. The user-info observer then stores the profile,
 * posts a LoginEvent and pops this screen. The register button is enabled only when three things
 * hold together: the formatted phone text is 13 characters long, a code has been typed and the
 * checkbox is checked.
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
import com.welronia.general.commonbiz.http.object.dto.UserCommonResponseDTO;
import com.welronia.general.commonbiz.http.object.vo.UserInfoVo;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.mine.R;
import com.welronia.general.mine.http.bean.SocialPlatTokenBean;
import com.welronia.general.mine.mvvm.ViewModelFactory;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;
import com.welronia.general.socialhelper.SocialHelper;
import com.welronia.general.socialhelper.utils.SocialUtil;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;

import org.greenrobot.eventbus.EventBus;

//用户注册界面
@Route(path = "/user/login/register")
public class UserRegisterFragment extends BaseMvvmFragment<UserViewModel> {
    /**
     * Length of the phone field as displayed, including the separators the formatting watcher
     * adds; cached so the checkbox and code listeners can test it without reading the field.
     */
    private int phoneLength;
    /**
     * Length of the code field, cached for the same reason as phoneLength; zero until the user
     * types a code.
     */
    private int codeLength;
    private TextView getCodeView;
    private SocialHelper socialHelper;
    /**
     * Created only when a send-code request succeeds, so it stays null if no code was ever sent;
     * onDestroy checks for that before cancelling it.
     */
    private TextCountDownTimer countDownTimer =null;
    /**
     * Message from the register result, shown once user info has loaded. Only the register
     * observer sets it; other login paths show whatever it already holds.
     */
    private String pendingMessage = "";

    /**
     * Tells the registered login callback that the flow was cancelled before leaving;
     * onBackPressedSupport does the same for the system back key.
     */
    @Override
    protected void onTitleBackClick() {
        if (UserSession.callback!=null){
            UserSession.callback.onCancel();
        }
        super.onTitleBackClick();
    }

    @Override
    protected void observeViewModel() {
        // The social token result takes one of two paths. A token not yet linked to an account
        // opens the bind screen in place of this one. A linked token saves the tokens and loads
        // the user info, and the user-info observer finishes the login. When getRelated() is null,
        // neither branch runs and nothing happens.
        viewModel.getSocialPlatToken().observe(this, new Observer<SocialPlatTokenBean>() {
            @Override
            public void onChanged(SocialPlatTokenBean bean) {
                if (bean.getRelated()!=null && !bean.isRelated()){
                    UserBindAccountFragment fragment = new UserBindAccountFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(UserBindAccountFragment.SOCIAL_ID_KEY,bean.getSocialId());
                    bundle.putString(UserBindAccountFragment.SOCIAL_TYPE_KEY,UserBindAccountFragment.SOCIAL_TYPE_CODE_1);
                    fragment.setArguments(bundle);
                    startWithPop(fragment);
                }else if (bean.getRelated()!=null && bean.isRelated()){
                    UserSession.saveTokens(bean.getAccessToken(), bean.getRefreshToken());
                    viewModel.loadUserInfo(UserSession.getUserId());
                }
            }
        });

        // Handles the third-party token the same way as the social one, except that the bind
        // screen receives SOCIAL_TYPE_CODE_2 instead of SOCIAL_TYPE_CODE_1, so it can tell which
        // kind of account it is linking.
        viewModel.getThirdPartyToken().observe(this, new Observer<SocialPlatTokenBean>() {
            @Override
            public void onChanged(SocialPlatTokenBean bean) {
                if (bean.getRelated()!=null && !bean.isRelated()){
                    UserBindAccountFragment fragment = new UserBindAccountFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(UserBindAccountFragment.SOCIAL_ID_KEY,bean.getSocialId());
                    bundle.putString(UserBindAccountFragment.SOCIAL_TYPE_KEY, UserBindAccountFragment.SOCIAL_TYPE_CODE_2);
                    fragment.setArguments(bundle);
                    startWithPop(fragment);
                }else if (bean.getRelated()!=null && bean.isRelated()){
                    UserSession.saveTokens(bean.getAccessToken(), bean.getRefreshToken());
                    viewModel.loadUserInfo(UserSession.getUserId());
                }
            }
        });

        //这个发送验证码的时候
        viewModel.getOperationResult().observe(this, new Observer<UserCommonResponseDTO>() {
            @Override
            public void onChanged(UserCommonResponseDTO responseDTO) {
                // Only the code string "200" counts as success. On success the send button is
                // disabled and handed to a countdown timer that drives its text. Any other code
                // re-enables the button so the user can ask for a code again.
                if ("200".equals(responseDTO.getCode())){
                    getCodeView.setEnabled(false);
                    countDownTimer = new TextCountDownTimer(attachedContext,60000,100,getCodeView,"获取验证码","重试",null,false);
                    countDownTimer.start();
                    ToastUtil.showToast(2,responseDTO.getMsg());
                }else{
                    getCodeView.setEnabled(true);
                    Toast.makeText(attachedContext, responseDTO.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Every path that loads user info ends here: the profile is stored, a successful
        // LoginEvent is posted to other subscribers, the pending message is shown and this screen
        // is popped.
        viewModel.getUserInfo().observe(this, new Observer<UserInfoVo>() {
            @Override
            public void onChanged(UserInfoVo bean) {
                //保存用户信息
                UserSession.saveUserInfo(bean);
                LoginEvent loginEvent = new LoginEvent();
                loginEvent.setLoginSuccess(true);
                EventBus.getDefault().post(loginEvent);
                ToastUtil.showToast(pendingMessage);
                pop();
            }
        });

        // The message is saved before loadUserInfo starts, so it is already set when the user-info
        // observer shows it. The tokens are saved first so that getUserId can return the new user.
        viewModel.getRegisterResult().observe(this, new Observer<UserCommonResponseDTO>() {
            @Override
            public void onChanged(UserCommonResponseDTO bean) {
                pendingMessage = bean.getMsg();
                UserSession.saveTokens(bean.getData().getAccessToken(), bean.getData().getRefreshToken());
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
     * Forwards activity results to the social helper so its SDK login flow can finish; without
     * this the social login would never deliver a token.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (socialHelper!=null){
            socialHelper.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        if (UserSession.callback!=null){
            UserSession.callback.onCancel();
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The login is reported here only when a session exists and a callback is registered.
        if (UserSession.isLogin() && UserSession.callback!=null){
            UserSession.callback.onSuccess();
        }
        // Releases the shared social helper and stops any running countdown, so the timer does not
        // keep updating the send-code view after this screen is gone.
        if (socialHelper!=null){
            socialHelper.clear();
        }
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Takes the helper from the SocialUtil singleton rather than creating one;
        // onActivityResult and onDestroy both skip it when it is null.
        socialHelper = SocialUtil.INSTANCE.socialHelper;
        setFragmentAnimator(new DefaultVerticalAnimator());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initContentView(View view) {
        getCodeView = findView(R.id.tv_get_vcode);
        // Only the background is set here; the listeners below set both the enabled state and the
        // background each time an input changes.
        findView(R.id.bt_register).setBackgroundResource(R.drawable.bt_inactive_bg);
    }

    @Override
    public void loadData() {
        // Nothing is fetched when the screen opens, so the content is shown at once.
        loadService.showSuccess();
    }

    @Override
    protected boolean showsTitleBar() {
        return false;
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();
        findView(R.id.bt_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTitleBackClick();
            }
        });
        ((CheckBox) findView(R.id.cb_login)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The same three-part test appears in all three input listeners, so the result is
                // the same whichever input changed last. For example, a phone field holding 11
                // digits plus two separators (13 characters), a one-character code and a checked
                // box enable the button; clearing the code makes codeLength 0 and disables it.
                if (phoneLength == 13 && codeLength >= 1 && isChecked) {
                    findView(R.id.bt_register).setEnabled(true);
                findView(R.id.bt_register).setBackgroundResource(R.drawable.bt_activated_bg);
                } else {
                findView(R.id.bt_register).setEnabled(false);
                findView(R.id.bt_register).setBackgroundResource(R.drawable.bt_inactive_bg);
                }
            }
        });

        ((EditText) findView(R.id.et_input_phone)).addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        ((EditText) findView(R.id.et_input_phone)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Highlights the divider under the field in the primary color while it has focus,
                // and returns it to a fixed color otherwise.
                if (b) {
                    findView(R.id.horizontal_divider_one).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }else{
                    findView(R.id.horizontal_divider_one).setBackgroundColor(Color.parseColor("#FFDEDEDE"));
                }
            }
        });
        ((EditText) findView(R.id.et_input_phone)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Stores the length before testing it, so later checkbox and code changes see the
                // current phone length.
                phoneLength = s.length();
                if (s.length() == 13 && codeLength >= 1 && ((CheckBox) findView(R.id.cb_login)).isChecked()) {
                    findView(R.id.bt_register).setEnabled(true);
                    findView(R.id.bt_register).setBackgroundResource(R.drawable.bt_activated_bg);
                } else {
                    findView(R.id.bt_register).setEnabled(false);
                    findView(R.id.bt_register).setBackgroundResource(R.drawable.bt_inactive_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        ((EditText) findView(R.id.et_input_code)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    findView(R.id.horizontal_divider_two).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }else{
                    findView(R.id.horizontal_divider_two).setBackgroundColor(Color.parseColor("#FFDEDEDE"));
                }
            }
        });
        ((EditText) findView(R.id.et_input_code)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The code only needs to be non-empty here; its exact length is left to the server
                // when register is called.
                codeLength = s.length();
                if (s.length() >= 1 && phoneLength == 13 && ((CheckBox) findView(R.id.cb_login)).isChecked()) {
                    findView(R.id.bt_register).setEnabled(true);
                    findView(R.id.bt_register).setBackgroundResource(R.drawable.bt_activated_bg);
                } else {
                    findView(R.id.bt_register).setEnabled(false);
                    findView(R.id.bt_register).setBackgroundResource(R.drawable.bt_inactive_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        findView(R.id.tv_get_vcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field shows formatted text, so spaces are stripped before the check. The
                // request goes through only when exactly 11 characters remain; anything else shows
                // a format error and sends nothing.
                String phone = ((EditText) findView(R.id.et_input_phone)).getText().toString().replace(" ", "");
                if (phone.length() != 11) {
                    ToastUtil.showToast("手机号码格式不正确！");
                } else {
                    // The send button is disabled later, by the operation-result observer once the
                    // server returns "200", not at the moment of the click.
                    viewModel.sendSmsCode(phone);
                    findView(R.id.et_input_code).requestFocus();
                }
            }
        });

        findView(R.id.bt_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard first so the result toast and the screen pop are not hidden
                // behind it.
                hideSoftInput();
                // Spaces are stripped from both values, matching what was sent with sendSmsCode.
                String phone = ((EditText) findView(R.id.et_input_phone)).getText().toString().replace(" ", "");
                String vcode = ((EditText) findView(R.id.et_input_code)).getText().toString().replace(" ", "");
                viewModel.register(phone,vcode);
            }
        });

        findView(R.id.tv_vcode_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces this screen with phone login, so pressing back does not return to
                // registration.
                startWithPop(new UserLoginCellPhoneFragment());
            }
        });
        findView(R.id.tv_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startWithPop(new UserLoginCellPhoneFragment());
            }
        });

        findView(R.id.iv_login_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        findView(R.id.iv_login_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }
}
