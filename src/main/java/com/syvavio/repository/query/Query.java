/*
 * Holds a fixed SQL string and a mutable params object that RepositoryImpl binds according to its
 * shape. of() starts with no params, and setParams returns this so calls chain, as in
 * Query.of(sql).setParams(map).
 */
package com.syvavio.repository.query;

/**
 * Base query contains the query and params only
 */
public class Query implements BaseQuery {

    private final String query;
    /**
     * Protected so subclasses can reach it; it stays null until setParams is called.
     */
    protected Object params;

    public static Query of(String query) {
        return new Query(query);
    }

    protected Query(String query) {
        this.query = query;
        this.params = null;
    }

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public Object getParams() {
        return params;
    }

    public Query setParams(Object params) {
        this.params = params;
        return this;
    }
}
