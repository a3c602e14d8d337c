/*
 * Response wrapper for RefreshTokenBean data whose transform always returns null.
 */
package com.welronia.general.commonbiz.http.object.dto;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;

public class RefreshTokenResponseDto extends BaseResponseDTO<RefreshTokenBean>
{
    @Override
    public Object transform() { return null; }
}
