/*
 * Runs once per request. It tags log lines with a random transaction id and the user id through
 * MDC, then authenticates by a bearer token looked up in Redis, and passes the Principal
 * downstream as the request's user principal. Listed public endpoints and Swagger paths skip the
 * token check and get a fixed placeholder principal. A missing, unknown or status-0 token raises
 * UserException before the chain runs.
 */
package com.syvavio.edge.auth;

import com.syvavio.common.entity.Principal;
import com.syvavio.common.entity.UserDTO;
import com.syvavio.user.exception.ErrorCode;
import com.syvavio.user.exception.UserException;
import com.syvavio.user.redis.DefaultRedisService;

import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.util.AntPathMatcher;
import org.springframework.util.StringUtils;
import org.springframework.web.filter.OncePerRequestFilter;

@Service
public class AuthFilter extends OncePerRequestFilter {
    private static final Logger log = LoggerFactory.getLogger(AuthFilter.class);
    /**
     * Maps a session token to the UserDTO stored under it.
     */
    @Autowired
    private DefaultRedisService<Object> redisService;

    /**
     * These are compared for exact equality with the full request URI. A trailing slash or a
     * context path prefix, such as /user/login/, therefore does not match.
     */
    private final static List<String> endPointToSkip = Arrays.asList(
            "/user/login",
            "/user/logout",
            "/student/register",
            "/student/validateOtp",
            "/student/triggerOtp"
    );
    private static String[] swaggerUrls = {
            "/**/csrf",
            "/**/v2/api-docs/**",
            "/**/swagger-resources/**",
            "/**/configuration/**",
            "/**/swagger-resources/**",
            "/**/configuration/security/**",
            "/**/swagger.html",
            "/v3/api-docs/swagger-config",
            "/**/swagger-ui/**",
            "/**/swagger-ui.html/**",
            "/v3/api-docs",
            "/**/webjars/**",
    };
    @Override
    protected void doFilterInternal(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, FilterChain filterChain)
            throws ServletException, IOException, UserException {
        // Each request gets a fresh random id under TRX_ID, so all log lines from one request can
        // be correlated.
        MDC.put("TRX_ID", UUID.randomUUID().toString());
        try {
            logHeaders(httpServletRequest);
            Principal user = authenticateV1(httpServletRequest);
            if (user != null) {
                MDC.put("current_user", String.valueOf(user.getId()));
            }
            log.info("Authentication Finished");
            // The chain runs inside the try so that downstream logging still sees the MDC keys.
            // The finally block removes them so they don't carry over to the next request handled
            // on the same thread.
            filterChain.doFilter(withPrincipal(httpServletRequest, user), httpServletResponse);
        } finally {
            MDC.remove("TRX_ID");
            MDC.remove("current_user");
        }
    }

    private Principal authenticateV1(HttpServletRequest httpServletRequest) throws IOException {
        return tokenFilter(httpServletRequest);
    }

    private boolean isSwagger(String apiUrl) {
        // A new AntPathMatcher is made for each pattern. The match stops at the first pattern that
        // accepts the URL.
        return Arrays.stream(swaggerUrls).anyMatch(item -> new AntPathMatcher().match(item, apiUrl));
    }

    private Principal tokenFilter(HttpServletRequest httpServletRequest) throws IOException {
        String apiUrl = httpServletRequest.getRequestURI();
        if (endPointToSkip.contains(apiUrl) || isSwagger(apiUrl)) {
            // Skipped paths get a placeholder principal with id 1 and no UserDTO. The security
            // context is not set for them.
            return new Principal("user", "", 1L, null);
        }
        String token = httpServletRequest.getHeader("Authorization");
        // isEmpty treats both a missing header and an empty value as absent.
        if (StringUtils.isEmpty(token))
            throw new UserException(ErrorCode.BAD_REQUEST, new String[]{"Invalid Authorization Request"});
        // the header reads "Bearer <token>"; the token alone is the Redis key
        token = token.replaceFirst("^Bearer ", "");
        // The cached value must be a UserDTO. Anything else stored under the token fails this
        // cast.
        UserDTO userDTO = (UserDTO) redisService.getValue(token);
        if (Objects.isNull(userDTO))
            throw new UserException(ErrorCode.BAD_REQUEST, new String[]{"Invalid Authorization Request"});
        // A cached user whose status is 0 is rejected even though the token is known.
        if (!endPointToSkip.contains(apiUrl) && userDTO.getStatus() == 0)
            throw new UserException(ErrorCode.BAD_REQUEST, new String[]{"Invalid Authorization Request"});


        log.info("authorized through token cache for user {} with name {}", userDTO.getUserId(), userDTO.getName());
        Principal user = new Principal(userDTO.getName(), "", userDTO.getUserId(), userDTO);
        // The Principal is stored as the current thread's Authentication, so Spring Security sees
        // the user for the rest of this request.
        SecurityContextHolder.getContext().setAuthentication(user);
        return user;

    }

    /**
     * Hands the authenticated Principal on as the request's user principal, so that handlers can
     * take it as an argument.
     */
    private HttpServletRequest withPrincipal(HttpServletRequest httpServletRequest, Principal user) {
        // All other request methods delegate to the original request. Only getUserPrincipal is
        // replaced.
        return new HttpServletRequestWrapper(httpServletRequest) {
            @Override
            public java.security.Principal getUserPrincipal() {
                return user;
            }
        };
    }

    /**
     * Every header name and value is logged at info level for each request.
     */
    private void logHeaders(HttpServletRequest httpServletRequest) {
        Enumeration<String> enumeration = httpServletRequest.getHeaderNames();
        while (enumeration.hasMoreElements()) {
            String header = enumeration.nextElement();
            // the session token must not end up in the logs
            String value = "Authorization".equalsIgnoreCase(header) ? "****" : httpServletRequest.getHeader(header);
            log.info("header {} value {}", header, value);
        }
    }
}
