/*
 * Carries CallerTel, CalledTel and their Dispaly counterparts in public fields, and lists error
 * codes as string constants. Because the codes are strings, compare them with equals, not ==.
 */
package com.meltelin.kuaike.response;

public class MakeCallModel {

	public String CallerTel;

	public String CalledTel;

	public String DispalyCallerTel;

	public String DispalyCalledTel;

	public static final transient String ERROR_PWD_NOTCORRECT = "10001";

	public static final transient String ERROR_COMPANY_STOP = "10002";

	public static final transient String ERROR_NOPRODUCT = "10003";

	public static final transient String ERROR_NOT_EXIST_USER = "10004";

	public static final transient String ERROR_NOMONEY = "10005";
	
	public static final transient String ERROR_NOTHIS_COMPANY = "10007";
	
	public static final transient String ERROR_UNKNOWN = "19000";
}
