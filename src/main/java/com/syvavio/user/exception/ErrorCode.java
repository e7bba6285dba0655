/*
 * The only error code that UserException takes; its constructor does not keep it.
 */
package com.syvavio.user.exception;

public enum ErrorCode {
	BAD_REQUEST
}
