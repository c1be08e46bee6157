/*
 * Holds the ExceptionMessage and ExceptionType strings of a login error; each is null until its
 * setter runs.
 */
package com.meltelin.kuaike.response;

public class LoginErrorResponse {

	private String ExceptionMessage;
	private String ExceptionType;

	public String getExceptionMessage() {
		return ExceptionMessage;
	}

	public String getExceptionType() {
		return ExceptionType;
	}

	public void setExceptionMessage(String exceptionMessage) {
		ExceptionMessage = exceptionMessage;
	}

	public void setExceptionType(String exceptionType) {
		ExceptionType = exceptionType;
	}

}
