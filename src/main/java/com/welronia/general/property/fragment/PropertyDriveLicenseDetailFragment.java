/*
 * Driving-licence detail screen that reads a cached licence before asking the server. loadData
 * looks for a DriveLicenseDetailBean in a preferences store chosen by the user's identity number.
 * On a hit the bean is shown at once; on a miss queryDriveLicense runs and its answer arrives
 * through getDriveLicenseLiveData. showDriveLicense fills the text views and writes the bean back
 * to the same store, so a later visit is served from there.
 */
package com.welronia.general.property.fragment;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welronia.general.common.util.SharedPreferenUtil;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.property.R;
import com.welronia.general.property.http.DriveLicenseDetailBean;
import com.welronia.general.property.mvvm.ViewModelFactory;
import com.welronia.general.property.mvvm.viewmodel.PropertyViewModel;

@Route(path = "/property/card/drive/detail")
public class PropertyDriveLicenseDetailFragment extends BaseMvvmFragment<PropertyViewModel> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_property_drive_license_detail;
    }

    @Override
    protected String getCenterTitle() {
        return "驾驶证详情";
    }

    @Override
    protected void observeViewModel() {
        // Network results go through the same display routine as cached ones, and that routine
        // also caches them.
        viewModel.getDriveLicenseLiveData().observe(this, new Observer<DriveLicenseDetailBean>() {
            @Override
            public void onChanged(DriveLicenseDetailBean driveLicenseDetailBean) {
                loadService.showSuccess();

                showDriveLicense(driveLicenseDetailBean);
            }
        });

        // Errors only show a message; the loading layer is left to showErrorMessage.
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
        // The store is picked by the identity number, the same key that showDriveLicense writes
        // under, so a bean saved by an earlier display is found here.
        DriveLicenseDetailBean bean = SharedPreferenUtil.getInstance(UserSession.getUserInfo().getIdCard()).getObject(DriveLicenseDetailBean.class);

        // Once a bean is stored, this screen no longer queries the server; nothing shown here
        // removes the entry.
        if (bean == null) {
            viewModel.queryDriveLicense(UserSession.getUserInfo().getIdCard());
        } else {
            // On the cached path no live data update follows, so the loading layer is dismissed
            // here.
            loadService.showSuccess();

            showDriveLicense(bean);
        }
    }

    /**
     * Runs on both the network and cache paths, so the bean is written back each time it is shown.
     * setFlags replaces each view's paint flags with exactly underline plus anti-alias, and the
     * licence number view is the one left untouched. The validity line joins start and end with
     * "至".
     */
    private void showDriveLicense(DriveLicenseDetailBean bean) {
        ((TextView) findView(R.id.tvLicenseNumber)).setText("证号" + bean.getZJHM());
        ((TextView) findView(R.id.tvName)).setText(bean.getXM());
        ((TextView) findView(R.id.tvName)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        ((TextView) findView(R.id.tvSex)).setText(bean.getXB());
        ((TextView) findView(R.id.tvSex)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        ((TextView) findView(R.id.tvNation)).setText(bean.getGJ());
        ((TextView) findView(R.id.tvNation)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        ((TextView) findView(R.id.tvBirthDate)).setText(bean.getCSRQ());
        ((TextView) findView(R.id.tvBirthDate)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        ((TextView) findView(R.id.tvAddress)).setText(bean.getZZ());
        ((TextView) findView(R.id.tvAddress)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        ((TextView) findView(R.id.tvDriveType)).setText(bean.getZJCX());
        ((TextView) findView(R.id.tvDriveType)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        ((TextView) findView(R.id.tvFirstGetTime)).setText(bean.getCCLZRQ());
        ((TextView) findView(R.id.tvFirstGetTime)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        ((TextView) findView(R.id.tvFileNumber)).setText(bean.getDABH());
        ((TextView) findView(R.id.tvFileNumber)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        ((TextView) findView(R.id.tvValidTime)).setText(bean.getYYQXQ() + "至" + bean.getYYQXZ());
        ((TextView) findView(R.id.tvValidTime)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


        //缓存数据
        SharedPreferenUtil.getInstance(UserSession.getUserInfo().getIdCard()).put(bean);
    }
}
