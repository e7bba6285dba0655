/*
 * Lists the user module's error cases, each pairing a fixed message with a status code that
 * callers read through the ErrorMessage interface.
 */
package com.syvavio.user.exception;

import com.syvavio.common.exception.ErrorMessage;

public enum UserExceptionMessage implements ErrorMessage {

		INVALID_AUTHORIZATION("Invalid Authorization Request"),
		INVALID_USER_CREDENTIALS("Invalid UserName or password"),
		ACCOUNT_NOT_VERIFIED("Your account is not verified"),
		USER_ALREADY_EXISTS("User already exists"),
		USER_NOT_FOUND("No user found for given contact number"),
		INVALID_OTP("Invalid otp");
	/**
	 * Every constant above uses the one-argument constructor, so each one reports 400; both
	 * constructors assign this field, overriding the initializer.
	 */
	private int statusCode=400;

	private String errorMessage;
	
	/**
	 * This form lets a constant carry its own status code; no constant above uses it.
	 */
	UserExceptionMessage(int statusCode,String errorMessage) {
		this.statusCode=statusCode;
		this.errorMessage=errorMessage;
	}
	
	UserExceptionMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
		this.statusCode = 400;
		
	}

	@Override
	public String getMessage() {
		return this.errorMessage;
	}

	@Override
	public int getStatusCode() {
		return this.statusCode;
	}
}
