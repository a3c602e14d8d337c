/*
 * Provider that other modules look up by the "/home/provider" route to open the home main page;
 * init does nothing.
 */
package com.welronia.general.home;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welronia.general.common.AppConstants;
import com.welronia.general.commonbiz.PageRouter;
import com.welronia.general.commonbiz.launchprovider.HomeLaunchProvider;

@Route(path = "/home/provider")
public class HomeLaunchProviderImpl implements HomeLaunchProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void navigateHome() {
        // The cast to String selects which navigate overload receives the null second argument.
        PageRouter.navigate(AppConstants.Router.Home.H_MAIN, (String) null);
    }
}
