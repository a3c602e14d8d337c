/*
 * Maps the response of a real-name check: top-level code, error and message fields, plus a nested
 * Response with its own code and err. It carries data only; transform returns null, so no view
 * object comes from it.
 */
package com.welronia.general.commonbiz.http.object.bean;

import com.welronia.general.commonbiz.http.object.base.BaseBean;

public class ValidateRealNameBean extends BaseBean
{
    private String code;
    private String err;
    private String errorCode;
    private String errorInfo;
    private String message;
    /**
     * Holds a second code and err pair, separate from the top-level fields of the same names.
     */
    private Response response;

    public String getCode() { return this.code; }

    public String getErr() { return this.err; }

    public String getErrorCode() { return this.errorCode; }

    public String getErrorInfo() { return this.errorInfo; }

    public String getMessage() { return this.message; }

    public Response getResponse() { return this.response; }

    public void setCode(String code) { this.code = code; }

    public void setErr(String err) { this.err = err; }

    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }

    public void setErrorInfo(String errorInfo) { this.errorInfo = errorInfo; }

    public void setMessage(String message) { this.message = message; }

    public void setResponse(Response response) { this.response = response; }

    /**
     * An inner, non-static class, so each instance needs an enclosing ValidateRealNameBean; its
     * fields are package-private and reached from other packages only through the accessors.
     */
    public class Response
    {
        String code;
        String err;

        public String getCode() { return this.code; }

        public String getErr() { return this.err; }

        public void setCode(String code) { this.code = code; }

        public void setErr(String err) { this.err = err; }
    }

    @Override
    public Object transform() { return null; }
}
