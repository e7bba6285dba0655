/*
 * Unchecked counterpart of PlatformException, with the same factory methods, ErrorMessage and
 * optional data, for failures that callers need not declare.
 */
package com.syvavio.common.exception;

/**
 * Define the platform exception to propagate the error message along with data
 */
public class PlatformRuntimeException extends RuntimeException {

    private final ErrorMessage errorMessage;
    /**
     * Null unless the exception is built through a constructor that takes data.
     */
    private Object data;

    public static PlatformRuntimeException create(ErrorMessage errorMessage) {
        return new PlatformRuntimeException(errorMessage);
    }

    public static PlatformRuntimeException create(ErrorMessage errorMessage, Object data) {
        return new PlatformRuntimeException(errorMessage, data);
    }

    public static PlatformRuntimeException propagate(ErrorMessage errorMessage, Throwable cause) {
        return new PlatformRuntimeException(errorMessage, cause);
    }

    public static PlatformRuntimeException propagate(ErrorMessage errorMessage, Throwable cause, Object data) {
        return new PlatformRuntimeException(errorMessage, data, cause);
    }

    /**
     * Neither message nor cause is set here.
     */
    protected PlatformRuntimeException(ErrorMessage errorMessage) {
        this.errorMessage = errorMessage;
    }

    protected PlatformRuntimeException(ErrorMessage errorMessage, Throwable cause) {
        super(cause);
        this.errorMessage = errorMessage;
    }

    protected PlatformRuntimeException(ErrorMessage errorMessage, Object data) {
        // The message is the data's string form; null data yields "null".
        super(String.valueOf(data));
        this.errorMessage = errorMessage;
        this.data = data;
    }

    /**
     * Unlike the data-only constructor, the message comes from the cause: RuntimeException(cause)
     * uses the cause's toString, or null when the cause is null, and the data is kept only in the
     * field.
     */
    protected PlatformRuntimeException(ErrorMessage errorMessage, Object data, Throwable cause) {
        super(cause);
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
