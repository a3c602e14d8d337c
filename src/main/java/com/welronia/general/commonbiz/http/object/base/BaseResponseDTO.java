/*
 * Generic envelope that a gateway answer is parsed into. CommonRepository.request reads code and
 * msg to choose between success and failure and passes the whole object on.
 */
package com.welronia.general.commonbiz.http.object.base;

import java.io.Serializable;

/**
 * Envelope of every gateway answer: {code, msg, data}. code "200" means success.
 */
public class BaseResponseDTO<T> implements Serializable, Mapping {

    protected String code;
    protected String msg;
    /**
     * Public, unlike code and msg, so callers may read data directly as well as through getData.
     */
    public T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * Like BaseBean, the default returns null; subclasses map their data to a view object.
     */
    @Override
    public Object transform() {
        return null;
    }
}
