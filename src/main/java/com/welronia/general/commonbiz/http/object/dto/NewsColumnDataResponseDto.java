/*
 * Response wrapper for news column data whose transform hands off to the wrapped bean's transform,
 * so data must be set before it is called.
 */
package com.welronia.general.commonbiz.http.object.dto;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;
import com.welronia.general.commonbiz.http.object.bean.NewsColumnDataBean;
import com.welronia.general.commonbiz.http.object.vo.NewsColumnDataVo;

public class NewsColumnDataResponseDto extends BaseResponseDTO<NewsColumnDataBean>
{
    @Override
    public NewsColumnDataVo transform() { return data.transform(); }
}
