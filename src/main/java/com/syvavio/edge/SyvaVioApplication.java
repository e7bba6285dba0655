/*
 * Starts the Spring Boot application. It scans every com.syvavio package for components and
 * com.syvavio.user.persistence for JPA repositories and entities. It also defines a Swagger 2
 * Docket for the controllers under com.syvavio.edge, and a Jackson ObjectMapper bean that matches
 * JSON property names without regard to case.
 */
package com.syvavio.edge;

import com.syvavio.common.entity.Principal;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Predicate;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.util.AntPathMatcher;

import springfox.documentation.builders.ApiInfoBuilder;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@SpringBootApplication
@ComponentScan(value = {"com.syvavio","com.syvavio.user.persistence"})
@EnableAutoConfiguration
@EnableSwagger2
@EnableJpaRepositories("com.syvavio.user.persistence")
@EntityScan("com.syvavio.user.persistence")
public class SyvaVioApplication {

	private static final Logger log = LoggerFactory.getLogger(SyvaVioApplication.class);
	public static void main(String[] args) {
		SpringApplication.run(SyvaVioApplication.class, args);
	}

	// This is bound from the swagger.auth.api.header property. It has no default, so startup fails
	// if the property cannot be resolved.
	@Value("${swagger.auth.api.header}")
	private Collection<String> swaggerAuthUrl;

	private static Predicate<String> pathSelector(Collection<String> antPatterns) {
		return input->{
			// A new matcher is built on each evaluation, so the lambda holds no mutable state.
			AntPathMatcher matcher = new AntPathMatcher();
			for (String antPattern : antPatterns) {
				if (matcher.match(antPattern, input)) {
					log.debug("matching url for swagger  {}", input);
					return true;
				}
			}
			return false;
		};
	}

	@Bean
	public Docket swaggerConfiguration() {
		// Principal and HttpServletRequest parameters are left out of the generated docs. The
		// server supplies them, since AuthFilter places the Principal on the request, and clients
		// never send them.
		return new Docket(DocumentationType.SWAGGER_2)
				.ignoredParameterTypes(Principal.class, HttpServletRequest.class)
				.select()
				.apis(RequestHandlerSelectors.basePackage("com.syvavio.edge"))
				.build();
	}

	// Builds the title and version block that Swagger can show for the API.
	private ApiInfo metaData() {
		return new ApiInfoBuilder()
				.version("1.0")
				.title("SyvaVio docs")
				.build();
	}

	@Bean
	public ObjectMapper objectMapper() {
		ObjectMapper mapper = new ObjectMapper();
		// JSON keys then bind regardless of case. For example, "UserId" and "userid" both set a
		// userId property.
		mapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);
		return mapper;
	}

}
