/*
 * Response wrapper typed to a WelcomeAdBean payload, adding no members of its own.
 */
package com.welronia.general.main.http.dto;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;
import com.welronia.general.main.http.bean.WelcomeAdBean;

public class WelcomeAdResponseDTO extends BaseResponseDTO<WelcomeAdBean> {}
