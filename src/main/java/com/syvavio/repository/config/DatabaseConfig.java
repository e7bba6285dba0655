/*
 * Builds the master DataSource from properties under master.datasource.hikari and wraps it in a
 * JdbcTemplate. Both are named beans so that RepositoryImpl can select them with @Qualifier. The
 * template bean depends on the DataSource bean and is created from it.
 */
package com.syvavio.repository.config;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.jdbc.DataSourceBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.core.JdbcTemplate;

@Configuration
public class DatabaseConfig {

    @Bean(name = "masterDataSource")
    @ConfigurationProperties(prefix = "master.datasource.hikari")
    public DataSource getDataSource() {
        return DataSourceBuilder.create().build();
    }

    @Bean(name = "masterJdbcTemplate")
    public JdbcTemplate getJdbcTemplate(@Qualifier("masterDataSource") DataSource dataSource) {
        return new JdbcTemplate(dataSource);
    }
}
