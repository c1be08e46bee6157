/*
 * Turns a product-list result code into a message by exact string match; here code "2" means a
 * parameter error, and null or unmatched codes return null.
 */
package com.meltelin.kuaike.error;

/***
 * 得到产品列表的错误
 * 
 * 
 */
public class GetProductError {

	private static final String FAILED = "0";
	private static final String PARAMS_ERROR = "2";
	private static final String TYPE_NOT_EXIST = "3";
	private static final String UNKNOWN_ERROR = "9";

	public static String getMsgById(String code) {
		String msg = null;
		if (code != null) {
			if (FAILED.equals(code)) {
				msg = "失败";
			} else if (PARAMS_ERROR.equals(code)) {
				msg = "参数错误";
			} else if (TYPE_NOT_EXIST.equals(code)) {
				msg = "产品型号不存在";
			} else if (UNKNOWN_ERROR.equals(code)) {
				msg = "未知异常";
			}
		}
		return msg;
	}

}
