/*
 * Holds the version-check fields as the server sends them, all as strings, and converts them into
 * the VersionDataVo the app works with. transform replaces null strings with empty ones and turns
 * the two flag strings into booleans, so consumers never have to deal with nulls or string flags.
 */
package com.welronia.general.commonbiz.version.httpObject;

import com.blankj.utilcode.util.StringUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;

/**
 * 类描述 网络对象实体 版本信息
 */
public class VersionDataBean extends BaseBean<VersionDataVo> {

    private String version;
    private String title;
    private String content;
    /**
     * This flag and force_up arrive as strings, and transform treats only the exact value "1" as
     * true.
     */
    private String is_update;
    private String force_up;
    /**
     * The download address, copied into VersionDataVo's downloadUrl and used by
     * DownloadIntentService as the request URL.
     */
    private String up_url;
    private String apkMd5;
    private String apkSize;

    public String getApkMd5() {
        return apkMd5;
    }

    public String getApkSize() {
        return apkSize;
    }

    public String getContent() {
        return content;
    }

    public String getForce_up() {
        return force_up;
    }

    public String getIs_update() {
        return is_update;
    }

    public String getTitle() {
        return title;
    }

    public String getUp_url() {
        return up_url;
    }

    public String getVersion() {
        return version;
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

    public void setForce_up(String force_up) {
        this.force_up = force_up;
    }

    public void setIs_update(String is_update) {
        this.is_update = is_update;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUp_url(String up_url) {
        this.up_url = up_url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Every string in the result is non-null, because null becomes "". A missing apkMd5 therefore
     * arrives as "", and DownloadIntentService then skips hash checking. For the flags, "1" gives
     * true, while "0", "true", null or any other value gives false.
     */
    @Override
    public VersionDataVo transform() {
        VersionDataVo versionDataVo = new VersionDataVo();

        versionDataVo.setVersionName(StringUtils.null2Length0(version));
        versionDataVo.setTitle(StringUtils.null2Length0(title));
        versionDataVo.setContent(StringUtils.null2Length0(content));
        versionDataVo.setDownloadUrl(StringUtils.null2Length0(up_url));
        versionDataVo.setApkMd5(StringUtils.null2Length0(apkMd5));
        versionDataVo.setApkSize(StringUtils.null2Length0(apkSize));
        versionDataVo.setHasUpdate("1".equals(is_update));
        versionDataVo.setForceUpdate("1".equals(force_up));

        return versionDataVo;
    }

}
