package com.syvavio.course.dao;

import com.syvavio.course.entity.TeacherSlot;
import com.syvavio.repository.exception.RepositoryException;

import java.util.Collection;
import java.util.List;

/**
 * Teacher related DB operations declaration
 *
 */
public interface TeacherDao {
    /**
     * Persists one slot and returns the value of the repository's create call.
     */
    long createTeacherSlot(TeacherSlot teacherSlot) throws RepositoryException;

    /**
     * Updates the slot with the teacherSlot's id and returns the rows updated.
     */
    int updateTeacherSlot(TeacherSlot teacherSlot) throws RepositoryException;

    List<TeacherSlot> findByIdAndStartDate(Collection<Long> ids, String startDate) throws RepositoryException;
}
