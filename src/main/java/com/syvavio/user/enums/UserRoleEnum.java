/*
 * RoleStrategy selects a handler by comparing the stored role text with getName, which is the
 * constant's exact name.
 */
package com.syvavio.user.enums;

public enum UserRoleEnum {
	STUDENT,
	TEACHER;

	/**
	 * The role text stored in USR_USER_MASTER.ROLE.
	 */
	public String getName() {
		return name();
	}
}
