/*
 * Each implementation handles one role; RoleStrategy picks an implementation by getUserRole, and
 * buildUserDTO may then query that role's records.
 */
package com.syvavio.user.service.roles;

import com.syvavio.common.entity.UserDTO;
import com.syvavio.repository.exception.RepositoryException;
import com.syvavio.user.dao.entity.User;
import com.syvavio.user.enums.UserRoleEnum;

/**
 * Builds the session's UserDTO for the users of one role.
 */
public interface RoleHandler {

	UserRoleEnum getUserRole();

	/**
	 * The returned referenceId must be the id of the role's own record.
	 */
	UserDTO buildUserDTO(User user) throws RepositoryException;
}
