/*
 * ImageDisplay implementation whose methods have empty bodies: display loads nothing and fires no
 * listener callbacks, and the only-WiFi setting is ignored.
 */
package com.welronia.general.common.imageloader.universalimageloader;

import android.content.Context;
import android.widget.ImageView;

import com.welronia.general.common.imageloader.core.ImageDisplay;
import com.welronia.general.common.imageloader.core.LoadParam;
import com.welronia.general.common.imageloader.core.listener.ImageLoadingListener;

public class UniversalImageLoader implements ImageDisplay {

    @Override
    public void display(Context context, ImageView imageView, LoadParam loadParam, ImageLoadingListener imageLoadingListener) {

    }

    @Override
    public void setOnlyWifiDownloadImage(boolean onlyWifiDownloadImage) {

    }
}
