/*
 * Response wrapper for user info; transform returns data.transform(), the UserInfoVo built from
 * the bean, so data must be non-null.
 */
package com.welronia.general.commonbiz.http.object.dto;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;
import com.welronia.general.commonbiz.http.object.bean.UserInfoBean;
import com.welronia.general.commonbiz.http.object.vo.UserInfoVo;

public class UserInfoResponseDto extends BaseResponseDTO<UserInfoBean>
{
    @Override
    public UserInfoVo transform() { return data.transform(); }
}
