/*
 * Checks the Swagger setup without a token: the generated API description must list the student,
 * schedule and user routes, and the Swagger UI page must answer 200.
 */
package com.syvavio;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;

class ApplicationTest extends ApiTestBase {

    @Test
    void apiDocsListTheRoutesAndSwaggerUiOpensWithoutToken() {
        Map<String, Object> paths = (Map<String, Object>) get("/v2/api-docs", null).getBody().get("paths");
        assertThat(paths).containsKeys("/student/register", "/student/triggerOtp", "/student/validateOtp",
                "/student/lecture", "/schedule/lecture", "/user/login", "/user/logout");
        assertThat(rest.getForEntity("/swagger-ui.html", String.class).getStatusCode()).isEqualTo(HttpStatus.OK);
    }
}
