/*
 * Lookup contract for schedule rows linking students to teacher slots, queried by student or by
 * slot. Either lookup may fail with RepositoryException.
 */
package com.syvavio.course.dao;

import com.syvavio.course.entity.StudentLectureSchedule;
import com.syvavio.repository.exception.RepositoryException;

import java.util.Collection;

public interface StudentLectureScheduleDao {
    Collection<StudentLectureSchedule> findByStudentId(final long studentId) throws RepositoryException;

    Collection<StudentLectureSchedule> findByTeacherSlotId(final long teacherSlotId) throws RepositoryException;
}
