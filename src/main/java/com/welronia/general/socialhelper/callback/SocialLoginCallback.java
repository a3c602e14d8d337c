package com.welronia.general.socialhelper.callback;

/**
 * 第三方登录回调
 */
public interface SocialLoginCallback {
}
