/*
 * Action run through UserSession.perform after a licence card tap. It navigates to the item's page
 * route with its params, and does nothing when the route is null or empty, since TextUtils.isEmpty
 * covers both.
 */
package com.welronia.general.property.fragment;

import android.text.TextUtils;

import com.welronia.general.commonbiz.PageRouter;
import com.welronia.general.commonbiz.UserSession;

class RouteNavigationTask extends UserSession.Action {

    final LicenseItemClickListener listener;

    RouteNavigationTask(LicenseItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void execute() {
        if (!TextUtils.isEmpty(listener.item.getPageRouter())) {
            PageRouter.navigate(listener.item.getPageRouter(), listener.item.getPageParams());
            //跳转去证照
        }
    }
}
