/*
 * Persists and queries teacher slots. Insert and update share one parameter map built by
 * slotParams, whose snake_case keys match the placeholders in TeacherQuery. The finder binds a set
 * of ids plus a day to a select mapped by TeacherSlotMapper. All statements go to the
 * masterRepository bean.
 */
package com.syvavio.course.dao.impl;

import static com.syvavio.course.dao.query.TeacherQuery.TEACHER_SLOT_BY_ID_AND_START_DATE_SELECT;
import static com.syvavio.course.dao.query.TeacherQuery.TEACHER_SLOT_INSERT;
import static com.syvavio.course.dao.query.TeacherQuery.TEACHER_SLOT_UPDATE;

import com.syvavio.course.dao.TeacherDao;
import com.syvavio.course.dao.mapper.TeacherSlotMapper;
import com.syvavio.course.entity.TeacherSlot;
import com.syvavio.repository.Repository;
import com.syvavio.repository.exception.RepositoryException;
import com.syvavio.repository.query.FinderQuery;
import com.syvavio.repository.query.Query;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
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

    @Autowired
    @Qualifier("masterRepository")
    private Repository repository;

    @Autowired
    private TeacherSlotMapper teacherSlotMapper;

    @Override
    public long createTeacherSlot(TeacherSlot teacherSlot) throws RepositoryException {
        Query query = Query.of(TEACHER_SLOT_INSERT).setParams(slotParams(teacherSlot));
        return repository.create(query);
    }

    @Override
    public int updateTeacherSlot(TeacherSlot teacherSlot) throws RepositoryException {
        // Update reuses the insert map and adds id for the WHERE clause; the update SQL does not
        // use created_by or created_at, so those keys are extra and the creation fields stay
        // unchanged.
        Map<String, Object> params = slotParams(teacherSlot);
        params.put("id", teacherSlot.getId());
        // Returns the update count from the repository, so 0 means no slot had that id.
        return repository.update(Query.of(TEACHER_SLOT_UPDATE).setParams(params));
    }

    @Override
    public List<TeacherSlot> findByIdAndStartDate(Collection<Long> ids, String startDate) throws RepositoryException {
        Map<String, Object> params = new HashMap<>();
        // ids fills the IN clause, and startDate is compared with DATE(START_TIME), so it must be
        // a day in yyyy-MM-dd form.
        params.put("ids", ids);
        params.put("startDate", startDate);
        FinderQuery<TeacherSlot> query = FinderQuery.of(TEACHER_SLOT_BY_ID_AND_START_DATE_SELECT, teacherSlotMapper).setParams(params);
        return repository.find(query);
    }

    /**
     * Callers must set created_at and updated_at on the slot, because the SQL takes both from
     * these parameters instead of defaulting them.
     */
    private Map<String, Object> slotParams(TeacherSlot teacherSlot) {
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
        return params;
    }
}
