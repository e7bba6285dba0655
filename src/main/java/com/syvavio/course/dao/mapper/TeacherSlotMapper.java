/*
 * Builds a TeacherSlot from one result row. START_TIME and END_TIME are parsed as text with
 * CommonFunctions.getDate, so those columns must hold the yyyy-MM-dd HH:mm form.
 */
package com.syvavio.course.dao.mapper;

import com.syvavio.common.utils.CommonFunctions;
import com.syvavio.course.entity.TeacherSlot;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;

@Component
public class TeacherSlotMapper  implements RowMapper<TeacherSlot> {

    @Override
    public TeacherSlot mapRow(ResultSet resultSet, int rowNum) throws SQLException {
        TeacherSlot teacherSlot=null;
        try {
             teacherSlot = TeacherSlot.builder()
                    .teacherId(resultSet.getLong("TEACHER_ID"))
                    .lectureId(resultSet.getLong("LECTURE_ID"))
                    .startTime(CommonFunctions.getDate(resultSet.getString("START_TIME")))
                    .endTime(CommonFunctions.getDate(resultSet.getString("END_TIME")))
                    .meetingUrl(resultSet.getString("MEETING_URL"))
                    .studentCount(resultSet.getInt("STUDENT_COUNT"))
                    .build();
        } catch (ParseException e) {
            e.printStackTrace();
            // Wrapping the ParseException in an SQLException keeps the RowMapper signature. One
            // bad time string fails the whole row.
            throw new SQLException(e);
        }
        // ID and STATUS are applied through setters after build. This step is reached only when
        // parsing succeeded, because the catch block always throws.
        teacherSlot.setId(resultSet.getLong("ID"));
        teacherSlot.setStatus(resultSet.getInt("STATUS"));
        return teacherSlot;
    }
}
