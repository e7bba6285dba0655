package com.syvavio.repository.query;

import java.util.Map;

import org.springframework.jdbc.core.ColumnMapRowMapper;
import org.springframework.jdbc.core.RowMapper;

/**
 * Contains the query params and row mapper for the rs mapping
 *
 * @param <T> the class to be mapped
 */
public class FinderQuery<T> extends Query {

    private final RowMapper<T> rowMapper;

    /**
     * Without a mapper, each row becomes a Map from column name to value.
     */
    public static FinderQuery<Map<String, Object>> of(String query) {
        return new FinderQuery<>(query, new ColumnMapRowMapper());
    }

    public static <T> FinderQuery<T> of(String query, RowMapper<T> rowMapper) {
        return new FinderQuery<>(query, rowMapper);
    }

    protected FinderQuery(String query, RowMapper<T> rowMapper) {
        super(query);
        this.rowMapper = rowMapper;
    }

    /**
     * Overridden only to narrow the return type, so chained calls stay typed as FinderQuery.
     */
    @Override
    public FinderQuery<T> setParams(Object params) {
        super.setParams(params);
        return this;
    }

    public RowMapper<T> getRowMapper() {
        return rowMapper;
    }
}
