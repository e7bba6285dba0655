/*
 * Declares the teacher slot operations: creating a slot for a user from a DTO, editing one, and
 * finding slots by id and start date. All three pass RepositoryException on to the caller.
 */
package com.syvavio.course.service;

import com.syvavio.common.entity.Principal;
import com.syvavio.course.dto.teacher.TeacherSlotDTO;
import com.syvavio.course.entity.TeacherSlot;
import com.syvavio.repository.exception.RepositoryException;

import java.util.Collection;

public interface TeacherService {
    TeacherSlot createTeacherSlot(Principal user, TeacherSlotDTO teacherSlotDTO) throws RepositoryException;

    long editTeacherSlot(Principal user, TeacherSlotDTO teacherSlotDTO) throws RepositoryException;

    /**
     * The slots among ids that start on date, given as "yyyy-MM-dd".
     */
    Collection<TeacherSlot> findByIdAndStartDate(Collection<Long> ids, String date) throws RepositoryException;
}
