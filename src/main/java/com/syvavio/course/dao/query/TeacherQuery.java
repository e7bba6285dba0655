/*
 * SQL strings with named placeholders for the teacher slot table, used by TeacherDaoImpl.
 */
package com.syvavio.course.dao.query;

/**
 * Provide sql query for teacher repository
 *
 */
public class TeacherQuery {

    /**
     * Unlike the lecture insert, both timestamps come from parameters rather than now().
     */
    public static final String TEACHER_SLOT_INSERT = "insert into " +
            "CRS_TEACHER_SLOT(teacher_id, lecture_id, start_time, end_time, meeting_url, created_by, updated_by," +
            "                              CREATED_AT, UPDATED_AT) " +
            "values (:teacher_id, :lecture_id, :start_time, :end_time, :meeting_url, :created_by, :updated_by, " +
            ":created_at, " +
            "        :updated_at)";

    /**
     * The slots among :ids that start on the :startDate day ("yyyy-MM-dd").
     */
    public static final String TEACHER_SLOT_BY_ID_AND_START_DATE_SELECT = "select ID, TEACHER_ID, LECTURE_ID, " +
            "START_TIME, END_TIME, MEETING_URL, STUDENT_COUNT, STATUS from CRS_TEACHER_SLOT " +
            "where ID in (:ids) and DATE(START_TIME) = :startDate";

    /**
     * Only the teacher, lecture, times, meeting URL and updated fields change; created_by,
     * created_at, STUDENT_COUNT and STATUS keep their stored values, and :id picks the row.
     */
    public static final String TEACHER_SLOT_UPDATE = "update CRS_TEACHER_SLOT set teacher_id = :teacher_id, " +
            "lecture_id = :lecture_id, start_time = :start_time, end_time = :end_time, meeting_url = :meeting_url, " +
            "updated_by = :updated_by, UPDATED_AT = :updated_at where ID = :id";
}
