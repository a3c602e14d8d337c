/*
 * Application class that runs the inherited onCreate setup first, then initialises push with this
 * instance.
 */
package com.welronia.general;

import com.welronia.general.commonbiz.AppContextHolder;
import com.welronia.general.push.PushInitializer;

public class AppApplication extends AppContextHolder {

    @Override
    public void onCreate() {
        super.onCreate();
        //init push config
        PushInitializer.init(this);
    }

}
