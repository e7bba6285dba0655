package com.syvavio.repository;

import com.syvavio.repository.exception.RepositoryException;
import com.syvavio.repository.query.FinderQuery;
import com.syvavio.repository.query.Query;

import java.util.List;

/**
 * Represents the repository methods
 */
public interface Repository {

    /**
     * Store's the record in the provided table and returns the primary key
     *
     * @param createQuery the SQL query(insert) body
     * @return the first generated key
     */
    long create(Query createQuery) throws RepositoryException;

    /**
     * Updates the query in the provided table
     *
     * @param updateQuery query to be updated
     * @return no of rows updated
     */
    int update(Query updateQuery) throws RepositoryException;

    /**
     * Deletes the provided record in the provided table
     *
     * @param deleteQuery query need to be deleted
     */
    int delete(Query deleteQuery) throws RepositoryException;


    /**
     * Find's the record matching the input params
     *
     * @param finderQuery the query to fetch the results
     * @param <T>         the class
     * @return list of T object
     */
    <T> List<T> find(FinderQuery<T> finderQuery) throws RepositoryException;

}
