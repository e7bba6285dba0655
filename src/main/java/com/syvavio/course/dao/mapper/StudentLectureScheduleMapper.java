/*
 * Maps one CSR_STUDENT_LECTURE_SCHEDULE row to a StudentLectureSchedule, reading only STUDENT_ID
 * and TEACHER_SLOT_ID. The ID column the query also selects is left unmapped. Column labels must
 * match StudentLectureScheduleQuery.
 */
package com.syvavio.course.dao.mapper;

import com.syvavio.course.entity.StudentLectureSchedule;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;

@Service
public class StudentLectureScheduleMapper implements RowMapper<StudentLectureSchedule> {
    @Override
    public StudentLectureSchedule mapRow(final ResultSet resultSet,
                                         final int rowNum) throws SQLException {
        return StudentLectureSchedule.builder()
                .studentId(resultSet.getLong("STUDENT_ID"))
                .teacherSlotId(resultSet.getLong("TEACHER_SLOT_ID"))
                .build();
    }
}
