/*
 * Lets the user pick one profession from a server-supplied list and save it. loadData seeds
 * selectedProfession from the session's user info and then asks the view model for the setting
 * config. When the config arrives, renderProfessionList inflates one row per profession into
 * careerListLayout and marks the row whose name matches the seed. Tapping a row hides every check
 * icon and shows its own, which keeps the visible mark and the stored name in step. The title
 * bar's save text sends the profession as the fourth argument of updateUserInfo. A "200" result
 * posts PersonalInfoEditEvent and pops back; any other code shows the server message.
 */
package com.welronia.general.mine.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.welronia.general.common.event.PersonalInfoEditEvent;
import com.welronia.general.common.util.ToastUtil;
import com.welronia.general.commonbiz.http.object.dto.UserCommonResponseDTO;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.mine.R;
import com.welronia.general.mine.http.bean.SettingConfigCareerBean;
import com.welronia.general.mine.http.dto.SettingConfigResponseDto;
import com.welronia.general.mine.mvvm.ViewModelFactory;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/user/personal/info/changeCareer")
public class UserPersonalCareerFragment extends BaseMvvmFragment<UserViewModel> {

    /**
     * Name of the profession to save. It starts empty, is replaced from the session in loadData
     * and is replaced again by each row tap; an empty value means there is nothing to save.
     */
    private String selectedProfession = "";

    /**
     * Holds one inflated row per profession; clearCareerSelection expects every child to contain
     * an ivCareerSelectState icon.
     */
    private LinearLayout careerListLayout;

    /**
     * Hides the check icon on every row, so that the tapped row can become the only one marked.
     */
    private void clearCareerSelection() {
        int childCount = this.careerListLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ((ImageView) this.careerListLayout.getChildAt(i).findViewById(R.id.ivCareerSelectState)).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRightTextClick() {
        super.onRightTextClick();
        // An empty selection sends no request, for example for a user with no profession on record
        // who has tapped no row.
        if (TextUtils.isEmpty(this.selectedProfession)) {
            return;
        }
        viewModel.updateUserInfo(null, null, null, this.selectedProfession, null, null);
    }

    @Override
    protected void observeViewModel() {
        viewModel.getInfoUpdateResult().observe(this, new Observer<UserCommonResponseDTO>() {
            @Override
            public void onChanged(UserCommonResponseDTO responseDTO) {
                // A code of "200" takes the success path; the posted event lets the personal info
                // page reload user info before this page pops.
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
        viewModel.getSettingConfig().observe(this, new Observer<SettingConfigResponseDto>() {
            @Override
            public void onChanged(SettingConfigResponseDto responseDto) {
                // The config response ends the loading state before the rows are built.
                loadService.showSuccess();
                renderProfessionList(responseDto);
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
        // Read before the config request, so renderProfessionList can compare each row's name
        // against the current profession and pre-mark that row.
        selectedProfession = UserSession.getUserInfo().getProfession();
        viewModel.loadSettingConfig();
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_change_career;
    }

    @Override
    protected void initContentView(View rootView) {
        ((TextView) titleBar.getCenterCustomView().findViewById(R.id.tv_title)).setTextSize(18);
        ((TextView) titleBar.getRightCustomView().findViewById(R.id.tv_right)).setTextSize(17);
        ((TextView) titleBar.getRightCustomView().findViewById(R.id.tv_right)).setPadding(0, 0, SizeUtils.dp2px(5), 0);
        ((TextView) titleBar.getRightCustomView().findViewById(R.id.tv_right)).setTextColor(Color.parseColor("#FF4484FF"));
        // Container for profession rows; it must be bound here before renderProfessionList adds
        // rows to it.
        careerListLayout = findViewById(R.id.linearLayoutCareerList);
    }

    private void renderProfessionList(SettingConfigResponseDto responseDto) {
        List<SettingConfigCareerBean> professions = responseDto.getData().getProfessions();
        // Rows are appended in list order. The check icon is shown only where the name equals
        // selectedProfession, and TextUtils.equals treats two nulls as equal.
        for (SettingConfigCareerBean profession : professions) {
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_user_change_career_item, null);
            TextView careerNameTextView = itemView.findViewById(R.id.tvCareerName);
            final ImageView stateImageView = itemView.findViewById(R.id.ivCareerSelectState);
            careerNameTextView.setText(profession.getName());
            if (TextUtils.equals(selectedProfession, profession.getName())) {
                stateImageView.setVisibility(View.VISIBLE);
            } else {
                stateImageView.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing first and then showing this row's icon leaves exactly one row
                    // marked after each tap; the tapped name then replaces the pending selection.
                    clearCareerSelection();
                    stateImageView.setVisibility(View.VISIBLE);
                    selectedProfession = profession.getName();
                }
            });
            careerListLayout.addView(itemView);
        }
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
        return "修改职业";
    }
}
