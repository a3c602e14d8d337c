/*
 * Edits the nickname. The text field's hint shows the current nickname from UserSession, or "未设置",
 * and gaining focus swaps the hint for editable text holding that nickname. The save text in the
 * title bar sends the field's text as the first argument of updateUserInfo and skips empty text. A
 * "200" result posts PersonalInfoEditEvent so the personal info page reloads, then pops this page;
 * any other code shows the server message.
 */
package com.welronia.general.mine.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.welronia.general.common.event.PersonalInfoEditEvent;
import com.welronia.general.common.util.ToastUtil;
import com.welronia.general.commonbiz.http.object.dto.UserCommonResponseDTO;
import com.welronia.general.commonbiz.http.object.vo.UserInfoVo;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.mine.R;
import com.welronia.general.mine.mvvm.ViewModelFactory;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/user/personal/info/changeNickName")
public class UserPersonalNickNameFragment extends BaseMvvmFragment<UserViewModel> {
    /**
     * Snapshot of the session's user info taken in refreshNickNameHint; the focus listener reads
     * the nickname from it.
     */
    private UserInfoVo userInfo;

    /**
     * Refreshes userInfo from UserSession before using it for the hint.
     */
    private void refreshNickNameHint() {
        userInfo = UserSession.getUserInfo();
        ((EditText) findViewById(R.id.nickNameEditText)).setHint(TextUtils.isEmpty(userInfo.getNickName()) ? "未设置" : userInfo.getNickName());
    }

    @Override
    protected void onRightTextClick() {
        super.onRightTextClick();
        // Reads the typed text; a field that was never focused still holds only the hint, so its
        // text is empty and nothing is sent.
        String nickName = ((EditText) findViewById(R.id.nickNameEditText)).getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            return;
        }
        viewModel.updateUserInfo(nickName, null, null, null, null, null);
    }

    @Override
    protected void observeViewModel() {
        viewModel.getInfoUpdateResult().observe(this, new Observer<UserCommonResponseDTO>() {
            @Override
            public void onChanged(UserCommonResponseDTO responseDTO) {
                // On "200" the event lets the personal info page reload before this page pops.
                if ("200".equals(responseDTO.getCode())) {
                    ToastUtil.showToast(2, responseDTO.getMsg());
                    PersonalInfoEditEvent personalInfoEditEvent = new PersonalInfoEditEvent();
                    EventBus.getDefault().post(personalInfoEditEvent);
                    pop();
                } else {
                    ToastUtil.showToast(1, responseDTO.getMsg());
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
    public void loadData() {
        // No request is needed here, so the content is shown straight away.
        loadService.showSuccess();
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();
        ((EditText)findViewById(R.id.nickNameEditText)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Each time focus is gained, the text is reset to the stored nickname, replacing
                // anything typed before.
                if (hasFocus) {
                    ((EditText)findViewById(R.id.nickNameEditText)).setHint("");
                    ((EditText)findViewById(R.id.nickNameEditText)).setText(!TextUtils.isEmpty(userInfo.getNickName()) ? userInfo.getNickName() : "");
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setSwipeBackEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_change_nickname;
    }

    @Override
    protected void initContentView(View rootView) {
        ((TextView) titleBar.getCenterCustomView().findViewById(R.id.tv_title)).setTextSize(18);
        ((TextView) titleBar.getRightCustomView().findViewById(R.id.tv_right)).setTextSize(17);
        ((TextView) titleBar.getRightCustomView().findViewById(R.id.tv_right)).setPadding(0, 0, SizeUtils.dp2px(5), 0);
        ((TextView) titleBar.getRightCustomView().findViewById(R.id.tv_right)).setTextColor(Color.parseColor("#FF4484FF"));
        // Runs after the title bar styling and fills userInfo, which the focus listener reads.
        refreshNickNameHint();
    }

    @Override
    protected boolean isLazyInitView() {
        return true;
    }

    @Override
    protected int getRightType() {
        return 7;
    }

    @Override
    protected String getRightText() {
        return "保存";
    }

    @Override
    protected String getCenterTitle() {
        return "修改昵称";
    }

}
