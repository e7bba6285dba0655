/*
 * Contract pairing an error's text with a numeric status code.
 */
package com.syvavio.common.exception;

public interface ErrorMessage {
    String getMessage();
    int getStatusCode();
}
