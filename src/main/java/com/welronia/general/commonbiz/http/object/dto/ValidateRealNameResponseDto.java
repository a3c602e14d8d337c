/*
 * Response wrapper for a real-name check result; transform returns null and ignores the wrapped
 * bean.
 */
package com.welronia.general.commonbiz.http.object.dto;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;
import com.welronia.general.commonbiz.http.object.bean.ValidateRealNameBean;

public class ValidateRealNameResponseDto extends BaseResponseDTO<ValidateRealNameBean>
{
    @Override
    public Object transform() { return null; }
}
