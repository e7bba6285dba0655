/*
 * Holds the columns that stored rows share, with Lombok generating the accessors and an empty
 * constructor.
 */
package com.syvavio.common.entity;

import java.time.LocalDateTime;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Columns shared by the stored entities: id, name, status and the audit fields.
 */
@Getter
@Setter
@NoArgsConstructor
public class StandardEntity implements Entity {
    private long id;
    private String name;
    private int status;
    private long createdBy;
    private long updatedBy;
    private LocalDateTime createdAt;
    private LocalDateTime updatedAt;

    /**
     * Sets the creation fields only, so updatedBy stays 0 and both timestamps stay null until they
     * are set.
     */
    public StandardEntity(long createdBy, int status, long id, String name) {
        this.createdBy = createdBy;
        this.status = status;
        this.id = id;
        this.name = name;
    }
}
