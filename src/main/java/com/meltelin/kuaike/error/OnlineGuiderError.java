/*
 * Maps online-guidance result codes to messages by exact string match and returns null for null or
 * unlisted codes.
 */
package com.meltelin.kuaike.error;

/***
 * 吧台指导的错误
 * 
 */
public class OnlineGuiderError {

	private static final String FAILED = "0";
	private static final String PARAMS_NULL = "2";
	private static final String PARAMS_ERROR = "3";
	private static final String PARAMS_NOTOK = "4";
	private static final String PARAMS_NO_RIGHT = "5";
	private static final String ERROR_UNKNOWN = "9";

	public static String getMsgById(String code) {
		String msg = null;
		if (code != null) {
			if (FAILED.equals(code)) {
				msg = "失败";
			} else if (PARAMS_NULL.equals(code)) {
				msg = "参数为空";
			} else if (PARAMS_ERROR.equals(code)) {
				msg = "JASON格式有误";
			} else if (PARAMS_NOTOK.equals(code)) {
				msg = "单据信息不全";
			} else if (ERROR_UNKNOWN.equals(code)) {
				msg = "未知错误";
			} else if (PARAMS_NO_RIGHT.equals(code)) {
				// Code "5" still reaches this branch even though it is tested after "9", because
				// each code is a distinct string and branch order does not matter.
				msg = "产品类未授权";
			}
		}
		return msg;
	}

}
