package com.syvavio.course.dao.impl;

import static com.syvavio.course.dao.query.TeacherQuery.TEACHER_SLOT_INSERT;

import com.syvavio.course.dao.TeacherDao;
import com.syvavio.course.entity.TeacherSlot;
import com.syvavio.repository.Repository;
import com.syvavio.repository.exception.RepositoryException;
import com.syvavio.repository.query.Query;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Implementation of TeacherDao
 *
 */
@Component
public class TeacherDaoImpl implements TeacherDao {

    /**
     * Slot inserts use the bean qualified "masterRepository", the same one the lecture DAO uses.
     */
    @Autowired
    @Qualifier("masterRepository")
    private Repository repository;

    @Override
    public long createTeacherSlot(TeacherSlot teacherSlot) throws RepositoryException {
        // Keys are snake_case so they match the placeholders in TEACHER_SLOT_INSERT. Unlike the
        // lecture insert, the timestamps come from the entity and are bound as given, including
        // null.
        Map<String, Object> params = new HashMap<>();
        params.put("teacher_id", teacherSlot.getTeacherId());
        params.put("lecture_id", teacherSlot.getLectureId());
        params.put("start_time", teacherSlot.getStartTime());
        params.put("end_time", teacherSlot.getEndTime());
        params.put("meeting_url", teacherSlot.getMeetingUrl());
        params.put("created_by", teacherSlot.getCreatedBy());
        params.put("updated_by", teacherSlot.getUpdatedBy());
        params.put("created_at", teacherSlot.getCreatedAt());
        params.put("updated_at", teacherSlot.getUpdatedAt());

        Query query = Query.of(TEACHER_SLOT_INSERT).setParams(params);
        return repository.create(query);
    }
}
