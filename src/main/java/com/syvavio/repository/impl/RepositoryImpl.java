/*
 * Implements the repository contract over Spring's NamedParameterJdbcTemplate, so SQL uses :name
 * placeholders bound from each query's params object. The shape of params picks the binding: a Map
 * or null binds by key, and any other object binds through its bean getters. In create only, a
 * List is run as a batch. Every operation catches any exception and converts it through
 * handleException into a RepositoryException carrying an error code, so callers see only that
 * checked type.
 */
package com.syvavio.repository.impl;

import com.syvavio.repository.exception.RepositoryException;
import com.syvavio.repository.query.FinderQuery;
import com.syvavio.repository.query.Query;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.core.NestedRuntimeException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.stereotype.Repository;

/**
 * JDBC implementation of repository
 */
@Repository("masterRepository")
public class RepositoryImpl implements com.syvavio.repository.Repository {

    /**
     * Wrapped once at construction and shared by all operations.
     */
    private final NamedParameterJdbcTemplate jdbcTemplate;

    @Autowired
    public RepositoryImpl(@Qualifier("masterJdbcTemplate") final JdbcTemplate jdbcTemplate) {

        this.jdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate);
    }

    @Override
    public long create(Query createQuery) throws RepositoryException {
        try {
            // a list of params is inserted as a batch and the batch size is returned
            if (createQuery.getParams() instanceof List) {
                // Each list element becomes its own bean-backed parameter source. For example,
                // three Student objects give three rows in one batch and a return value of 3, not
                // a generated key.
                SqlParameterSource[] bulkParams = ((List<?>) createQuery.getParams()).stream().
                        map(BeanPropertySqlParameterSource::new).toArray(BeanPropertySqlParameterSource[]::new);
                return jdbcTemplate.batchUpdate(createQuery.getQuery(),
                        bulkParams).length;
            } else {
                KeyHolder keyHolder = new GeneratedKeyHolder();
                // A Map (or no params) binds by key; any other params object is read through its
                // bean getters.
                jdbcTemplate.update(createQuery.getQuery(), Objects.isNull(createQuery.getParams()) || createQuery.getParams() instanceof Map ?
                                new MapSqlParameterSource((Map<String, ?>) createQuery.getParams()) :
                                new BeanPropertySqlParameterSource(createQuery.getParams()),
                        keyHolder);
                // If the driver reports no generated key, create returns 0. getKey expects a
                // single key, so more than one key ends up in the catch below as DB_ERROR.
                return Optional.ofNullable(keyHolder.getKey()).map(Number::longValue).orElse(0L);
            }
        } catch (Exception e) {
            throw handleException(e);
        }
    }

    @Override
    public int update(Query updateQuery) throws RepositoryException {
        return executeQuery(updateQuery);
    }

    @Override
    public int delete(Query deleteQuery) throws RepositoryException {
        return executeQuery(deleteQuery);
    }

    @Override
    public <T> List<T> find(FinderQuery<T> finderQuery) throws RepositoryException {
        try {
            // With no params the query runs unbound, so it must contain no named placeholders.
            if (Objects.isNull(finderQuery.getParams())) {
                return jdbcTemplate.query(finderQuery.getQuery(), finderQuery.getRowMapper());
            }

            SqlParameterSource namedParameters = finderQuery.getParams() instanceof Map ?
                    new MapSqlParameterSource((Map<String, ?>) finderQuery.getParams()) :
                    new BeanPropertySqlParameterSource(finderQuery.getParams());
            return jdbcTemplate.query(finderQuery.getQuery(), namedParameters, finderQuery.getRowMapper());
        } catch (Exception e) {
            throw handleException(e);
        }
    }

    /**
     * Returns the affected row count. A Map (or no params) is passed straight through as named
     * values; anything else is bound by getters.
     */
    private int executeQuery(Query query) throws RepositoryException {
        try {
            if (Objects.isNull(query.getParams()) || query.getParams() instanceof Map) {
                // Update and delete share this path and return the affected row count, for example
                // 2 when two rows match.
                return jdbcTemplate.update(query.getQuery(), (Map<String, ?>) query.getParams());
            } else {
                return jdbcTemplate.update(query.getQuery(), new BeanPropertySqlParameterSource(query.getParams()));
            }
        } catch (Exception e) {
            throw handleException(e);
        }
    }

    /**
     * An SQLException keeps its SQL state as the code. Spring's translated data access exceptions,
     * which are NestedRuntimeException subclasses, become DB_ERROR, and anything else becomes
     * UNKNOWN_ERROR. JdbcTemplate translates SQLExceptions into Spring exceptions, so most
     * database failures arrive here as DB_ERROR.
     */
    private RepositoryException handleException(Exception e) {
        if (e instanceof SQLException) {
            return new RepositoryException(e, ((SQLException) e).getSQLState());
        } else if (e instanceof NestedRuntimeException) {
            return new RepositoryException(e, "DB_ERROR");
        } else {
            return new RepositoryException(e, "UNKNOWN_ERROR");
        }
    }
}
