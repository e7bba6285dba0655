/*
 * Builds TeacherSlot entities from DTOs with ModelMapper, stamps the audit fields from the acting
 * user and the current time, and hands them to TeacherDao. The start-date lookup is a direct
 * pass-through.
 */
package com.syvavio.course.service.impl;

import com.syvavio.common.entity.Principal;
import com.syvavio.course.dao.TeacherDao;
import com.syvavio.course.dto.teacher.TeacherSlotDTO;
import com.syvavio.course.entity.TeacherSlot;
import com.syvavio.course.service.TeacherService;
import com.syvavio.repository.exception.RepositoryException;

import java.time.LocalDateTime;
import java.util.Collection;

import org.modelmapper.ModelMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TeacherServiceImpl implements TeacherService {

    @Autowired
    private TeacherDao teacherDao;

    @Override
    public TeacherSlot createTeacherSlot(Principal user, TeacherSlotDTO teacherSlotDTO) throws RepositoryException {
        // A new ModelMapper is made on each call, so no mapping configuration is shared between
        // calls.
        ModelMapper mapper = new ModelMapper();
        TeacherSlot teacherSlot = mapper.map(teacherSlotDTO, TeacherSlot.class);
        // On creation both the creator and the updater are the acting user. The two now() calls
        // are separate, so createdAt and updatedAt can differ slightly.
        teacherSlot.setCreatedBy(user.getId());
        teacherSlot.setUpdatedBy(user.getId());
        teacherSlot.setUpdatedAt(LocalDateTime.now());
        teacherSlot.setCreatedAt(LocalDateTime.now());
        long id = teacherDao.createTeacherSlot(teacherSlot);
        // The DAO's returned id is written onto the entity, so the caller gets the slot with its
        // id.
        teacherSlot.setId(id);
        return teacherSlot;
    }

    @Override
    public long editTeacherSlot(Principal user, TeacherSlotDTO teacherSlotDTO) throws RepositoryException {
        ModelMapper mapper = new ModelMapper();
        TeacherSlot teacherSlot = mapper.map(teacherSlotDTO, TeacherSlot.class);
        // Only the updater fields are stamped on edit. Creator fields hold whatever the DTO
        // mapping produced, and the result is whatever updateTeacherSlot returns.
        teacherSlot.setUpdatedBy(user.getId());
        teacherSlot.setUpdatedAt(LocalDateTime.now());
        return teacherDao.updateTeacherSlot(teacherSlot);
    }

    @Override
    public Collection<TeacherSlot> findByIdAndStartDate(Collection<Long> ids, String date) throws RepositoryException {
        return teacherDao.findByIdAndStartDate(ids, date);
    }
}
