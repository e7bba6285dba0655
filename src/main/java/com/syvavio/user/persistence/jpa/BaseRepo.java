/*
 * Shared JpaRepository base for entity repositories; @NoRepositoryBean keeps Spring Data from
 * creating a bean for it.
 */
package com.syvavio.user.persistence.jpa;

import java.io.Serializable;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface BaseRepo<T, ID extends Serializable> extends JpaRepository<T, ID> {}
