/*
 * Empty Spring configuration class that contributes no beans of its own.
 */
package com.syvavio.edge.config;

import org.springframework.context.annotation.Configuration;

@Configuration
public class ApplicationConfig {
}
