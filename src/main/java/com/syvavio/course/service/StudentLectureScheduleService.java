/*
 * Contract for reading student lecture bookings: a single current-lecture view for a signed-in
 * principal, and the raw booking rows for one teacher slot.
 */
package com.syvavio.course.service;

import com.syvavio.common.entity.Principal;
import com.syvavio.course.dto.StudentLectureScheduleDTO;
import com.syvavio.course.entity.StudentLectureSchedule;
import com.syvavio.repository.exception.RepositoryException;

import java.util.Collection;

public interface StudentLectureScheduleService {

    StudentLectureScheduleDTO getStudentLecture(Principal user) throws RepositoryException;

    Collection<StudentLectureSchedule> findByTeacherSlotId(long teacherSlotId) throws RepositoryException;

}
