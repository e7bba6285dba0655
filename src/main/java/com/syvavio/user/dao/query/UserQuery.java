/*
 * Groups the SQL that UserDaoImpl runs against USR_USER_MASTER. Each finder appends a where clause
 * to one shared select list, so all of them return the same columns for UserMapper.
 */
package com.syvavio.user.dao.query;

public class UserQuery {
   public static final String BASE_SELECT = "select ID,           PASSWORD,           CONTACT_NUMBER,           ROLE,           STATUS,           FIRST_NAME,           LAST_NAME,           DIAL_CODE,           EMAIL_ID,           CREATED_AT,           CREATED_BY,           UPDATED_AT,           UPDATED_BY     from USR_USER_MASTER    ";
   /**
    * OR matching returns a row when either the contact or the email matches, so one call can
    * return several different users.
    */
   public static final String FIND_BY_CONTACT_OR_EMAIL = BASE_SELECT + " where CONTACT_NUMBER = :CONTACT   or EMAIL_ID = :EMAIL_ID ";
   public static final String FIND_BY_CONTACT = BASE_SELECT + " where CONTACT_NUMBER = :CONTACT ";
   /**
    * IDS is bound to a collection, which must expand into a comma-separated list for the IN clause
    * to be valid SQL.
    */
   public static final String FIND_BY_IDS = BASE_SELECT + " where ID in (:IDS) ";
   public static final String INSERT = "INSERT INTO USR_USER_MASTER(FIRST_NAME, LAST_NAME, PASSWORD, CONTACT_NUMBER, ROLE, STATUS, DIAL_CODE, EMAIL_ID,                                CREATED_AT, CREATED_BY, UPDATED_AT, UPDATED_BY)    values (:FIRST_NAME, :LAST_NAME, :PASSWORD, :CONTACT_NUMBER, :ROLE, :STATUS, :DIAL_CODE, :EMAIL_ID,            :CREATED_AT, :CREATED_BY, :UPDATED_AT, :UPDATED_BY)";
   /**
    * Only STATUS changes; UPDATED_AT and UPDATED_BY keep their old values.
    */
   public static final String UPDATE = "update USR_USER_MASTER set STATUS = :STATUS where ID = :ID ";
}
