/*
 * The request body of the sign-in and sign-out routes, bound from JSON through the empty
 * constructor and the setters.
 */
package com.syvavio.user.model;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * userName is the contact number or the email id.
 */
@NoArgsConstructor
@Getter
@Setter
public class AuthDTO {
	private String userName;
	private String password;
}
