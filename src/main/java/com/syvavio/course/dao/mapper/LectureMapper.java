/*
 * Turns one lecture row into a Lecture for Spring JDBC queries. Block ids are read as integers and
 * widened to long, and the audit columns are filled in after the builder.
 */
package com.syvavio.course.dao.mapper;

import com.syvavio.common.utils.CommonFunctions;
import com.syvavio.course.entity.Lecture;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;

/**
 * Mapper class to map ResultSet to {@link Lecture}
 *
 */
@Component
public class LectureMapper implements RowMapper<Lecture> {

    @Override
    public Lecture mapRow(ResultSet resultSet, int rowNum) throws SQLException {
        // BLOCKLY_BLOCK_META holds the block ids as "3,7"; empty gives no ids.
        List<Integer> blocklyIds = CommonFunctions.convertToIntegerList(resultSet.getString("BLOCKLY_BLOCK_META"));
        // If convertToIntegerList answers null, blocklyBlockIds stays null, which the student view
        // reports as no block map. STATUS 1 gives true and any other value gives false.
        Lecture lecture = Lecture.builder()
                .id(resultSet.getLong("ID"))
                .name(resultSet.getString("NAME"))
                .description(resultSet.getString("DESCRIPTION"))
                .blocklyBlockIds(Objects.isNull(blocklyIds) ? null :
                        blocklyIds.stream().map(Integer::longValue).collect(Collectors.toList()))
                .codingLanguage(resultSet.getString("CODING_LANGUAGE"))
                .createdBy(resultSet.getLong("CREATED_BY"))
                .status(resultSet.getInt("STATUS") == 1)
                .build();
        // A NULL UPDATED_BY reads as 0, because ResultSet.getLong answers 0 for SQL NULL. The
        // timestamps are read as LocalDateTime, and NULL stays null.
        lecture.setUpdatedBy(resultSet.getLong("UPDATED_BY"));
        lecture.setCreatedAt(resultSet.getObject("CREATED_AT", LocalDateTime.class));
        lecture.setUpdatedAt(resultSet.getObject("UPDATED_AT", LocalDateTime.class));
        return lecture;
    }
}
