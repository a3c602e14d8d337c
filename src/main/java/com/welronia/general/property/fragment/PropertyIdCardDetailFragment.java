/*
 * Identity-card detail screen backed by two caches. The bean is stored without its photo in a
 * preferences store chosen by identity number, and the decoded photo bitmap is stored in
 * CacheDoubleUtils under the user id. loadData skips the network only when both are present;
 * otherwise queryIdCard runs and the answer arrives through getIdCardLiveData. showIdCard prefers
 * the cached bitmap and decodes and stores the base64 photo only when it is missing. It then fills
 * the views, clears the photo and saves the bean.
 */
package com.welronia.general.property.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.welronia.general.common.util.SharedPreferenUtil;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.property.R;
import com.welronia.general.property.http.IdCardBean;
import com.welronia.general.property.mvvm.ViewModelFactory;
import com.welronia.general.property.mvvm.viewmodel.PropertyViewModel;

@Route(path = "/property/card/id/detail")
public class PropertyIdCardDetailFragment extends BaseMvvmFragment<PropertyViewModel> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_property_id_card_detail;
    }

    @Override
    protected String getCenterTitle() {
        return "身份证详情";
    }

    @Override
    protected void observeViewModel() {
        // Same display routine as the cached path, so a network answer refills both caches.
        viewModel.getIdCardLiveData().observe(this, new Observer<IdCardBean>() {
            @Override
            public void onChanged(IdCardBean idCardBean) {
                loadService.showSuccess();

                showIdCard(idCardBean);
            }
        });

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
        // Cached beans have an empty photo field, so the avatar has to come from the bitmap cache;
        // without it the server is asked again.
        IdCardBean bean = SharedPreferenUtil.getInstance(UserSession.getUserInfo().getIdCard()).getObject(IdCardBean.class);

        // The two caches use different keys: getId for the bitmap and getIdCard for the bean. For
        // example, if the bean is stored but the bitmap entry is gone, the query runs again and
        // showIdCard decodes and stores the fresh photo.
        if (bean == null || CacheDoubleUtils.getInstance().getBitmap(UserSession.getUserInfo().getId()) == null) {
            viewModel.queryIdCard(UserSession.getUserInfo().getIdCard());
        } else {
            loadService.showSuccess();

            showIdCard(bean);
        }
    }

    private void showIdCard(IdCardBean bean) {

        // A cached bitmap is used even when a freshly received bean carries a photo; decoding
        // happens only when the cache has none.
        Bitmap bitmap = CacheDoubleUtils.getInstance().getBitmap(UserSession.getUserInfo().getId());
        if(bitmap == null) {
            // A stored bean has an empty photo, but loadData reaches showIdCard with one only when
            // the bitmap exists, so this branch sees network beans.
            byte[] decoded = Base64.decode(bean.getCITIZEN_PHOTO(), Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
            // Stored under the same user id key that loadData checks.
            CacheDoubleUtils.getInstance().put(UserSession.getUserInfo().getId(), bitmap);
        }

        ((ImageView)findView(R.id.ivAvatar)).setImageBitmap(bitmap);
        ((TextView)findView(R.id.tvName)).setText(bean.getCITIZEN_NAME());
        ((TextView)findView(R.id.tvSex)).setText(bean.getCITIZEN_SEX());
        ((TextView)findView(R.id.tvNation)).setText(bean.getCITIZEN_NATION());
        ((TextView)findView(R.id.tvBirthDate)).setText(bean.getCITIZEN_BIRTHDAY());
        ((TextView)findView(R.id.tvAddress)).setText(bean.getCITIZEN_ADDRESS());
        ((TextView)findView(R.id.tvIdNumber)).setText("公民身份证号码  " + bean.getCITIZEN_IDCARD());

        //缓存数据
        bean.setCITIZEN_PHOTO("");
        // The bean passed in has had its photo field emptied as well, so any caller holding it
        // afterwards sees an empty photo.
        SharedPreferenUtil.getInstance(UserSession.getUserInfo().getIdCard()).put(bean);
    }
}
