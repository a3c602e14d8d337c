/*
 * Response wrapper for the tab menu; its transform returns the view object built by the
 * MainTabMenuBean payload.
 */
package com.welronia.general.main.http.dto;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;
import com.welronia.general.main.http.bean.MainTabMenuBean;
import com.welronia.general.main.http.vo.MainTabMenuVo;

public class MainTabMenuResponseDto extends BaseResponseDTO<MainTabMenuBean> {
    @Override
    public MainTabMenuVo transform() {
        return data.transform();
    }
}
