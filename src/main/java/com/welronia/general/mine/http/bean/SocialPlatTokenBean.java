/*
 * Carries the access and refresh tokens of a social-platform sign-in, plus the social id and a
 * related flag.
 */
package com.welronia.general.mine.http.bean;

import com.welronia.general.commonbiz.http.object.base.BaseBean;

/**
 * 登录返回的Token
 */

public class SocialPlatTokenBean extends BaseBean {

    private String accessToken;
    private String refreshToken;
    private String related;
    private String socialId;


    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getRelated() {
        return related;
    }

    public String getSocialId() {
        return socialId;
    }

    /**
     * True only for the exact string "1". "0", null or any other text give false, while getRelated
     * still returns the raw value.
     */
    public boolean isRelated() {
        return "1".equals(related);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRelated(String related) {
        this.related = related;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    /**
     * Always returns null and builds no view object, so this bean's data is reached only through
     * its getters.
     */
    @Override
    public Object transform() {
        return null;
    }
}
