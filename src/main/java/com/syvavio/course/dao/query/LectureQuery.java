/*
 * SQL strings with named placeholders for the lecture and Blockly metadata tables, used by
 * LectureDaoImpl.
 */
package com.syvavio.course.dao.query;

/**
 * Provide sql query for repository
 *
 */
public class LectureQuery {

    public static final String LECTURE_BY_ID_SELECT = "SELECT ID, NAME, DESCRIPTION, BLOCKLY_BLOCK_META, CODING_LANGUAGE,    CREATED_BY, " +
            "CREATED_AT, UPDATED_BY, UPDATED_AT, STATUS FROM CRS_LECTURE_MASTER WHERE ID = :referenceId";

    /**
     * :idList receives the whole collection of ids passed to the finder.
     */
    public static final String LECTURE_BY_IDS_SELECT = "SELECT ID, NAME, DESCRIPTION, BLOCKLY_BLOCK_META, CODING_LANGUAGE, CREATED_BY, " +
            "CREATED_AT, UPDATED_BY, UPDATED_AT, STATUS FROM CRS_LECTURE_MASTER WHERE ID IN (:idList)";

    /**
     * CREATED_AT and UPDATED_AT are set by the database with now(), and STATUS starts at 1, so
     * callers supply none of them.
     */
    public static final String LECTURE_INSERT = "INSERT INTO CRS_LECTURE_MASTER" +
            "(NAME, DESCRIPTION, BLOCKLY_BLOCK_META, CODING_LANGUAGE, CREATED_BY, CREATED_AT, UPDATED_BY, UPDATED_AT, STATUS) VALUES " +
            "(:name, :description, :blocklyMeta, :codingLanguage, :createdBy, now(), :updatedBy, now(), 1)";

    public static final String BLOCKLY_META_BY_ID_SELECT = "SELECT ID, BLOCK_NAME, CATEGORY_NAME FROM CRS_BLOCKLY_BLOCK_META WHERE ID IN (:idList)";

    /**
     * Inserts one row per parameter set; ID is not listed, so the database assigns it.
     */
    public static final String BLOCKLY_META_INSERT = "INSERT INTO CRS_BLOCKLY_BLOCK_META(BLOCK_NAME, CATEGORY_NAME) VALUES (:blockName, :categoryName)";
}
