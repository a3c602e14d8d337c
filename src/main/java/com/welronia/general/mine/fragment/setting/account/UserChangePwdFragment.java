/*
 * A password-change screen for a signed-in user, with fields for the old password, the new
 * password and its confirmation. Each field has a text watcher that re-reads the other two fields,
 * strips their spaces and decides whether the confirm button is enabled. When that decision fails,
 * a toast explains the reason. Three checkboxes toggle whether each field shows plain or masked
 * text. Pressing confirm sends the session token, the old value and the new value to
 * UserViewModel.changePassword. The message that the view model emits in reply is shown as a
 * toast, and then the screen is popped.
 */
package com.welronia.general.mine.fragment.setting.account;

import android.os.Bundle;
import android.text.Editable;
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
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.mine.R;
import com.welronia.general.mine.mvvm.ViewModelFactory;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;

/**
 * 修改密码
 */
@Route(path = "/settings/account/safe/changePwd")
public class UserChangePwdFragment extends BaseMvvmFragment<UserViewModel> {

    @Override
    protected boolean showsTitleBar() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setSwipeBackEnabled(false);
    }

    @Override
    protected String getCenterTitle() {
        return "修改密码";
    }

    @Override
    protected Class<UserViewModel> getViewModelClass() {
        return UserViewModel.class;
    }

    @Override
    protected ViewModelProvider.Factory getViewModelFactory() {
        // The view model comes from the shared ViewModelFactory instance for the application,
        // which the other account fragments also use.
        return ViewModelFactory.getInstance(application);
    }

    /**
     * 注册UI事件
     */
    @Override
    protected void observeViewModel() {
        // Within this class, pop is called only here, so the screen closes only after the view
        // model publishes a change-password message, whatever that message says.
        viewModel.getChangePasswordMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                ToastUtil.showToast(2, msg);
                pop();
            }
        });
    }

    @Override
    protected void initContentView(View view) {
        // Only the inactive background is set here. The watchers below always set the background
        // and the enabled state together.
        findView(R.id.bt_confirm).setBackgroundResource(R.drawable.bt_inactive_bg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_changepwd;
    }

    @Override
    public void loadData() {
        // This screen loads no remote data, so the load service goes straight to its success
        // state.
        loadService.showSuccess();
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();

        // Every watcher reads the other two fields at event time rather than caching them, because
        // an edit in any one field can make or break the conditions for the button.
        EditText editTextPrevious = findView(R.id.et_input_previous_pwd);
        editTextPrevious.addTextChangedListener(new TextWatcher() {
            // These are scratch copies of the other two fields, refreshed on every change.
            String newPwdText;
            String confirmPwdText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                newPwdText = ((EditText) findView(R.id.et_input_new_pwd)).getText().toString().replace(" ", "");
                confirmPwdText = ((EditText) findView(R.id.et_confirm_new_pwd)).getText().toString().replace(" ", "");
                // This enables the button only when all three fields are long enough, the new and
                // confirm values agree, and the old password differs from both.
                if (s.length() > 5 && newPwdText.length() > 5 && confirmPwdText.length() > 5 && newPwdText.equals(confirmPwdText) && (!newPwdText.equals(s.toString().replace(" ", "")) && !confirmPwdText.equals(s.toString().replace(" ", "")))) {
                    findView(R.id.bt_confirm).setEnabled(true);
                    findView(R.id.bt_confirm).setBackgroundResource(R.drawable.bt_activated_bg);
                } else {
                    // This branch is reached when all three lengths pass but the old value equals
                    // the new or confirmed one. For example, old abc123, new abc123 and confirm
                    // abc123 show the toast and leave the button off.
                    if (s.length() > 5 && newPwdText.length() > 5 && confirmPwdText.length() > 5 && (newPwdText.equals(s.toString().replace(" ", "")) || confirmPwdText.equals(s.toString().replace(" ", "")))) {
                        ToastUtil.showToast("新旧密码不可一样！");
                    }
                    findView(R.id.bt_confirm).setEnabled(false);
                    findView(R.id.bt_confirm).setBackgroundResource(R.drawable.bt_inactive_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // The new-password watcher reports problems as they appear, returning early after each
        // warning.
        EditText editTextNew = findView(R.id.et_input_new_pwd);
        editTextNew.addTextChangedListener(new TextWatcher() {
            String previousPwdText;
            String confirmPwdText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                previousPwdText = ((EditText) findView(R.id.et_input_previous_pwd)).getText().toString().replace(" ", "");
                confirmPwdText = ((EditText) findView(R.id.et_confirm_new_pwd)).getText().toString().replace(" ", "");
                // The button is disabled first, so it stays disabled after a warning below. If the
                // old password equals the new one, a toast is shown and the method returns early.
                findView(R.id.bt_confirm).setEnabled(false);
                findView(R.id.bt_confirm).setBackgroundResource(R.drawable.bt_inactive_bg);
                // The value in this field is compared as typed, while previousPwdText has had its
                // spaces removed. If both fields are empty, the strings are equal, so clearing
                // this field while the old field is empty also shows the toast.
                if (previousPwdText.equals(s.toString())) {
                    ToastUtil.showToast("新旧密码不可一样！");
                    return;
                }

                // A mismatch is reported only once both new fields have the same non-zero length,
                // so nothing appears mid-typing. For example, abc124 against abc123 (6 and 6)
                // warns, while abc12 against abc123 does not.
                if (s.length() != 0 && confirmPwdText.length() !=0 && s.length() == confirmPwdText.length()){
                    if (!(s.toString().equals(confirmPwdText))) {
                        ToastUtil.showToast("新密码不一致！");
                        return;
                    }
                }
                // The button is enabled when all three fields are longer than five characters and
                // this field equals the confirmation. The old-versus-new case was already settled
                // by the early return above.
                if (s.length() > 5 && previousPwdText.length() > 5 && confirmPwdText.length() > 5 && (confirmPwdText.equals(s.toString().replace(" ", "")))) {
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

        // This watcher mirrors the new-password watcher, with the roles of the new and
        // confirmation fields swapped.
        EditText editConfirmNew = findView(R.id.et_confirm_new_pwd);
        editConfirmNew.addTextChangedListener(new TextWatcher() {
            String previousPwdText;
            String newPwdText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                previousPwdText = ((EditText) findView(R.id.et_input_previous_pwd)).getText().toString().replace(" ", "");
                newPwdText = ((EditText) findView(R.id.et_input_new_pwd)).getText().toString().replace(" ", "");

                // The button is disabled first, so both early returns below leave it off.
                findView(R.id.bt_confirm).setEnabled(false);
                findView(R.id.bt_confirm).setBackgroundResource(R.drawable.bt_inactive_bg);
                if (previousPwdText.equals(s.toString())) {
                    ToastUtil.showToast("新旧密码不可一样！");
                    return;
                }

                if (s.length() != 0 && newPwdText.length() !=0 && s.length() == newPwdText.length()){
                    if (!(s.toString().equals(newPwdText))) {
                        ToastUtil.showToast("新密码不一致！");
                        return;
                    }
                }

                if (s.length() > 5 && previousPwdText.length() > 5 && newPwdText.length() > 5 && (newPwdText.equals(s.toString().replace(" ", "")))) {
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


        //原密码是否明显
        CheckBox mCheckBox1 = findView(R.id.cb_ishide_01);
        // When checked, the field shows plain text, and when unchecked it is masked. Changing the
        // transformation method can move the cursor, so the cursor is put back at the end of the
        // text.
        mCheckBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            int previousPwdCursor;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ((EditText) findView(R.id.et_input_previous_pwd)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ((EditText) findView(R.id.et_input_previous_pwd)).setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                previousPwdCursor = ((EditText) findView(R.id.et_input_previous_pwd)).getText().toString().length();
                ((EditText) findView(R.id.et_input_previous_pwd)).setSelection(previousPwdCursor);
            }
        });

        // This is the same show/hide toggle, applied to the new-password field.
        CheckBox mCheckBox2 = findView(R.id.cb_ishide_02);
        mCheckBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            int newPwdCursor;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ((EditText) findView(R.id.et_input_new_pwd)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ((EditText) findView(R.id.et_input_new_pwd)).setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                newPwdCursor = ((EditText) findView(R.id.et_input_new_pwd)).getText().toString().length();
                ((EditText) findView(R.id.et_input_new_pwd)).setSelection(newPwdCursor);
            }
        });

        // This is the same toggle again, for the confirmation field.
        CheckBox mCheckBox3 = findView(R.id.cb_ishide_03);
        mCheckBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            int confirmPwdCursor;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ((EditText) findView(R.id.et_confirm_new_pwd)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ((EditText) findView(R.id.et_confirm_new_pwd)).setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                confirmPwdCursor = ((EditText) findView(R.id.et_confirm_new_pwd)).getText().toString().length();
                ((EditText) findView(R.id.et_confirm_new_pwd)).setSelection(confirmPwdCursor);
            }
        });


        findView(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去除输入的非法字符
                String previousWord = ((EditText) findView(R.id.et_input_previous_pwd)).getText().toString().replace(" ", "");
                // The new password is read from the confirmation field. Every path that enables
                // the button requires it to equal the new field once spaces are removed.
                String newWord = ((EditText) findView(R.id.et_confirm_new_pwd)).getText().toString().replace(" ", "");

                // The result comes back through getChangePasswordMessage, which is observed in
                // observeViewModel.
                viewModel.changePassword(UserSession.getToken(), previousWord, newWord);
            }
        });
    }


    /**
     * This starts a new instance through the given activity's start method.
     */
    public static void launch(BaseActivity context) {
        context.start(new UserChangePwdFragment());
    }
}
