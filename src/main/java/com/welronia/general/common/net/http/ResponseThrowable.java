/*
 * Checked exception carrying a string code next to the message; the message also goes to
 * Exception, so getMessage() and the public field agree unless the field is reassigned.
 */
package com.welronia.general.common.net.http;

/**
 * 服务端返回的错误码与错误信息
 */
public class ResponseThrowable extends Exception {

    public String code;
    public String message;

    public ResponseThrowable(String code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public ResponseThrowable(Throwable throwable, String code, String message) {
        super(message, throwable);
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }
}
