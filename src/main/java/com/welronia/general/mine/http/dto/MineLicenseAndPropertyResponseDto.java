/*
 * Response wrapper whose payload is a MineLicenceAndPropertyAndActionBean, with all behaviour
 * inherited from BaseResponseDTO.
 */
package com.welronia.general.mine.http.dto;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;
import com.welronia.general.mine.http.bean.MineLicenceAndPropertyAndActionBean;

public class MineLicenseAndPropertyResponseDto extends BaseResponseDTO<MineLicenceAndPropertyAndActionBean> {
}
