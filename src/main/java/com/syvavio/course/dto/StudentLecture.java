/*
 * Bundles a lecture with Blockly block metadata grouped under string keys; the builder rejects a
 * null lecture.
 */
package com.syvavio.course.dto;

import com.syvavio.course.entity.BlocklyBlockMetadata;
import com.syvavio.course.entity.Lecture;

import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Data;
import lombok.NonNull;

@Builder
@Data
public class StudentLecture {
    @NonNull
    private final Lecture lecture;
    private final Map<String, List<BlocklyBlockMetadata>> blocklyMeta;
}
