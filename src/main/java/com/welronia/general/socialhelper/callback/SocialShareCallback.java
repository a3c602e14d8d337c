package com.welronia.general.socialhelper.callback;

/**
 * 分享回调
 */
public interface SocialShareCallback {
}
