package com.welronia.general.property.fragment;

import android.view.View;

import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.property.httpobject.LicenceItemVo;

class LicenseItemClickListener implements View.OnClickListener {

    final LicenceItemVo item;

    LicenseItemClickListener(PropertyPackageListFragment propertyPackageListFragment, LicenceItemVo licenceItemVo) {
        item = licenceItemVo;
    }

    @Override
    public void onClick(View view) {
        // The route is not opened here; it runs only when UserSession.perform executes the task.
        UserSession.perform(new RouteNavigationTask(this));
    }
}
