/*
 * Holds the access and refresh token pair; it has no setters, so the values come only from the
 * parsed answer.
 */
package com.welronia.general.commonbiz.http.object.dto;

import com.welronia.general.commonbiz.http.object.base.BaseBean;

/**
 * The tokens returned by login, register and bind-phone.
 */
public class RefreshTokenBean extends BaseBean {

    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
