/*
 * Provider registered under "/property/provider" whose only action opens the property list page
 * through PageRouter; init does nothing.
 */
package com.welronia.general.property;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welronia.general.common.AppConstants;
import com.welronia.general.commonbiz.PageRouter;
import com.welronia.general.commonbiz.launchprovider.PropertyLaunchProvider;

@Route(path = "/property/provider")
public class PropertyLaunchProviderImpl implements PropertyLaunchProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void openProperty() {
        // The cast selects the String overload of navigate for the null argument.
        PageRouter.navigate(AppConstants.Router.Property.P_LIST, (String) null);
    }
}
