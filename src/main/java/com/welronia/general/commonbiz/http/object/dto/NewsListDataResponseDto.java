/*
 * Response wrapper for a news list page; transform returns data.transform(), so data must be
 * non-null or the call throws.
 */
package com.welronia.general.commonbiz.http.object.dto;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;
import com.welronia.general.commonbiz.http.object.bean.NewsListDataBean;
import com.welronia.general.commonbiz.http.object.vo.NewsListDataVo;

public class NewsListDataResponseDto extends BaseResponseDTO<NewsListDataBean>
{
    @Override
    public NewsListDataVo transform() { return data.transform(); }
}
