/*
 * Same envelope as ResponseDTO but with a list payload and error_code as a String; it is not a
 * ResponseDTO, so RxAdapter's error check passes it through unchanged.
 */
package com.welronia.general.common.net.dto;

import java.util.List;

public class ResponseListDTO<T> {
    public List<T> data;
    public String error_code;
    public String error_msg;

    @Override
    public String toString() {
        return "ResponseListDTO{" +
                "data=" + data +
                ", error_code='" + error_code + '\'' +
                ", error_msg='" + error_msg + '\'' +
                '}';
    }
}
