/*
 * Response envelope typed to GlobalSearchBean; it adds no members and does not override transform.
 */
package com.welronia.general.home.http.dto;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;
import com.welronia.general.home.http.bean.GlobalSearchBean;

public class GlobalSearchReponseDTO extends BaseResponseDTO<GlobalSearchBean> {
}
