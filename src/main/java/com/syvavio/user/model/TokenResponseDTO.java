/*
 * A read-only answer to sign-in that is built once; UserController's login returns it under data.
 */
package com.syvavio.user.model;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class TokenResponseDTO {
	private String token;
	private String role;
	private int status;
	private String name;
	private String contactNumber;
}
