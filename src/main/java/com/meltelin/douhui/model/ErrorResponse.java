/*
 * Turns an error reply held as JSON into an exception message and a type code, and sorts the type
 * against fixed string codes.
 */
package com.meltelin.douhui.model;

import com.meltelin.douhui.util.JsonUtil;

public class ErrorResponse {
    public static final transient String ERROR_UNKNOWN = "19000";
    public static final transient String ERROR_PWD_NOTCORRECT = "10001";
    public static final transient String ERROR_COMPANY_STOP = "10002";
    public static final transient String ERROR_NOPRODUCT = "10003";
    public static final transient String ERROR_NOT_EXIST_USER = "10004";
    public static final transient String ERROR_NOMONEY = "10005";

    public static final transient String ERROR_NOTHIS_COMPANY = "10007";

    /**
     * Returns the message of the parsed reply, or null when JsonUtil gives back no object. How bad
     * JSON is handled depends on JsonUtil.
     */
    public static String getErrorResponByResult(String json) {
        ErrorResponse response = JsonUtil.getInstance().fromJson(json, ErrorResponse.class);
        return response != null ? response.getExceptionMessage() : null;
    }
    private String ExceptionMessage;

    private String ExceptionType;

    public String getExceptionMessage() {
        return ExceptionMessage;
    }

    public String getExceptionType() {
        return ExceptionType;
    }

    /**
     * Returns true only when the type equals ERROR_NOT_EXIST_USER or ERROR_NOTHIS_COMPANY. A null
     * type gives false, and so does any other code, such as ERROR_PWD_NOTCORRECT.
     */
    public boolean isNotExistUser() {
        if (ExceptionType != null) {
            if (ExceptionType.equals(ERROR_NOT_EXIST_USER)
                    || ExceptionType.equals(ERROR_NOTHIS_COMPANY))
                return true;
        }
        return false;
    }

    public void setExceptionMessage(String exceptionMessage) {
        ExceptionMessage = exceptionMessage;
    }

    public void setExceptionType(String exceptionType) {
        ExceptionType = exceptionType;
    }
}
