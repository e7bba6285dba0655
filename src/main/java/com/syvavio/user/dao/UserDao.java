/*
 * Data-access contract for users: lookups by contact number, by email or by a set of ids, plus
 * create and update. Every method declares RepositoryException, so database failures reach callers
 * as that checked type.
 */
package com.syvavio.user.dao;

import com.syvavio.repository.exception.RepositoryException;
import com.syvavio.user.dao.entity.User;

import java.util.Collection;

public interface UserDao {
    Collection<User> findByContactNumberOrEmailId(String contactNumber, String emailId) throws RepositoryException;

    User findByContactNumber(String contactNumber) throws RepositoryException;

    Collection<User> findByIds(Collection<Long> ids) throws RepositoryException;

    long create(User user) throws RepositoryException;

    long update(User user) throws RepositoryException;
}
