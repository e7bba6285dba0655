/*
 * Role handler for teachers, mapping a stored User to a UserDTO tagged with the TEACHER role.
 */
package com.syvavio.user.service.roles;

import com.syvavio.common.entity.UserDTO;
import com.syvavio.user.dao.entity.User;
import com.syvavio.user.enums.UserRoleEnum;

import org.springframework.stereotype.Service;

@Service
public class TeacherRoleHandler implements RoleHandler {

	@Override
	public UserRoleEnum getUserRole() {
		return UserRoleEnum.TEACHER;
	}

	@Override
	public UserDTO buildUserDTO(User user) {
		// The user's own id fills both the first and the last constructor arguments.
		return new UserDTO(user.getId(), user.getFirstName(), user.getRole(), user.getContactNumber(), user.getId());
	}

}
