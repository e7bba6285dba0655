/*
 * Holds the SQL for USR_STUDENT_MASTER: a base select that the contact lookup extends with a where
 * clause, and a named-parameter insert whose placeholders StudentDaoImpl fills.
 */
package com.syvavio.user.dao.query;

public class StudentQuery {
    public static final String BASE_SELECT   = " select  ID,  PARENT_EMAIL_ID,           PARENT_NAME,           PARENT_CONTACT,           STANDARD,           LAPTOP_PRESENT,           USER_ID     from USR_STUDENT_MASTER ";
    public static final String FIND_BY_CONTACT = BASE_SELECT + " where PARENT_CONTACT = :CONTACT ";
    /**
     * ID is not in the column list, so its value comes from the database, and every placeholder
     * here must have a matching key in the insert's parameter map.
     */
    public static final String INSERT = "INSERT INTO USR_STUDENT_MASTER(PARENT_EMAIL_ID, PARENT_NAME, PARENT_CONTACT, STANDARD, LAPTOP_PRESENT, USER_ID,\n" +
            "                               CREATED_AT, CREATED_BY, UPDATED_AT, UPDATED_BY)\n" +
            "values (:PARENT_EMAIL_ID, :PARENT_NAME, :PARENT_CONTACT, :STANDARD, :LAPTOP_PRESENT, :USER_ID,\n" +
            "        :CREATED_AT, :CREATED_BY, :UPDATED_AT, :UPDATED_BY)";
}
