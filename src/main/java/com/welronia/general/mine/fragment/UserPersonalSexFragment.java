/*
 * Edits gender with two choices. updateGenderCheckIcons marks the stored gender from UserSession
 * when the content is set up, and taps on the two rows move the mark and set selectedGender.
 * Saving sends "0" for "男" and "1" otherwise as the third argument of updateUserInfo. A "200"
 * result posts PersonalInfoEditEvent and pops back; any other code shows the server message.
 */
package com.welronia.general.mine.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

@Route(path = "/user/personal/info/changeSex")
public class UserPersonalSexFragment extends BaseMvvmFragment<UserViewModel> {

    /**
     * Set only by the two row taps. The preselection from the session does not fill it, so saving
     * before any tap sends nothing.
     */
    private String selectedGender = "";

    /**
     * Shows the first icon for "男", the second for "女", and neither for any other value, including
     * null or empty. INVISIBLE hides an icon but keeps its space, so the rows do not shift.
     */
    private void updateGenderCheckIcons() {
        UserInfoVo userInfo = UserSession.getUserInfo();
        if ("男".equals(userInfo.getSex())) {
            findViewById(R.id.userSexCheckImg01).setVisibility(View.VISIBLE);
            findViewById(R.id.userSexCheckImg02).setVisibility(View.INVISIBLE);
        } else if ("女".equals(userInfo.getSex())) {
            findViewById(R.id.userSexCheckImg01).setVisibility(View.INVISIBLE);
            findViewById(R.id.userSexCheckImg02).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.userSexCheckImg01).setVisibility(View.INVISIBLE);
            findViewById(R.id.userSexCheckImg02).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onRightTextClick() {
        super.onRightTextClick();
        // Empty means no row has been tapped yet, so no request is sent.
        if (TextUtils.isEmpty(selectedGender)) {
            return;
        }
        // Only "男" or "女" can reach this line, so "男" becomes "0" and "女" becomes "1".
        viewModel.updateUserInfo(null, null, "男".equals(selectedGender) ? "0" : "1", null, null, null);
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
        // Each tap shows its own icon and hides the other, so at most one is visible, and records
        // the choice for saving.
        findViewById(R.id.user_gender_man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.userSexCheckImg01).setVisibility(View.VISIBLE);
                findViewById(R.id.userSexCheckImg02).setVisibility(View.INVISIBLE);
                selectedGender = "男";
            }
        });
        findViewById(R.id.user_gender_woman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.userSexCheckImg01).setVisibility(View.INVISIBLE);
                findViewById(R.id.userSexCheckImg02).setVisibility(View.VISIBLE);
                selectedGender = "女";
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
        return R.layout.fragment_user_change_sex;
    }

    @Override
    protected void initContentView(View rootView) {
        ((TextView) titleBar.getCenterCustomView().findViewById(R.id.tv_title)).setTextSize(18);
        ((TextView) titleBar.getRightCustomView().findViewById(R.id.tv_right)).setTextSize(17);
        ((TextView) titleBar.getRightCustomView().findViewById(R.id.tv_right)).setPadding(0, 0, SizeUtils.dp2px(5), 0);
        ((TextView) titleBar.getRightCustomView().findViewById(R.id.tv_right)).setTextColor(Color.parseColor("#FF4484FF"));
        // Initial marks come from the stored gender and do not depend on selectedGender.
        updateGenderCheckIcons();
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
        return "修改性别";
    }
}
