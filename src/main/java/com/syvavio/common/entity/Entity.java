package com.syvavio.common.entity;

/**
 * Predefined entity for database entity
 */
public interface Entity {

    /**
     * Each entity should have identifier
     * @return id
     */
    long getId();
}
