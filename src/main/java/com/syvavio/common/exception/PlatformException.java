/*
 * Checked exception that carries an ErrorMessage and optional payload data. The static create
 * methods build new errors and the propagate methods wrap a cause, each delegating to the matching
 * protected constructor.
 */
package com.syvavio.common.exception;

/**
 * Define the platform exception to propagate the error message along with data
 */
public class PlatformException extends Exception {

    private final ErrorMessage errorMessage;
    /**
     * Stays null unless a constructor that takes data is used.
     */
    private Object data;

    public static PlatformException create(ErrorMessage errorMessage) {
        return new PlatformException(errorMessage);
    }

    public static PlatformException create(ErrorMessage errorMessage, Object data) {
        return new PlatformException(errorMessage, data);
    }

    public static PlatformException propagate(ErrorMessage errorMessage, Throwable cause) {
        return new PlatformException(errorMessage, cause);
    }

    public static PlatformException propagate(ErrorMessage errorMessage, Throwable cause, Object data) {
        return new PlatformException(errorMessage, data, cause);
    }

    /**
     * No message or cause is set, so getMessage returns null.
     */
    protected PlatformException(ErrorMessage errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Exception(cause) sets the message to the cause's toString when the cause is non-null.
     */
    protected PlatformException(ErrorMessage errorMessage, Throwable cause) {
        super(cause);
        this.errorMessage = errorMessage;
    }

    /**
     * The data's string form becomes the exception message, so null data gives the message "null".
     */
    protected PlatformException(ErrorMessage errorMessage, Object data) {
        super(String.valueOf(data));
        this.errorMessage = errorMessage;
        this.data = data;
    }

    protected PlatformException(ErrorMessage errorMessage, Object data, Throwable cause) {
        super(String.valueOf(data), cause);
        this.errorMessage = errorMessage;
        this.data = data;
    }

    public ErrorMessage getErrorMessage() {
        return errorMessage;
    }

    public Object getData() {
        return data;
    }
}
