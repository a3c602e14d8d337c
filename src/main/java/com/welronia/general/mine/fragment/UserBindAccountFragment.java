/*
 * Binds a phone number to an account reached through a social login, then finishes the login. The
 * social id and type come from the fragment arguments in onAttach. The user enters a phone number
 * and an SMS code, and the code button checks the number and asks the view model for a code; a
 * successful send starts a 60-second countdown on that button. Two text watchers share phoneLength
 * and codeLength so that either field can decide whether the next button is enabled. The next
 * button sends phone, code and the social fields to relatePhone. An update result stores the new
 * tokens and loads the user info; that result saves the info, posts a successful LoginEvent and
 * pops this screen.
 */
package com.welronia.general.mine.fragment;

import android.content.Context;
import android.graphics.Color;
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
import com.welronia.general.common.event.LoginEvent;
import com.welronia.general.common.status.LoadingCallback;
import com.welronia.general.common.util.TextCountDownTimer;
import com.welronia.general.common.util.ToastUtil;
import com.welronia.general.commonbiz.http.object.dto.UserCommonResponseDTO;
import com.welronia.general.commonbiz.http.object.vo.UserInfoVo;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.mine.R;
import com.welronia.general.mine.mvvm.ViewModelFactory;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/user/login/bindPhone")
public class UserBindAccountFragment extends BaseMvvmFragment<UserViewModel> {

    /**
     * Argument key read in onAttach for the social type, which is passed unchanged to relatePhone.
     */
    public static String SOCIAL_TYPE_KEY = "socialType";
    public static String SOCIAL_TYPE_CODE_1 = "1";
    public static String SOCIAL_TYPE_CODE_2 = "2";

    /**
     * Argument key read in onAttach for the social id.
     */
    public static String SOCIAL_ID_KEY = "socialId";

    private String socialId;

    private String socialType;

    /**
     * Length of the phone text including the separators that the formatting watcher adds, so a
     * complete number counts as 13 rather than 11.
     */
    private int phoneLength;
    /**
     * Length of the code text, read by the phone watcher so that both fields' rules agree.
     */
    private int codeLength;

    private TextView getCodeButton;

    /**
     * Stays null until the first successful code send, so onDestroy has to check it before
     * cancelling.
     */
    private TextCountDownTimer countDownTimer = null;

    public UserBindAccountFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bind_account;
    }

    @Override
    protected int getBackStyle() {
        return -1;
    }

    @Override
    protected String getCenterTitle() {
        return "绑定手机";
    }

    @Override
    protected boolean showsTitleBar() {
        return true;
    }

    @Override
    protected void observeViewModel() {

        // Tokens are saved before UserSession.getToken() is read, so loadUserInfo gets the token
        // that was just issued; the user-info observer below completes the flow.
        viewModel.getUpdateResult().observe(this, new Observer<UserCommonResponseDTO>() {
            @Override
            public void onChanged(UserCommonResponseDTO baseResponseVo) {
                UserSession.saveTokens(baseResponseVo.getData().getAccessToken(), baseResponseVo.getData().getRefreshToken());

                viewModel.loadUserInfo(UserSession.getToken());
            }
        });

        viewModel.getUserInfo().observe(this, new Observer<UserInfoVo>() {
            @Override
            public void onChanged(UserInfoVo userInfoVo) {
                // The user info is saved before the event is posted, so subscribers that react to
                // the LoginEvent can already read it from UserSession.
                UserSession.saveUserInfo(userInfoVo);

                LoginEvent event = new LoginEvent();
                event.setLoginSuccess(true);

                EventBus.getDefault().post(event);

                pop();
            }
        });

        viewModel.getOperationResult().observe(this, new Observer<UserCommonResponseDTO>() {

            @Override
            public void onChanged(UserCommonResponseDTO userBaseResponseVo) {
                // The response code is compared as the string "200". On success the button stays
                // disabled while a 60 * 1000 = 60000 ms timer with 100 ms ticks runs on it. Any
                // other code re-enables the button so the user can ask again.
                if ("200".equals(userBaseResponseVo.getCode())) {
                    getCodeButton.setEnabled(false);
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
    protected void initContentView(View rootView) {
        // Cached here because the operation-result observer uses it, so this setup must run before
        // a send result can arrive.
        getCodeButton = findView(R.id.tv_get_vcode);
        // The next button starts with the inactive background; from then on the two text watchers
        // switch its state and background.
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
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fields are only filled while empty, so a second attach keeps the earlier values;
        // getArguments() must be non-null here.
        if (TextUtils.isEmpty(socialId)) {
            socialId = getArguments().getString(SOCIAL_ID_KEY);
        }

        if (TextUtils.isEmpty(socialType)) {
            socialType = getArguments().getString(SOCIAL_TYPE_KEY);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // If the loading view is showing, a back press switches to the content view. The method
        // returns true on every path.
        if (loadService.getCurrentCallback() == LoadingCallback.class) {
            showContent();
        }

        return true;
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setSwipeBackEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating the button after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void loadData() {
        // There is nothing to fetch first, so the success view is shown at once.
        loadService.showSuccess();
    }

    @Override
    public void onLoadServiceReady() {

        findView(R.id.tv_get_vcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces from the formatting watcher are stripped before the check. For example,
                // "123 4567 8901" becomes 11 digits and passes, while 10 digits show the format
                // error and send nothing.
                String account = ((EditText) findView(R.id.et_input_phone)).getText().toString().replace(" ", "");
                if (account.length() != 11) {
                    ToastUtil.showToast("手机号码格式不正确！");
                    return;
                }
                // After the request, focus moves to the code field; the button is only disabled
                // later, when a successful result arrives.
                viewModel.sendSmsCode(account);
                findView(R.id.et_input_code).requestFocus();

            }
        });

        ((EditText) findView(R.id.et_input_phone)).addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        ((EditText) findView(R.id.et_input_phone)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    // The divider under the phone field uses the primary colour while the field
                    // has focus and a light grey when it does not.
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
                // The raw length, separators included, is stored before the check so the code
                // watcher can test phoneLength == 13. The button is enabled only when the phone
                // text is 13 characters and the code has at least one character.
                phoneLength = charSequence.length();
                // 13 = 11 digits plus the two separators added by the formatting watcher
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
                // Mirrors the phone watcher. Both must use the same 13 / at-least-1 rule, or the
                // button state would depend on which field was edited last.
                codeLength = charSequence.length();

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
                // No length check is made here because the button is only enabled when the phone
                // text is 13 characters; spaces are still removed before sending.
                String account = ((EditText) findView(R.id.et_input_phone)).getText().toString().replace(" ", "");
                String code = ((EditText) findView(R.id.et_input_code)).getText().toString().replace(" ", "");
                // socialType and socialId are the values taken from the arguments in onAttach.
                viewModel.relatePhone(account, code, socialType, socialId);
            }
        });
    }
}
