/*
 * Second step of a password reset: the user types a new password twice, and it is sent with the
 * account and SMS code that setAccount and setSmsCode stored in static fields. Two text watchers
 * keep the confirm button enabled only while both fields match once spaces are removed and the
 * field just edited is longer than five characters. Two check boxes switch each field between
 * plain and masked text. The confirm click calls setPasswordBySmsCode on the view model, and the
 * observed result either shows a success toast and pops the page or shows the server message and
 * stays.
 */
package com.welronia.general.mine.fragment;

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
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.mine.R;
import com.welronia.general.mine.mvvm.ViewModelFactory;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;

@Route(path = "/user/login/forgetPassword02")
public class UserForgetPasswordFragment02 extends BaseMvvmFragment<UserViewModel> {

    /**
     * Static, so the values from setAccount and setSmsCode are shared by every instance of this
     * page and stay set until overwritten; both must be set before the confirm click or nothing is
     * sent.
     */
    private static String account;
    private static String smsCode;

    @Override
    protected boolean showsTitleBar() {
        return true;
    }

    @Override
    protected String getCenterTitle() {
        return "设置密码";
    }


    @Override
    protected void observeViewModel() {
        // Observed with this fragment as lifecycle owner; only the string "200" counts as success,
        // so any other code, null included, takes the error branch.
        viewModel.getSetPasswordResult().observe(this, new Observer<UserCommonResponseDTO>() {
            @Override
            public void onChanged(UserCommonResponseDTO userCommonResponseDTO) {
                if ("200".equals(userCommonResponseDTO.getCode())) {
                    ToastUtil.showToast(2,userCommonResponseDTO.getMsg());
                    pop();
                }else {
                    ToastUtil.showToast(1,userCommonResponseDTO.getMsg());
                }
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
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Swipe-back is turned off, so a swipe cannot dismiss the page while the user is typing.
        setSwipeBackEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forget_password02;
    }

    /**
     * Overwrites the shared static value; a null or empty account makes the confirm click send
     * nothing and show no message.
     */
    public static void setAccount(String account) {
        UserForgetPasswordFragment02.account = account;
    }

    public static void setSmsCode(String smsCode) {
        UserForgetPasswordFragment02.smsCode = smsCode;
    }

    @Override
    protected void initContentView(View view) {
        // Only the background starts inactive; the watchers below set the enabled state and the
        // background together.
        findView(R.id.bt_confirm).setBackgroundResource(R.drawable.bt_inactive_bg);
    }

    @Override
    public void loadData() {
        // No data is fetched, so the load service switches straight to its content state.
        loadService.showSuccess();
    }

    @Override
    public void onLoadServiceReady() {
        // All listeners look their views up by id on every event instead of caching them.
        super.onLoadServiceReady();

        ((EditText) findView(R.id.et_input_pwd)).addTextChangedListener(new TextWatcher() {

            String confirmPwd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are removed before comparing, so "abc def" and "abcdef" match.
                confirmPwd = ((EditText) findView(R.id.et_confirm_pwd)).getText().toString()
                        .replace(" ", "");
                // The length test counts the raw text, spaces included, and the equality test uses
                // the stripped text: "ab cd e" has 7 characters and passes the length test, though
                // its stripped form has 5. Example: "secret1" in both fields has length 7 > 5 and
                // the strings are equal, so the button turns active.
                if (s.length() > 5 && s.toString().replace(" ", "").equals(confirmPwd)) {
                    findView(R.id.bt_confirm).setEnabled(true);
                    findView(R.id.bt_confirm).setBackgroundResource(R.drawable.bt_activated_bg);
                } else {
                    findView(R.id.bt_confirm).setEnabled(false);
                    findView(R.id.bt_confirm).setBackgroundResource(R.drawable.bt_inactive_bg);
                }
                // Fires only when the length is exactly 20, so every edit that lands on 20 shows
                // the toast again and longer lengths show nothing.
                if (s.length() == 20) {
                    ToastUtil.showToast("密码长度限制20位！");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ((EditText) findView(R.id.et_confirm_pwd)).addTextChangedListener(new TextWatcher() {

            String password;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password = ((EditText) findView(R.id.et_input_pwd)).getText().toString()
                        .replace(" ", "");
                // Same rule as the password watcher, with the length test on the confirmation
                // text; whichever field changed last decides the button state.
                if (s.length() > 5 && s.toString().replace(" ", "").equals(password)) {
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

        ((CheckBox) findView(R.id.cb_ishide_01)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            int index;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ((EditText) findView(R.id.et_input_pwd)).setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    ((EditText) findView(R.id.et_input_pwd)).setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                // After the transformation is swapped, the cursor is put at the end of the text so
                // typing continues after the last character.
                index = ((EditText) findView(R.id.et_input_pwd)).getText().toString().length();
                ((EditText) findView(R.id.et_input_pwd)).setSelection(index);
            }
        });

        ((CheckBox) findView(R.id.cb_ishide_02)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            int index02;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ((EditText) findView(R.id.et_confirm_pwd)).setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    ((EditText) findView(R.id.et_confirm_pwd)).setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                index02 = ((EditText) findView(R.id.et_confirm_pwd)).getText().toString().length();
                ((EditText) findView(R.id.et_confirm_pwd)).setSelection(index02);
            }
        });

        findView(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the confirmation field with spaces removed; once a watcher has enabled the
                // button, this equals the stripped password field.
                String password = ((EditText) findView(R.id.et_confirm_pwd)).getText().toString()
                        .replace(" ", "");
                // All three values must be non-empty; otherwise the click silently does nothing.
                if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(smsCode) && !TextUtils.isEmpty(password)) {
                    viewModel.setPasswordBySmsCode(account,password,smsCode);
                }

            }
        });

    }
}
