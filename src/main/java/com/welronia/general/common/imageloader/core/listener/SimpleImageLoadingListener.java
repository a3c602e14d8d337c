/*
 * No-op implementation of ImageLoadingListener, so callers can subclass it and override only the
 * callbacks they need.
 */
package com.welronia.general.common.imageloader.core.listener;

public class SimpleImageLoadingListener implements ImageLoadingListener {

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingFailed() {

    }

    @Override
    public void onLoadingCancelled() {

    }

    @Override
    public void onLoadingSuccess() {

    }

    @Override
    public void onLoadingFinish() {

    }
}
