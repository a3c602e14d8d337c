/*
 * Response wrapper carrying a SocialPlatTokenBean payload; its transform override always returns
 * null instead of building another object.
 */
package com.welronia.general.mine.http.dto;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;
import com.welronia.general.mine.http.bean.SocialPlatTokenBean;

public class SocialPlatTokenResponseDto extends BaseResponseDTO<SocialPlatTokenBean> {
    @Override
    public Object transform() {
        return null;
    }
}
