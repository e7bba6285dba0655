package com.syvavio.course.dao;

import com.syvavio.course.entity.TeacherSlot;
import com.syvavio.repository.exception.RepositoryException;

/**
 * Teacher related DB operations declaration
 *
 */
public interface TeacherDao {
    /**
     * Persists one slot and returns the value of the repository's create call.
     */
    long createTeacherSlot(TeacherSlot teacherSlot) throws RepositoryException;
}
