/*
 * Holds one platform adapter for a login or a share and releases it once: clear calls onDestroy
 * and then drops the reference, so any later clear does nothing.
 */
package com.welronia.general.socialhelper;

import android.content.Intent;

/**
 * 第三方登录/分享：驱动一个平台适配器（ISocial），页面把 onActivityResult 和销毁转给它。
 */
public class SocialHelper {

    private ISocial social;

    public SocialHelper(ISocial social) {
        this.social = social;
    }

    /**
     * The platform SDKs answer through their own callbacks; the adapters take no activity results.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void clear() {
        if (social != null) {
            social.onDestroy();
            social = null;
        }
    }
}
