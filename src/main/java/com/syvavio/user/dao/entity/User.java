/*
 * Adds the user columns to StandardEntity. Lombok's builder covers only these seven fields, so the
 * inherited id, status and audit fields are set through setters.
 */
package com.syvavio.user.dao.entity;

import com.syvavio.common.entity.StandardEntity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Models a row of USR_USER_MASTER
 */
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class User extends StandardEntity {
    private String firstName;
    private String lastName;
    private String password;
    private String contactNumber;
    private String role;
    private String dialCode;
    private String emailId;
}
