/*
 * Serves STUDENT users by looking up their student record, so that the session keeps the student's
 * id as referenceId.
 */
package com.syvavio.user.service.roles;

import com.syvavio.common.entity.UserDTO;
import com.syvavio.repository.exception.RepositoryException;
import com.syvavio.user.dao.StudentDao;
import com.syvavio.user.dao.entity.User;
import com.syvavio.user.enums.UserRoleEnum;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StudentRoleHandler implements RoleHandler {

	@Autowired
	private StudentDao studentDao;

	@Override
	public UserRoleEnum getUserRole() {
		return UserRoleEnum.STUDENT;
	}

	@Override
	public UserDTO buildUserDTO(User user) throws RepositoryException {
		// The student is found by the parent contact that the user was registered with.
		long studentId = studentDao.findByParentContact(user.getContactNumber()).getId();
		// Only the first name is used as name; email, dial code, password and status stay unset.
		return new UserDTO(user.getId(), user.getFirstName(), user.getRole(), user.getContactNumber(), studentId);
	}
}
