/*
 * Defines the course module's error codes. Each constant uses its own name as its message text,
 * and its status code is 400, since every constant is built with the one-argument constructor.
 */
package com.syvavio.course.error;

import com.syvavio.common.exception.ErrorMessage;

public enum CourseErrorMessage implements ErrorMessage {
    LECTURE_NOT_FOUND("LECTURE_NOT_FOUND"),
    UNAUTHORIZED_ACCESS_TO_LECTURE("UNAUTHORIZED_ACCESS_TO_LECTURE"),
    INTERNAL_SERVER_ERROR("INTERNAL_SERVER_ERROR");

    private String errorMessage;
    private int statusCode = 400;

    CourseErrorMessage(String errorMessage, int statusCode) {
        this.errorMessage = errorMessage;
        this.statusCode = statusCode;
    }

    CourseErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        this.statusCode = 400;
    }

    public String getMessage() {
        return errorMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
