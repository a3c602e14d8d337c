/*
 * A single-constant enum that gives one shared slot, whose public field callers set and read
 * directly.
 */
package com.welronia.general.socialhelper.utils;

import com.welronia.general.socialhelper.SocialHelper;

/**
 * 持有当前的 SocialHelper（没有进行中的第三方登录或分享时为 null）
 */
public enum SocialUtil {
    INSTANCE;

    public SocialHelper socialHelper;
}
