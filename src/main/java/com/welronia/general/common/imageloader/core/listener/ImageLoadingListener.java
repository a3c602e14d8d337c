/*
 * Callbacks an image loader fires over the life of one load.
 */
package com.welronia.general.common.imageloader.core.listener;

public interface ImageLoadingListener {
    /**加载开始*/
    void onLoadingStarted();
    /**加载失败*/
    void onLoadingFailed();
    /**取消加载*/
    void onLoadingCancelled();
    /**加载成功*/
    void onLoadingSuccess();

    /**
     * Follows a failure or a success.
     */
    void onLoadingFinish();
}
