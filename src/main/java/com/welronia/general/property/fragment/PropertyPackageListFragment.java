/*
 * Shows the user's licences as a vertical stack of inflated card rows under the title 我的证照.
 * loadData calls showInit and asks PropertyViewModel to query the list. The answer arrives through
 * the LiveData observers registered in onLoadServiceReady. A list result marks the load service as
 * successful and passes its items to renderLicenses, and an error message goes to
 * showErrorMessage. renderLicenses rebuilds listContainer, so initContentView must have run before
 * any result arrives.
 */
package com.welronia.general.property.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welronia.general.common.imageloader.ImageLoaderClient;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.property.R;
import com.welronia.general.mine.http.vo.LicenceCardItemVo;
import com.welronia.general.property.httpobject.PropertyLicenseListVo;
import com.welronia.general.property.mvvm.ViewModelFactory;
import com.welronia.general.property.mvvm.viewmodel.PropertyViewModel;

import java.util.List;

/**
 * 证照包列表
 */
@Route(path = "/property/list")
public class PropertyPackageListFragment extends BaseMvvmFragment<PropertyViewModel> {
    /**
     * Parent of all card rows; it is found in initContentView and is emptied and refilled by every
     * renderLicenses call.
     */
    private LinearLayout listContainer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_property_list;
    }

    @Override
    protected boolean showsTitleBar() {
        return true;
    }

    @Override
    protected void observeViewModel() {
    }

    @Override
    protected void initContentView(View contentView) {
        listContainer = findView(R.id.listContainer);
    }

    @Override
    protected String getCenterTitle() {
        return "我的证照";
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
        showInit();
        // Nothing is returned here; the result reaches the screen only through the observers set
        // up in onLoadServiceReady.
        viewModel.queryLicenseList();
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();

        // Observing with this fragment as owner ties both observers to its lifecycle, so they stop
        // receiving values once it is destroyed.
        viewModel.getLicenseListLiveData().observe(this, new Observer<PropertyLicenseListVo>() {
            @Override
            public void onChanged(PropertyLicenseListVo result) {
                loadService.showSuccess();
                // renderLicenses iterates the list directly, so it needs a non-null list;
                // PropertyLicenseListBean.transform always supplies one, which is empty when the
                // response has no items.
                renderLicenses(result.getItems());
            }
        });

        viewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                showErrorMessage(errorMessage);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setSwipeBackEnabled(true);
    }


    public static void open(BaseActivity activity) {
        activity.start(new PropertyPackageListFragment());
    }

    /**
     * 渲染所有的证照项目
     *
     * @param licenseItems 证照项目
     */
    private void renderLicenses(List<LicenceCardItemVo> licenseItems) {
        // Clearing first makes each emission replace the rows: two results of 3 items each leave 3
        // rows, not 6.
        listContainer.removeAllViews();
        for (LicenceCardItemVo item : licenseItems) {
            View licenseView = addLicenseView();
            bindLicenseItem(licenseView, item);
        }
    }

    /**
     * 绑定证照项目
     */
    private void bindLicenseItem(View licenseView, final LicenceCardItemVo item) {
        ImageView ivLicenseIcon = licenseView.findViewById(R.id.ivLicenseIcon);
        ImageView ivLicenseBg = licenseView.findViewById(R.id.ivLicenseBg);
        TextView tvSystemName = licenseView.findViewById(R.id.tvSystemName);
        TextView tvLicenseName = licenseView.findViewById(R.id.tvLicenseName);

        ImageLoaderClient.display(ivLicenseIcon, item.getIcon(), R.color.color_999999);
        ImageLoaderClient.display(ivLicenseBg, item.getBackground(), R.drawable.solid_f2f2f2_radius_4dp);

        tvSystemName.setText(item.getTitle());
        tvLicenseName.setText(item.getSubtitle());

        // Each row gets its own listener holding its item, so a tap routes to that card's page.
        licenseView.setOnClickListener(new LicenseItemClickListener(item));
    }

    /**
     * 添加证照视图
     */
    private View addLicenseView() {
        // With a null root the item layout's own layout_ attributes are ignored, and addView gives
        // the row the container's default layout params.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_license_list, null);
        listContainer.addView(view);
        return view;
    }
}
