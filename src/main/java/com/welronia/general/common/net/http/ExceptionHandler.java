/*
 * Maps any throwable from a request to a ResponseThrowable with a string code and a user-facing
 * Chinese message, keeping the original as cause; one that already is a ResponseThrowable is
 * returned as the same object. An HTTP error keeps its status, so a 404 becomes code "404".
 */
package com.welronia.general.common.net.http;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 把各种异常统一成 ResponseThrowable
 */
public class ExceptionHandler {

    public static final String UNKNOWN = "1000";
    public static final String PARSE_ERROR = "1001";
    public static final String NETWORK_ERROR = "1002";
    public static final String TIMEOUT_ERROR = "1003";

    public static Throwable handleException(Throwable e) {
        if (e instanceof ResponseThrowable) {
            return e;
        }
        if (e instanceof HttpException) {
            return new ResponseThrowable(e, String.valueOf(((HttpException) e).code()), "网络错误");
        }
        if (e instanceof JsonParseException) {
            return new ResponseThrowable(e, PARSE_ERROR, "解析错误");
        }
        // Must stay before the IOException branch: SocketTimeoutException is an IOException and
        // would otherwise get NETWORK_ERROR.
        if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable(e, TIMEOUT_ERROR, "连接超时");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof IOException) {
            return new ResponseThrowable(e, NETWORK_ERROR, "网络连接失败");
        }
        return new ResponseThrowable(e, UNKNOWN, "未知错误");
    }
}
