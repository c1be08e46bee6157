/*
 * Gives the message for the three shared result codes by exact string match; null, or any other
 * code such as "1", yields null.
 */
package com.meltelin.kuaike.error;

/***
 * 通用错误
 */
public class CommError {

	/*** 失败 */
	private static final String FAILED = "0";
	/*** 参数为空 */
	private static final String PARAMS_NULL = "2";
	/*** 未知异常 */
	private static final String UNKNOWN_ERROR = "9";

	public static String getMsgById(String code) {
		String msg = null;
		if (code != null) {
			if (FAILED.equals(code)) {
				msg = "失败";
			} else if (PARAMS_NULL.equals(code)) {
				msg = "参数为空";
			} else if (UNKNOWN_ERROR.equals(code)) {
				msg = "未知异常";
			}
		}
		return msg;
	}
}
