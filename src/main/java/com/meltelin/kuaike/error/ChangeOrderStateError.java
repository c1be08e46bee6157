/*
 * Maps a result code from a forced order-state change to a Chinese message through a chain of
 * exact string comparisons; null, and any code without a branch, gives null.
 */
package com.meltelin.kuaike.error;

/***
 * 强制更改单据状态的错误
 * 
 */
public class ChangeOrderStateError {

	private static final String FAILED = "0";
	private static final String PARAMS_NULL = "2";
	private static final String ORDER_NOT_EXIST = "3";
	private static final String DELAY_TIME_CANNOT_NULL = "4";
	private static final String DELAYTIME_BELOW_CURRENT = "5";
	private static final String CAN_NOT_DELAY = "6";
	/*** 请在考核时间之前另约 */
	private static final String DELAYTIME_MUST_OVER_BEFORE = "7";
	/*** 当前单据无法进行状态变更：单据已被关闭，不再接受状态变更 */
	private static final String ORDER_CLOSED = "8";
	/*** 未知错误 */
	private static final String UNKNOWN_ERROR = "9";

	/**
	 * Each test puts the constant first (constant.equals(code)), so "3" gives 单据不存在 but " 3" or
	 * "03" match nothing; no branch handles "1", so it returns null like any unknown code.
	 */
	public static String getMsgById(String code) {
		String msg = null;
		if (code != null) {
			if (FAILED.equals(code)) {
				msg = "失败";
			} else if (PARAMS_NULL.equals(code)) {
				msg = "参数为空";
			} else if (ORDER_NOT_EXIST.equals(code)) {
				msg = "单据不存在";
			} else if (DELAY_TIME_CANNOT_NULL.equals(code)) {
				msg = "另约时间不能为空";
			} else if (DELAYTIME_BELOW_CURRENT.equals(code)) {
				msg = "另约时间不能小于当前时间";
			} else if (CAN_NOT_DELAY.equals(code)) {
				msg = "工单已产生考核，不允许另约";
			} else if (DELAYTIME_MUST_OVER_BEFORE.equals(code)) {
				msg = "请在考核时间之前另约";
			} else if (ORDER_CLOSED.equals(code)) {
				msg = "后台单据已关闭，不接受状态变更";
			} else if (UNKNOWN_ERROR.equals(code)) {
				msg = "未知错误";
			}
		}
		return msg;
	}

}
