package com.welronia.general.socialhelper;

import com.welronia.general.socialhelper.callback.SocialLoginCallback;
import com.welronia.general.socialhelper.callback.SocialShareCallback;
import com.welronia.general.socialhelper.entities.ShareEntity;
import com.welronia.general.socialhelper.entities.ThirdInfoEntity;

/**
 * 社交平台适配
 */
public interface ISocial {
    /**
     * 分享
     *
     * @param socialShareCallback 分享回调
     * @param shareEntity         分享实体
     */
    void share(SocialShareCallback socialShareCallback, ShareEntity shareEntity);

    /**
     * 登录
     *
     * @param socialLoginCallback 登录回调
     */
    void login(SocialLoginCallback socialLoginCallback);

    /**
     * 类型实例化
     *
     * @return {@link ThirdInfoEntity}
     */
    ThirdInfoEntity createThirdInfo();

    /**
     * 销毁
     */
    void onDestroy();
}
