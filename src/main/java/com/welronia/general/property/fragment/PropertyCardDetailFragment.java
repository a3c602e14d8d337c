/*
 * Card detail screen that starts an identity-card query from initContentView, not from loadData.
 * The observers react to drive-licence and identity-card results by dismissing the loading layer.
 * On an identity-card result, the base64 photo is decoded and written as idAvatar.png in the app's
 * external documents directory. The query and the write both read the signed-in user from
 * UserSession and the directory from the attached activity.
 */
package com.welronia.general.property.fragment;

import android.os.Environment;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.property.R;
import com.welronia.general.property.http.DriveLicenseDetailBean;
import com.welronia.general.property.http.IdCardBean;
import com.welronia.general.property.mvvm.ViewModelFactory;
import com.welronia.general.property.mvvm.viewmodel.PropertyViewModel;

@Route(path = "/property/card/detail")
public class PropertyCardDetailFragment extends BaseMvvmFragment<PropertyViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_property_detail;
    }

    @Override
    protected void initContentView(View view) {
        // Queries with the current user's identity number; the result arrives through
        // getIdCardLiveData.
        viewModel.queryIdCard(UserSession.getUserInfo().getIdCard());
    }

    @Override
    protected void observeViewModel() {
        viewModel.getDriveLicenseLiveData().observe(this, new Observer<DriveLicenseDetailBean>() {
            @Override
            public void onChanged(DriveLicenseDetailBean driveLicenseDetailBean) {
                // getActivity is dereferenced without a check, so this relies on the fragment
                // still being attached when the value arrives.
                loadService.showSuccess();

                String path = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/drivelicense.pdf";

                String avatarPath = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/avatar.png";
            }
        });

        // Each identity-card result decodes the photo field before the write, so the bytes written
        // are the raw image, not base64 text.
        viewModel.getIdCardLiveData().observe(this, new Observer<IdCardBean>() {
            @Override
            public void onChanged(IdCardBean idCardBean) {
                loadService.showSuccess();

                String path = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/idCard.pdf";

                // The write returns a boolean, and concatenating it with "" turns it into the
                // string "true" or "false".
                String writeResult = FileIOUtils.writeFileFromBytesByStream(
                        getActivity().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/idAvatar.png"
                        , EncodeUtils.base64Decode(idCardBean.getCITIZEN_PHOTO())) + "";
            }
        });
    }

    @Override
    protected Class<PropertyViewModel> getViewModelClass() {
        return PropertyViewModel.class;
    }

    @Override
    protected ViewModelProvider.Factory getViewModelFactory() {
        return ViewModelFactory.getInstance(application);
    }

    /**
     * Empty because initContentView has already started the only query this screen makes.
     */
    @Override
    public void loadData() {
    }
}
