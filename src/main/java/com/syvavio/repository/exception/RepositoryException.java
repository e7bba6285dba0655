/*
 * A checked exception, so callers such as RoleHandler.buildUserDTO must declare it.
 */
package com.syvavio.repository.exception;

/**
 * Raised by the repository when a statement fails; the message is the SQL state or a fixed error
 * name, the cause is the failure itself.
 */
public class RepositoryException extends Exception {

    /**
     * The code becomes the message and the failure is kept as the cause.
     */
    public RepositoryException(Throwable cause, String code) {
        super(code, cause);
    }
}
