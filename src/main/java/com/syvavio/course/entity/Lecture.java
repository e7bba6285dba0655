/*
 * Lecture entity that adds a description, Blockly block ids and a coding language to the shared
 * standard entity fields, and derives feature flags from whether the ids or the language are set.
 */
package com.syvavio.course.entity;

import com.syvavio.common.entity.StandardEntity;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class Lecture extends StandardEntity {
    private String description;
    private List<Long> blocklyBlockIds;
    private String codingLanguage;

    @Builder
    public Lecture(long createdBy, boolean status, long id, String name,
                   String description, List<Long> blocklyBlockIds, String codingLanguage) {
        // The boolean status is passed to the parent as 1 for true and 0 for false.
        super(createdBy, status?1:0, id, name);
        this.description = description;
        this.blocklyBlockIds = blocklyBlockIds;
        this.codingLanguage = codingLanguage;
    }

    /**
     * A null list counts as empty, so it reports false.
     */
    public boolean isBlocklyEnabled() {
        return CollectionUtils.isNotEmpty(blocklyBlockIds);
    }

    public boolean isCodingPanelEnable() {
        return StringUtils.isNotEmpty(codingLanguage);
    }

    @JsonIgnore
    public String blocklyBlockIdsToString() {
        // A null or empty list gives an empty string; otherwise the ids are comma-joined, so [3,
        // 7] becomes "3,7".
        return CollectionUtils.isEmpty(blocklyBlockIds) ? "" : StringUtils.join(blocklyBlockIds, ",");
    }
}
