package com.welronia.general.commonbiz.version.core;

import android.app.DownloadManager;

import com.welronia.general.commonbiz.version.httpObject.VersionDataVo;

/**
 * 类描述 下载进度事件（EventBus），status 为 DownloadManager 的 STATUS_*
 */
public class DownloadProgressEvent {

    private int status;
    private int progress;
    private boolean failed;
    private long downloadId;
    private String apkPath;
    private VersionDataVo versionData;

    public boolean isStart() {
        return status == DownloadManager.STATUS_PENDING;
    }

    public boolean isProgress() {
        return status == DownloadManager.STATUS_RUNNING;
    }

    public boolean isSuccess() {
        return status == DownloadManager.STATUS_SUCCESSFUL && !failed;
    }

    public boolean isFailed() {
        return failed || status == DownloadManager.STATUS_FAILED;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    /**
     * DownloadManager 的 COLUMN_LOCAL_URI（file:// 形式）
     */
    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public VersionDataVo getVersionData() {
        return versionData;
    }

    public void setVersionData(VersionDataVo versionData) {
        this.versionData = versionData;
    }
}
