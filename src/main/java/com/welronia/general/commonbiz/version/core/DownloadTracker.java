package com.welronia.general.commonbiz.version.core;

import com.blankj.utilcode.util.SPUtils;
import com.welronia.general.commonbiz.AppContextHolder;
import com.welronia.general.commonbiz.mvvm.model.HttpCallback;
import com.welronia.general.commonbiz.version.httpObject.VersionDataVo;
import com.welronia.general.commonbiz.version.httpObject.VersionResponseDTO;
import com.welronia.general.main.mvvm.model.MainDataSource;

/**
 * 类描述 版本检查：有新版本时启动 DownloadIntentService 下载
 */
public class DownloadTracker {

    private static final String KEY_DOWNLOAD_ID = "updateDownloadId";

    public static void checkVersion(String currentVersionName) {
        checkVersion(currentVersionName, null);
    }

    public static void checkVersion(String currentVersionName, final VersionCheckCallback callback) {
        MainDataSource dataSource = new MainDataSource(AppContextHolder.getApplication());
        dataSource.request(dataSource.checkVersion(currentVersionName), new HttpCallback<VersionResponseDTO>() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onCheckStart();
                }
            }

            @Override
            public void onSuccess(VersionResponseDTO dto, String msg) {
                VersionDataVo versionData = dto.getData() == null ? null : dto.getData().transform();
                if (versionData != null && versionData.isHasUpdate()) {
                    if (callback != null) {
                        callback.onNewVersion();
                    }
                    DownloadIntentService.startDownload(AppContextHolder.getContext(), versionData);
                } else if (callback != null) {
                    callback.onLatestVersion();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                onError(msg);
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onCheckError(msg);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onCheckFinish();
                }
            }
        });
    }

    /**
     * 记下 DownloadManager 的下载 id
     */
    public static void saveDownloadId(long downloadId) {
        SPUtils.getInstance().put(KEY_DOWNLOAD_ID, downloadId);
    }
}
