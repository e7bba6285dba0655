package com.syvavio.repository.exception;

/**
 * Raised by the repository when a statement fails; the code is the SQL state or a fixed error name.
 */
public class RepositoryException extends Exception {

    private final String code;

    public RepositoryException(Throwable cause, String code) {
        super(cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
