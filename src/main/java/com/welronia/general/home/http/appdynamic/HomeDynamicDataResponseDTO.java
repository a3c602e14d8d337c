/*
 * Typed response wrapper whose transform hands the inherited data bean to
 * HomeDynamicDataBean.transform.
 */
package com.welronia.general.home.http.appdynamic;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;

public class HomeDynamicDataResponseDTO extends BaseResponseDTO<HomeDynamicDataBean> {

    @Override
    public HomeDynamicDataVo transform() {
        return data.transform();
    }

}
