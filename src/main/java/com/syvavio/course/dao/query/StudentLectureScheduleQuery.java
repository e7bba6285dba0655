/*
 * SQL text for schedule lookups. BASE_SELECT ends in spaces so each appended where clause stays
 * separated. :studentId and :teacherSlotId are named parameters that the DAO binds.
 */
package com.syvavio.course.dao.query;

public class StudentLectureScheduleQuery {
    public static final String BASE_SELECT = "select ID, " +
            "           STUDENT_ID, " +
            "           TEACHER_SLOT_ID " +
            "    from CSR_STUDENT_LECTURE_SCHEDULE " +
            "    ";
    public static final String FIND_BY_STUDENT_ID = BASE_SELECT +
            "where STUDENT_ID = :studentId ";

    public static final String FIND_BY_TEACHER_SLOT_ID = BASE_SELECT +
            "where TEACHER_SLOT_ID = :teacherSlotId ";
}
