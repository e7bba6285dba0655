/*
 * Spring Data repository whose findByStudentId, derived from its name, returns all schedules of
 * one student.
 */
package com.syvavio.user.persistence.jpa;

import com.syvavio.user.persistence.entity.StudentLectureSchedule;

import java.util.Collection;

public interface StudentLectureScheduleRepository extends BaseRepo<StudentLectureSchedule, Integer> {
    Collection<StudentLectureSchedule> findByStudentId(long studentId);
}
