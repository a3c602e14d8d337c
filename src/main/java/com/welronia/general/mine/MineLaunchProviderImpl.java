/*
 * Provider registered under "/user/provider" that serves both the mine and the user launch
 * interfaces, turning each open call into a PageRouter navigation with a null second argument.
 */
package com.welronia.general.mine;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welronia.general.common.AppConstants;
import com.welronia.general.commonbiz.PageRouter;
import com.welronia.general.commonbiz.launchprovider.MineLaunchProvider;
import com.welronia.general.commonbiz.launchprovider.UserLaunchProvider;

/**
 * The pages of the mine (user) module, opened by their routes.
 */
@Route(path = "/user/provider")
public class MineLaunchProviderImpl implements MineLaunchProvider, UserLaunchProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void openMine() {
        // This page uses a route constant, while settings and profile below use literal paths, so
        // renaming either of those routes means changing the literal here too.
        PageRouter.navigate(AppConstants.Router.User.U_MAIN, (String) null);
    }

    @Override
    public void openMineSettings() {
        PageRouter.navigate("/settings/main", (String) null);
    }

    /**
     * The app has no orders page, so this opens nothing.
     */
    @Override
    public void openMineOrders() {
    }

    @Override
    public void openMineProfile() {
        PageRouter.navigate("/user/personal/info/main", (String) null);
    }
}
