/*
 * An unchecked exception that Spring turns into a 400 answer, with the messages joined into one.
 */
package com.syvavio.user.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * A request the user got wrong; a route that throws it answers 400 (ErrorCode has BAD_REQUEST
 * only) with the messages.
 */
@ResponseStatus(HttpStatus.BAD_REQUEST)
public class UserException extends RuntimeException {

	/**
	 * The messages are joined with a comma and a space, so "a" and "b" give "a, b". The errorCode
	 * is not stored.
	 */
	public UserException(ErrorCode errorCode, String[] messages) {
		super(String.join(", ", messages));
	}
}
