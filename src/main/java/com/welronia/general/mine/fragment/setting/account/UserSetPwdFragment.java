/*
 * This is the second step of setting a password through SMS verification. UserVerifyFragment
 * stores the entered code with setSmsCode and then opens this screen. Two fields take the password
 * and its confirmation, and the confirm button is enabled only when they match. Pressing it sends
 * the cached mobile number, the password and the stored code to setPasswordBySmsCode. On a 200
 * result, the session user is flagged as having a password and reloaded, and the screen pops once
 * the reloaded info arrives. Any other result shows the server message and keeps the screen open.
 */
package com.welronia.general.mine.fragment.setting.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welronia.general.common.util.ToastUtil;
import com.welronia.general.commonbiz.http.object.dto.UserCommonResponseDTO;
import com.welronia.general.commonbiz.http.object.vo.UserInfoVo;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.mine.R;
import com.welronia.general.mine.mvvm.ViewModelFactory;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;

/**
 * 设置密码
 */
@Route(path = "/settings/account/safe/setPassword/inputPwd")
public class UserSetPwdFragment extends BaseMvvmFragment<UserViewModel> {
    /**
     * The field is static, so the code set before this instance exists is still there when the
     * button is pressed. It is null until setSmsCode runs, and afterwards keeps the last value.
     */
    private static String smsCode = null;

    @Override
    protected boolean showsTitleBar() {
        return true;
    }

    @Override
    protected String getCenterTitle() {
        return "设置密码";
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

    /**
     * 注册UI事件
     */
    @Override
    protected void observeViewModel() {
        // The code is compared as the string "200". Anything else is treated as a failure, and its
        // message is shown.
        viewModel.getSetPasswordResult().observe(this, new Observer<UserCommonResponseDTO>() {
            @Override
            public void onChanged(UserCommonResponseDTO userCommonResponseDTO) {
                if("200".equals(userCommonResponseDTO.getCode())) {
                    ToastUtil.showToast(2, userCommonResponseDTO.getMsg());
                    UserInfoVo userInfoVo = UserSession.getUserInfo();
                    // The cached session user is marked with flag "1" and saved right away, before
                    // the server copy is refreshed.
                    userInfoVo.setPassSetFlag("1");
                    UserSession.saveUserInfo(userInfoVo);
                    // The reload result arrives through getUserInfo below, and that observer is
                    // what closes the screen.
                    viewModel.loadUserInfo(UserSession.getToken());
                } else {
                    ToastUtil.showToast(1, userCommonResponseDTO.getMsg());
                }
            }
        });

        // This overwrites the session copy with the reloaded user info and then pops. After a
        // non-200 result, no reload is requested from this class.
        viewModel.getUserInfo().observe(this, new Observer<UserInfoVo>() {
            @Override
            public void onChanged(UserInfoVo userInfoVo) {
                UserSession.saveUserInfo(userInfoVo);
                pop();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_set_password;
    }

    /**
     * This must run before this fragment's button is pressed. UserVerifyFragment calls it just
     * before starting this fragment.
     */
    public static void setSmsCode(String smsCode) {
        UserSetPwdFragment.smsCode = smsCode;
    }

    @Override
    public void loadData() {
        loadService.showSuccess();
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();

        EditText editText = findView(R.id.et_input_pwd);
        editText.addTextChangedListener(new TextWatcher() {
            String confirmPwdText;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The button is enabled when the raw input is longer than five characters and, once
            // spaces are removed, equals the confirmation. For example, abc123 in both fields
            // enables it, while abc12 in both does not.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                confirmPwdText = ((EditText) findView(R.id.et_confirm_pwd)).getText().toString().replace(" ","");
                if (s.length()>5 && s.toString().replace(" ","").equals(confirmPwdText)) {
                    findView(R.id.bt_confirm).setEnabled(true);
                    findView(R.id.bt_confirm).setBackgroundResource(R.drawable.bt_activated_bg);
                } else {
                    findView(R.id.bt_confirm).setEnabled(false);
                    findView(R.id.bt_confirm).setBackgroundResource(R.drawable.bt_inactive_bg);
                }

                // The length is counted before spaces are removed, and the toast appears whenever
                // an edit leaves exactly 20 characters.
                if (s.length() == 20) {
                    ToastUtil.showToast("密码长度限制20位！");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        EditText editTextConfirm = findView(R.id.et_confirm_pwd);
        editTextConfirm.addTextChangedListener(new TextWatcher() {String passwordText;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same rule is applied from the confirmation side, so editing either field
                // re-evaluates the button.
                passwordText = ((EditText) findView(R.id.et_input_pwd)).getText().toString().replace(" ","");
                if (s.length()>5 && s.toString().replace(" ","").equals(passwordText)) {
                    findView(R.id.bt_confirm).setEnabled(true);
                    findView(R.id.bt_confirm).setBackgroundResource(R.drawable.bt_activated_bg);
                } else {
                    findView(R.id.bt_confirm).setEnabled(false);
                    findView(R.id.bt_confirm).setBackgroundResource(R.drawable.bt_inactive_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        CheckBox mCheckBox = findView(R.id.cb_ishide_01);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            int passwordCursor;
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ((EditText) findView(R.id.et_input_pwd)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ((EditText) findView(R.id.et_input_pwd)).setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text.
                passwordCursor = ((EditText) findView(R.id.et_input_pwd)).getText().toString().length();
                ((EditText) findView(R.id.et_input_pwd)).setSelection(passwordCursor);
            }
        });


        CheckBox mCheckBox2 = findView(R.id.cb_ishide_02);
        mCheckBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            int confirmPwdCursor;
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ((EditText) findView(R.id.et_confirm_pwd)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ((EditText) findView(R.id.et_confirm_pwd)).setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                confirmPwdCursor = ((EditText) findView(R.id.et_confirm_pwd)).getText().toString().length();
                ((EditText) findView(R.id.et_confirm_pwd)).setSelection(confirmPwdCursor);

            }
        });


        findView(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation field is sent, and it equals the first field, once spaces are
                // removed, whenever a watcher enabled the button.
                String pwd = ((EditText) findView(R.id.et_confirm_pwd)).getText().toString().replace(" ","");
                UserInfoVo userInfoVo = UserSession.getUserInfo();
                // Without a cached user or mobile number, the click does nothing, not even the
                // loading tip.
                if (userInfoVo != null && !TextUtils.isEmpty(userInfoVo.getMobile()))
                {
                    showLoadingTip("");
                    viewModel.setPasswordBySmsCode(userInfoVo.getMobile(), pwd, smsCode);
                }
            }
        });
    }

    @Override
    protected void initContentView(View view) {
    }

}
