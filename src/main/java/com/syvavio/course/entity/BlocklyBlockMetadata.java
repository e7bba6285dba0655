/*
 * A block that the lecture service stores, with a builder. Its id stays 0 until it is stored, and
 * the student view groups blocks by categoryName.
 */
package com.syvavio.course.entity;

import lombok.Builder;
import lombok.Getter;

/**
 * A Blockly block that a lecture offers, by its category.
 */
@Builder
@Getter
public class BlocklyBlockMetadata {
    private long id;
    private String blockName;
    private String categoryName;
}
