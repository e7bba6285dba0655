/*
 * Implements the schedule lookups by pairing a named-parameter SQL string from
 * StudentLectureScheduleQuery with StudentLectureScheduleMapper in a FinderQuery. The query runs
 * on the repository bean named masterRepository. The two methods differ only in which query and
 * which single parameter they bind.
 */
package com.syvavio.course.dao.impl;

import com.syvavio.course.dao.StudentLectureScheduleDao;
import com.syvavio.course.dao.mapper.StudentLectureScheduleMapper;
import com.syvavio.course.dao.query.StudentLectureScheduleQuery;
import com.syvavio.course.entity.StudentLectureSchedule;
import com.syvavio.repository.Repository;
import com.syvavio.repository.exception.RepositoryException;
import com.syvavio.repository.query.FinderQuery;

import java.util.Collection;
import java.util.Collections;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class StudentLectureScheduleDaoImpl implements StudentLectureScheduleDao {

    @Autowired
    private StudentLectureScheduleMapper studentLectureScheduleMapper;

    /**
     * Injected by bean name, so a Repository bean called masterRepository must exist in the
     * context.
     */
    @Autowired
    @Qualifier("masterRepository")
    private Repository repository;

    @Override
    public Collection<StudentLectureSchedule> findByStudentId(final long studentId) throws RepositoryException {
        // The map key must equal the :studentId placeholder in FIND_BY_STUDENT_ID.
        FinderQuery<StudentLectureSchedule> scheduleFinderQuery = FinderQuery.of(
                StudentLectureScheduleQuery.FIND_BY_STUDENT_ID,
                studentLectureScheduleMapper)
                .setParams(Collections.singletonMap("studentId", studentId));
        return repository.find(scheduleFinderQuery);
    }

    @Override
    public Collection<StudentLectureSchedule> findByTeacherSlotId(final long teacherSlotId) throws RepositoryException {
        // The key matches the :teacherSlotId placeholder in FIND_BY_TEACHER_SLOT_ID.
        FinderQuery<StudentLectureSchedule> scheduleFinderQuery = FinderQuery.of(
                StudentLectureScheduleQuery.FIND_BY_TEACHER_SLOT_ID,
                studentLectureScheduleMapper)
                .setParams(Collections.singletonMap("teacherSlotId", teacherSlotId));
        return repository.find(scheduleFinderQuery);
    }
}
