/*
 * Carries the version information used by the app after conversion from VersionDataBean. It also
 * travels as an intent extra into DownloadIntentService, which reads downloadUrl and apkMd5 from
 * it. When it is built by transform, none of its strings are null.
 */
package com.welronia.general.commonbiz.version.httpObject;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

/**
 * 类描述 版本信息
 */
public class VersionDataVo extends BaseVo{

    private String versionName;
    private String title;
    private String content;

    /**
     * These flags are true only when the server sent exactly "1" for the matching field.
     */
    private boolean hasUpdate;
    private boolean isForceUpdate;

    /**
     * The expected hex digest of the package. A blank value turns off the check in
     * DownloadIntentService.
     */
    private String apkMd5;
    private String apkSize;
    private String downloadUrl;

    public String getApkMd5() {
        return apkMd5;
    }

    public String getApkSize() {
        return apkSize;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isForceUpdate() {
        return isForceUpdate;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setApkMd5(String apkMd5) {
        this.apkMd5 = apkMd5;
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * The setter name drops the "is" prefix that the field and the getter carry.
     */
    public void setForceUpdate(boolean forceUpdate) {
        isForceUpdate = forceUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
