/*
 * Data-access contract for students: creating a student linked to an existing user id, and looking
 * one up by parent contact.
 */
package com.syvavio.user.dao;

import com.syvavio.repository.exception.RepositoryException;
import com.syvavio.user.dao.entity.Student;

public interface StudentDao {
    long create(Student student, long userId) throws RepositoryException;

    Student findByParentContact(String parentContact) throws RepositoryException;
}
