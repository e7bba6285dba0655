/*
 * Exercises login and logout through the HTTP API. Each test makes a fresh contact number and
 * creates a user for it, either through the registration helpers or by inserting a row into
 * USR_USER_MASTER. It then posts credentials to /user/login or /user/logout and sends the returned
 * token as a Bearer header to lecture endpoints. The checks cover the role and name in the login
 * answer, a token being refused after logout or before OTP validation, and a wrong password
 * failing on both paths.
 */
package com.syvavio;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;

class UserLoginTest extends ApiTestBase {

    /**
     * Map.of rejects null keys and values, so a null user name or password fails here before any
     * request is sent.
     */
    private static Map<String, String> auth(String userName, String password) {
        return Map.of("userName", userName, "password", password);
    }

    @Test
    void studentLogsInByContactOrEmailAndLogsOut() throws Exception {
        String contact = newContact();
        registerAndSignIn(contact);

        // Both logins only work if the user created above has contact + "@example.com" as email
        // and "secret-" + contact as password.
        Map<String, Object> byEmail = data(post("/user/login", auth(contact + "@example.com", "secret-" + contact)));
        assertThat(byEmail.get("role")).isEqualTo("STUDENT");
        Map<String, Object> byContact = data(post("/user/login", auth(contact, "secret-" + contact)));
        String token = "Bearer " + byContact.get("token");
        assertThat(get("/schedule/lecture", token).getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(get("/student/lecture", token).getStatusCode()).isEqualTo(HttpStatus.OK);

        // Logout takes the credentials body rather than the token, yet the token from the earlier
        // login must stop working afterwards.
        assertThat(post("/user/logout", auth(contact + "@example.com", "secret-" + contact)).getBody().get("data"))
                .isEqualTo("Principal Logged Out Successfully");
        assertThat(get("/schedule/lecture", token).getStatusCode().is2xxSuccessful()).isFalse();
    }

    @Test
    void aStudentWhoseOtpIsNotValidatedYetIsRefused() {
        String contact = newContact();
        register(contact, contact + "@example.com");
        Map<String, Object> login = data(post("/user/login", auth(contact, "secret-" + contact)));
        // An only-registered user still gets a login answer with a token, but with status 0, and
        // that token is refused below.
        assertThat(login.get("status")).isEqualTo(0);
        ResponseEntity<Map> refused = get("/schedule/lecture", "Bearer " + login.get("token"));
        assertThat(refused.getStatusCode().is2xxSuccessful()).isFalse();
        assertThat(refused.getBody().get("message")).isEqualTo("Invalid Authorization Request");
    }

    @Test
    void wrongPasswordIsRefusedOnLoginAndLogout() {
        String contact = newContact();
        register(contact, contact + "@example.com");
        // Login and logout share the credential check, so both must answer 400 with the same
        // message.
        for (String path : new String[]{"/user/login", "/user/logout"}) {
            ResponseEntity<Map> refused = post(path, auth(contact, "wrong"));
            assertThat(refused.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
            assertThat(refused.getBody().get("message")).isEqualTo("Invalid User Credentials");
        }
    }

    @Test
    void teacherLogsIn() {
        String contact = newContact();
        // The row bypasses registration and OTP, and stores a BCrypt hash of "teach" with STATUS
        // 1, so a working login proves the stored hash is verified.
        jdbcTemplate.update("insert into USR_USER_MASTER(FIRST_NAME, PASSWORD, CONTACT_NUMBER, ROLE, STATUS) values (?, ?, ?, 'TEACHER', 1)",
                "Meera", new BCryptPasswordEncoder().encode("teach"), contact);
        Map<String, Object> token = data(post("/user/login", auth(contact, "teach")));
        assertThat(token.get("role")).isEqualTo("TEACHER");
        assertThat(token.get("name")).isEqualTo("Meera");
        assertThat(get("/schedule/lecture", "Bearer " + token.get("token")).getStatusCode()).isEqualTo(HttpStatus.OK);
    }
}
