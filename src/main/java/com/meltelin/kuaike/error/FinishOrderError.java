package com.meltelin.kuaike.error;

/***
 * 竣工单据的返回值
 * 
 */
public class FinishOrderError {

	/*** 失败 */
	public static final String FAILD = "0";
	/*** 成功 */
	public static final String CUCCESS = "1";
	/*** 参数为空 */
	public static final String PARAMS_NULL = "2";
	/*** JSON解析错误 */
	public static final String JSON_ERROR = "3";
	/*** 竣工关键信息不能为空 */
	public static final String KEY_INFOR_CANNOT_NULL = "4";
	/*** 单据不存在 */
	public static final String ORDER_NOT_EXIST = "5";
	/*** 未知错误 */
	public static final String UNKNOWN_ERROR = "9";

}
