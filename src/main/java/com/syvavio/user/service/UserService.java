/*
 * Password-based operations: login and logout against session tokens held in Redis, account
 * creation with uniqueness checks, and bulk lookup of users by id.
 */
package com.syvavio.user.service;

import com.syvavio.common.entity.UserDTO;
import com.syvavio.common.exception.PlatformException;
import com.syvavio.repository.exception.RepositoryException;
import com.syvavio.user.dao.entity.User;
import com.syvavio.user.model.AuthDTO;
import com.syvavio.user.model.TokenResponseDTO;

import java.util.Collection;

public interface UserService {

    TokenResponseDTO login(AuthDTO authDTO) throws Exception;

    Object logout(AuthDTO authDTO) throws Exception;

    User createUser(UserDTO userDTO) throws PlatformException, RepositoryException;

    Collection<User> findByIds(Collection<Long> ids) throws RepositoryException;
}
