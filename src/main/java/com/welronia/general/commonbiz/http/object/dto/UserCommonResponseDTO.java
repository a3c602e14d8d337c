/*
 * Response wrapper on RefreshTokenBean that keeps BaseResponseDTO's behaviour unchanged.
 */
package com.welronia.general.commonbiz.http.object.dto;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;

public class UserCommonResponseDTO extends BaseResponseDTO<RefreshTokenBean>
{}
