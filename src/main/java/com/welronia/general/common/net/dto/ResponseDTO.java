/*
 * Response envelope with a typed data payload, an int error code and an error message; RxAdapter
 * treats error_code 0 as success.
 */
package com.welronia.general.common.net.dto;

public class ResponseDTO<T> {
    public T data;
    public int error_code;
    public String error_msg;

    @Override
    public String toString() {
        return "ResponseDTO{" +
                "data=" + data +
                ", error_code='" + error_code + '\'' +
                ", error_msg='" + error_msg + '\'' +
                '}';
    }
}
