/*
 * loadData asks the property view model for a vehicle licence using the signed-in user's identity
 * number. observeViewModel dismisses the loading layer when the drive-licence live data changes
 * and shows the message when the error live data fires. The received bean's fields are not read,
 * and initContentView does nothing.
 */
package com.welronia.general.property.fragment;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.property.R;
import com.welronia.general.property.http.DriveLicenseDetailBean;
import com.welronia.general.property.mvvm.ViewModelFactory;
import com.welronia.general.property.mvvm.viewmodel.PropertyViewModel;

/**
 * Vehicle licence screen opened by router path. The loading layer stays up until the vehicle
 * licence answer (the view model's content event) or an error arrives.
 */
@Route(path = "/property/card/car/detail")
public class PropertyCarLicenseDetailFragment extends BaseMvvmFragment<PropertyViewModel> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_property_car_license_detail;
    }

    @Override
    protected String getCenterTitle() {
        return "行驶证详情";
    }

    @Override
    protected void observeViewModel() {
        // Only the arrival of a value matters here, and nothing from the bean is put on screen.
        viewModel.getDriveLicenseLiveData().observe(this, new Observer<DriveLicenseDetailBean>() {
            @Override
            public void onChanged(DriveLicenseDetailBean driveLicenseDetailBean) {
                loadService.showSuccess();
            }
        });

        // The error stream carries a plain message string that goes straight to showErrorMessage.
        viewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                showErrorMessage(message);
            }
        });
    }

    @Override
    protected void initContentView(View view) {

    }

    @Override
    protected Class<PropertyViewModel> getViewModelClass() {
        return PropertyViewModel.class;
    }

    @Override
    protected ViewModelProvider.Factory getViewModelFactory() {
        return ViewModelFactory.getInstance(application);
    }

    @Override
    public void loadData() {
        // getUserInfo must return a user here, because its identity number is read without a
        // check.
        viewModel.queryCarLicense(UserSession.getUserInfo().getIdCard());
    }
}
