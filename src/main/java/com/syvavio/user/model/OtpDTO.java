/*
 * Carries a numeric one-time code with the contact number it belongs to, using Lombok-generated
 * constructors, builder and accessors.
 */
package com.syvavio.user.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Builder
public class OtpDTO {
	
	@Getter
	@Setter
	private Integer otp;
	
	@Getter
	@Setter
	private String contactNumber;

}
