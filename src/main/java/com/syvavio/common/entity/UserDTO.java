/*
 * Carries a user's identity, role and contact details, with Lombok adding a builder, an all-fields
 * constructor and an empty one.
 */
package com.syvavio.common.entity;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The signed-in user as kept in Redis under the session token. referenceId is the id of the
 * role's own record, such as the student's.
 */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UserDTO implements Serializable {
    private long userId;
    private long referenceId;
    private String name;
    private String role;
    private String contactNumber;
    private String emailId;
    private String dialCode;
    private String password;
    private int status;

    /**
     * StudentRoleHandler builds the user through this constructor, which leaves emailId, dialCode
     * and password null and status 0.
     */
    public UserDTO(long userId, String name, String role, String contactNumber, long referenceId) {
        this.userId = userId;
        this.name = name;
        this.role = role;
        this.contactNumber = contactNumber;
        this.referenceId = referenceId;
    }
}
