package com.syvavio.repository.query;

/**
 * Base type holding the SQL query and params of the query
 */
public interface BaseQuery {

    String getQuery();

    /**
     * May be a Map, a bean, a List for batch inserts, or null.
     */
    Object getParams();
}
