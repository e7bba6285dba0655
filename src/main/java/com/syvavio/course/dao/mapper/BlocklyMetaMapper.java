/*
 * Spring RowMapper that turns each row of the block-metadata select into a BlocklyBlockMetadata
 * through its builder.
 */
package com.syvavio.course.dao.mapper;

import com.syvavio.course.entity.BlocklyBlockMetadata;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;

/**
 * Mapper class to map ResultSet to {@link BlocklyBlockMetadata}
 *
 */
@Component
public class BlocklyMetaMapper implements RowMapper<BlocklyBlockMetadata> {

    @Override
    public BlocklyBlockMetadata mapRow(ResultSet resultSet, int rowNum) throws SQLException {
        // ID, BLOCK_NAME and CATEGORY_NAME must stay in the select list of
        // BLOCKLY_META_BY_ID_SELECT, or getLong and getString throw SQLException.
        return BlocklyBlockMetadata.builder()
                .id(resultSet.getLong("ID"))
                .blockName(resultSet.getString("BLOCK_NAME"))
                .categoryName(resultSet.getString("CATEGORY_NAME"))
                .build();
    }
}
