package com.syvavio.course.service;

import com.syvavio.common.entity.Principal;
import com.syvavio.course.dto.teacher.TeacherSlotDTO;
import com.syvavio.course.entity.TeacherSlot;
import com.syvavio.repository.exception.RepositoryException;

public interface TeacherService {
    TeacherSlot createTeacherSlot(Principal user, TeacherSlotDTO teacherSlotDTO) throws RepositoryException;

    long editTeacherSlot(Principal user, TeacherSlotDTO teacherSlotDTO);
}
