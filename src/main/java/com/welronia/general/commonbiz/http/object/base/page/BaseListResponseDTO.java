/*
 * Narrows BaseResponseDTO's type parameter to BaseListBean subtypes and adds no members.
 */
package com.welronia.general.commonbiz.http.object.base.page;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;

public class BaseListResponseDTO<T extends BaseListBean>
        extends BaseResponseDTO<T> {


}
