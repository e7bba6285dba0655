/*
 * Base class for the integration tests: it boots the application on a random port and gives
 * subclasses HTTP helpers, direct Redis and JDBC access, and a stub SMS gateway. The gateway
 * starts when the class loads, before Spring builds the context, so smsGatewayUrl can read its
 * bound port. The sign-in helpers must run in order: register, trigger the OTP, read the OTP from
 * Redis, then validate it.
 */
package com.syvavio;

import com.sun.net.httpserver.HttpServer;
import com.syvavio.edge.SyvaVioApplication;
import com.syvavio.user.redis.DefaultRedisService;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * Starts the whole service on a random port against the local MariaDB and Redis. The SMS gateway
 * setting points at a gateway of the test's own that records what is posted to it.
 */
@SpringBootTest(classes = SyvaVioApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ApiTestBase {

    /**
     * Holds the body of every SMS post, is shared by all tests in the JVM and is never cleared, so
     * tests look for a match rather than a count. The copy-on-write list lets the server thread
     * add entries while tests read.
     */
    protected static final List<String> SMS_POSTED = new CopyOnWriteArrayList<>();
    private static final HttpServer SMS_GATEWAY = startSmsGateway();

    @Autowired
    protected TestRestTemplate rest;
    @Autowired
    protected DefaultRedisService<Object> redisService;
    @Autowired
    protected JdbcTemplate jdbcTemplate;

    @DynamicPropertySource
    static void smsGatewayUrl(DynamicPropertyRegistry registry) {
        registry.add("text.local.sms.api.url", () -> "http://127.0.0.1:" + SMS_GATEWAY.getAddress().getPort() + "/send/");
    }

    private static HttpServer startSmsGateway() {
        try {
            // Port 0 on loopback lets the OS pick a free port.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/send/", exchange -> {
                SMS_POSTED.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                // A length of -1 sends a 200 answer with no body.
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            });
            server.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static String newContact() {
        // Answers a random ten-digit number from 7000000000 to 9999999998, so each test registers
        // users that earlier runs have not used, barring a rare collision.
        return String.valueOf(ThreadLocalRandom.current().nextLong(7_000_000_000L, 9_999_999_999L));
    }

    protected ResponseEntity<Map> post(String path, Object body) {
        // TestRestTemplate does not throw on 4xx or 5xx answers, so tests can read the error
        // body's message.
        return rest.postForEntity(path, body, Map.class);
    }

    protected ResponseEntity<Map> get(String path, String authorization) {
        HttpHeaders headers = new HttpHeaders();
        // A null authorization sends no header at all, for the cases that run without a token.
        if (authorization != null) {
            headers.set("Authorization", authorization);
        }
        return rest.exchange(path, HttpMethod.GET, new HttpEntity<>(headers), Map.class);
    }

    protected ResponseEntity<Map> register(String contact, String email) {
        Map<String, Object> student = new HashMap<>();
        student.put("name", "Asha");
        student.put("parentName", "Ravi");
        student.put("parentEmailId", email);
        student.put("parentContact", contact);
        student.put("standard", "5");
        student.put("laptopPresent", 1);
        // The password is derived from the contact so tests can check the stored hash against it.
        student.put("password", "secret-" + contact);
        student.put("dialCode", "+91");
        return post("/student/register", student);
    }

    protected String storedOtp(String contact) throws IOException {
        // The key has no prefix; the raw Redis key seen in StudentSignInTest has one.
        return (String) redisService.getValue("STUDENT_OTP_" + contact);
    }

    /**
     * Registers a student and signs in with the OTP that the service stored; answers the
     * Authorization header value that validateOtp gives.
     */
    protected String registerAndSignIn(String contact) throws IOException {
        register(contact, contact + "@example.com");
        post("/student/triggerOtp", Map.of("contactNumber", contact));
        // The OTP is stored as text but sent as a number.
        ResponseEntity<Map> validated = post("/student/validateOtp", Map.of("contactNumber", contact, "otp", Integer.valueOf(storedOtp(contact))));
        return (String) data(validated).get("token");
    }

    protected static Map<String, Object> data(ResponseEntity<Map> response) {
        // Throws NullPointerException when the answer has no body.
        return (Map<String, Object>) response.getBody().get("data");
    }
}
