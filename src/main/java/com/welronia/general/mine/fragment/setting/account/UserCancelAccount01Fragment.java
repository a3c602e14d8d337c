/*
 * Shows the reasons for closing an account, fetched from the settings config, and lets the user
 * pick one before moving on to the next step. Each config delivery fills two parallel containers:
 * a list of cause labels and a RadioGroup with one radio per cause, in the same order. The radio
 * at index i therefore belongs to the label at index i. Checking a radio records that cause's code
 * and turns on the next button, which stays disabled until then. The next button passes the code,
 * plus any text typed in the other-cause box, to UserCancelAccount02Fragment.
 */
package com.welronia.general.mine.fragment.setting.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.mine.R;
import com.welronia.general.mine.http.bean.SettingConfigBean;
import com.welronia.general.mine.http.bean.SettingConfigLogoffCauseBean;
import com.welronia.general.mine.http.dto.SettingConfigResponseDto;
import com.welronia.general.mine.mvvm.ViewModelFactory;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;

import java.util.List;

@Route(path = "/settings/account/safe/cancelAccount01")
public class UserCancelAccount01Fragment
    extends BaseMvvmFragment<UserViewModel>
{
    /**
     * Holds one inflated label row per cause and is filled only by populateCauses.
     */
    private LinearLayout causeContainer;
    /**
     * Holds one radio per cause, added in the same order as the rows in causeContainer; the
     * RadioGroup keeps at most one of them checked.
     */
    private RadioGroup causeSelectContainer;
    private EditText otherCauseEditText;
    /**
     * Code of the cause whose radio was most recently checked. It is null until the user picks
     * one, and it is sent to the next step as the cancel type.
     */
    private String selectedCauseCode;

    public static void launch(BaseActivity activity)
    {
        UserCancelAccount01Fragment fragment = new UserCancelAccount01Fragment();
        activity.start(fragment);
    }

    @Override
    protected String getCenterTitle()
    {
        return "账号注销";
    }

    @Override
    protected boolean showsTitleBar()
    {
        return true;
    }

    @Override
    protected boolean shouldRefreshOnVisible()
    {
        return true;
    }

    @Override
    protected void observeViewModel()
    {
        // This runs for every config delivery, and each delivery replaces the causes in both
        // containers.
        viewModel.getSettingConfig().observe(this, new Observer<SettingConfigResponseDto>()
        {
            @Override
            public void onChanged(SettingConfigResponseDto object)
            {
                // Hides the loading state before the lists are filled, so the content appears as
                // soon as the config arrives.
                loadService.showSuccess();

                populateCauses(object);
            }
        });
    }

    @Override
    protected Class<UserViewModel> getViewModelClass()
    {
        return UserViewModel.class;
    }

    @Override
    protected ViewModelProvider.Factory getViewModelFactory()
    {
        return ViewModelFactory.getInstance(application);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_cancel_account01;
    }

    @Override
    protected void initContentView(View rootView)
    {
        causeContainer = findView(R.id.causeContainer);
        causeSelectContainer = findView(R.id.causeSelectContainer);
        otherCauseEditText = findView(R.id.otherCauseEt);

        // The next button starts inactive and unclickable, and only a checked cause radio turns it
        // on (see populateCauses).
        findView(R.id.bt_to_next).setBackgroundResource(R.drawable.bt_inactive_bg);
        findView(R.id.bt_to_next).setEnabled(false);
        findView(R.id.bt_to_next).setClickable(false);
    }

    @Override
    public void onLoadServiceReady()
    {
        super.onLoadServiceReady();

        findView(R.id.bt_to_next).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The free-text box is visible only while the last radio is checked, so its
                // visibility decides whether the typed text is sent. Otherwise an empty string is
                // sent as the cause.
                if(otherCauseEditText.getVisibility() == View.VISIBLE)
                {
                    String otherCause = otherCauseEditText.getText().toString();

                    // selectedCauseCode becomes the cancel type of the next screen, and the typed
                    // text becomes its cancel cause.
                    UserCancelAccount02Fragment.launchWithCause((BaseActivity) getActivity(),
                        selectedCauseCode, otherCause);
                }
                else
                {
                    UserCancelAccount02Fragment.launchWithCause((BaseActivity) getActivity(),
                        selectedCauseCode, "");
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // 禁止返回
        setSwipeBackEnabled(false);
    }

    @Override
    public void loadData()
    {
        // Results arrive through the getSettingConfig observer registered in observeViewModel,
        // which then calls populateCauses.
        viewModel.loadSettingConfig();
    }

    /**
     * Rebuilds both cause lists from the cancel causes in the response. Earlier rows and radios
     * are removed first, so repeated loads do not stack duplicates.
     */
    private void populateCauses(SettingConfigResponseDto response)
    {
        SettingConfigBean responseData = response.getData();

        // The response data and its cause list are used without a null check, so both must be
        // present.
        List<SettingConfigLogoffCauseBean> causes = responseData.getCancelCauses();
        causeContainer.removeAllViews();
        causeSelectContainer.removeAllViews();

        for(final SettingConfigLogoffCauseBean cause : causes)
        {
            {
                // Each pass adds one label row and then one radio, which keeps the two containers
                // aligned by index.
                View causeItem = LayoutInflater.from(getActivity())
                    .inflate(R.layout.fragment_cancel_account01_cause_item, null);

                TextView causeTv = causeItem.findViewById(R.id.tvCause);

                causeTv.setText(cause.getName());

                causeContainer.addView(causeItem);
            }

            {
                RadioButton causeRadio = (RadioButton) LayoutInflater.from(getActivity())
                    .inflate(R.layout.fragment_cancel_account01_cause_radio_group_item, null);

                // The radio is added to the RadioGroup before its listener is set; the group
                // itself unchecks the previously checked radio.
                causeSelectContainer.addView(causeRadio);

                causeRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton view, boolean isChecked)
                    {
                        // Unchecking the previous radio also fires this listener with false. That
                        // call is ignored, so only the newly checked cause updates the state.
                        if(isChecked)
                        {
                            findView(R.id.bt_to_next)
                                .setBackgroundResource(R.drawable.btn_common_radius_bg);
                            findView(R.id.bt_to_next).setEnabled(true);
                            findView(R.id.bt_to_next).setClickable(true);

                            // The loop variable cause is captured per iteration, so each radio
                            // reports its own code.
                            selectedCauseCode = cause.getCode();

                            // The box is hidden first and shown again only for the last radio. For
                            // example, with four causes, checking index 3 (count 4 minus 1) shows
                            // it, while indexes 0 to 2 leave it hidden.
                            otherCauseEditText.setVisibility(View.GONE);

                            int index = causeSelectContainer.indexOfChild(view);

                            // 最后一项显示其他原因输入框
                            if(index == causeSelectContainer.getChildCount() - 1)
                            {
                                otherCauseEditText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        }
    }
}
