package com.syvavio.course.dao.query;

/**
 * Provide sql query for teacher repository
 *
 */
public class TeacherQuery {

    /**
     * The snake_case placeholders must match TeacherDaoImpl's map keys. The timestamps are bound
     * values, not generated.
     */
    public static final String TEACHER_SLOT_INSERT = "insert into " +
            "CRS_TEACHER_SLOT(teacher_id, lecture_id, start_time, end_time, meeting_url, created_by, updated_by," +
            "                              CREATED_AT, UPDATED_AT) " +
            "values (:teacher_id, :lecture_id, :start_time, :end_time, :meeting_url, :created_by, :updated_by, " +
            ":created_at, " +
            "        :updated_at)";
}
