/*
 * Contract every image loader backend implements: render a LoadParam into an ImageView with a
 * listener that callers may pass as null, and switch downloads to Wi-Fi only.
 */
package com.welronia.general.common.imageloader.core;

import android.content.Context;
import android.widget.ImageView;

import com.welronia.general.common.imageloader.core.listener.ImageLoadingListener;

public interface ImageDisplay {
    void display(Context context, ImageView imageView, LoadParam loadParam, ImageLoadingListener imageLoadingListener);

    void setOnlyWifiDownloadImage(boolean onlyWifiDownloadImage);
}
