/*
 * SMS fallback page for gesture authentication. It shows the user's masked mobile number, asks the
 * view model to send a code, and verifies the typed code. Results arrive through three LiveData
 * observers. A successful send starts a countdown on the get-code button. A successful check
 * closes the page and reports success. Error codes become a toast or an onAuthFailed report. Every
 * exit path reports to the GestureAuthCallback that launch stores, so launch is the only supported
 * way to open the page.
 */
package com.welronia.general.commonbiz.safeauth;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welronia.general.common.util.TextCountDownTimer;
import com.welronia.general.common.util.ToastUtil;
import com.welronia.general.commonbiz.AppContextHolder;
import com.welronia.general.commonbiz.R;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.http.object.dto.UserCommonResponseDTO;
import com.welronia.general.commonbiz.mvvm.CommonViewModelFactory;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.commonbiz.mvvm.viewmodel.CommonViewModel;

public class LockMobileMsgCheckFragment extends BaseMvvmFragment<CommonViewModel> {
    private TextView mobileText;
    private TextView getCodeText;
    private EditText inputCodeEdit;
    private TextView nextText;

    /**
     * Stays null until the first successful send result and is released again in onDestroy.
     */
    private TextCountDownTimer countDownTimer = null;

    /**
     * Only launch assigns this, and no handler checks it for null.
     */
    protected GestureAuthCallback callback;

    /**
     * Keeps characters 0–2 and 7–10 with four asterisks between, so "12345678901" becomes
     * "123****8901". Anything past the eleventh character is dropped. Missing user info, a null
     * mobile or one shorter than 11 characters throws inside the try and yields an empty string.
     */
    private String getMaskedMobile() {
        try {
            String mobileNum = UserSession.getUserInfo().getMobile();
            return mobileNum.substring(0, 3) + "****" + mobileNum.substring(7, 11);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reports onAuthCancel and then onAuthEnd before the title bar's default back action, the same
     * order as a system back press.
     */
    @Override
    protected void onTitleBackClick() {
        callback.onAuthCancel();
        callback.onAuthEnd();
        super.onTitleBackClick();
    }

    @Override
    protected void observeViewModel() {
        // getCodeText is disabled here, and nothing in this class enables it again. Each send
        // result builds and starts a new timer bound to that view and replaces the stored
        // reference.
        viewModel.getSendCodeLiveData().observe(this,
                new Observer<UserCommonResponseDTO>() {
                    @Override
                    public void onChanged(UserCommonResponseDTO userRequestDTO) {
                        getCodeText.setEnabled(false);
                        countDownTimer = new TextCountDownTimer(attachedContext
                                , 60*1000L, 100L, getCodeText,"获取验证码","重试",null,false); // 倒计时
                        countDownTimer.start();
                    }
                });

        viewModel.getVerifyLiveData().observe(this,
                new Observer<UserCommonResponseDTO>() {
                    @Override
                    public void onChanged(UserCommonResponseDTO userRequestDTO) {
                        // The page closes before the caller is told, and onAuthSuccess always
                        // comes before onAuthEnd.
                        pop();
                        callback.onAuthSuccess();
                        callback.onAuthEnd();
                    }
                });

        // Only "500" and "501" are handled. "500" shows a toast and keeps the page open for
        // another try. "501" reports onAuthFailed without closing the page or calling onAuthEnd.
        // Any other code is ignored.
        viewModel.getErrorLiveData().observe(this,
                new Observer<String>() {
                    @Override
                    public void onChanged(String errCode) {
                        if ("500".equals(errCode)) {
                            ToastUtil.showToast("验证错误");
                        } else if ("501".equals(errCode)) {
                            callback.onAuthFailed();
                        }
                    }
                });
    }

    @Override
    protected Class<CommonViewModel> getViewModelClass() {
        return CommonViewModel.class;
    }

    @Override
    protected ViewModelProvider.Factory getViewModelFactory() {
        return CommonViewModelFactory.getInstance(AppContextHolder.getApplication());
    }

    /**
     * Both listeners read the full mobile number from UserSession at click time, not the masked
     * text on screen.
     */
    @Override
    public void onLoadServiceReady() {
        getCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = UserSession.getUserInfo().getMobile();
                viewModel.sendVerifyCode(mobile);
            }
        });

        nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = UserSession.getUserInfo().getMobile();
                String code = inputCodeEdit.getText().toString();
                // An empty code shows a toast and sends no request.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("请输入验证码");
                    return;
                }
                viewModel.verifyCode(mobile, code);
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back reports onAuthCancel, then onAuthEnd, and only then runs the default back
        // handling. The title back button does the same.
        callback.onAuthCancel();
        callback.onAuthEnd();
        return super.onBackPressedSupport();
    }

    /**
     * The null check covers a page that never received a send result, so no timer was created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 退出页面时注销倒计时
        if (null != countDownTimer) {
            countDownTimer.unRegister();
            countDownTimer = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mobile_msg_check;
    }

    /**
     * The other methods use these views without null checks, so this lookup must run before them.
     */
    @Override
    public void initContentView(View view) {
        mobileText = findView(R.id.mobileTv);
        getCodeText = findView(R.id.getVcodeTv);
        inputCodeEdit = findView(R.id.inputCodeEt);
        nextText = findView(R.id.nextTv);
    }

    /**
     * Shows the loaded state and writes the masked number, which is blank when the mobile number
     * is unavailable.
     */
    @Override
    public void loadData() {
        loadService.showSuccess();
        String maskedMobile = getMaskedMobile();
        mobileText.setText(maskedMobile);
    }

    public static void launch(BaseActivity activity, GestureAuthCallback callback) {
        // The callback must be set before onAuthStart and before the page starts, because every
        // handler here dereferences it. A null callback fails at this point.
        LockMobileMsgCheckFragment fragment = new LockMobileMsgCheckFragment();
        fragment.callback = callback;
        fragment.callback.onAuthStart();
        activity.start(fragment);
    }

    @Override
    protected boolean showsTitleBar() {
        return true;
    }

    @Override
    protected String getCenterTitle() {
        return "手机验证";
    }
}
