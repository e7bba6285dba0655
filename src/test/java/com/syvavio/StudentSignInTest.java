/*
 * Drives student registration and OTP sign-in over HTTP and checks the database rows, the Redis
 * entry, the stub SMS gateway and the token-checked route. Each test takes a fresh random contact.
 */
package com.syvavio;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;

class StudentSignInTest extends ApiTestBase {

    @Autowired
    private StringRedisTemplate redis;

    @Test
    void registerWritesTheUserAndTheStudentOnceOnly() {
        String contact = newContact();
        ResponseEntity<Map> registered = register(contact, contact + "@example.com");
        assertThat(registered.getBody().get("data")).isEqualTo("Account registered successfully");

        Map<String, Object> user = jdbcTemplate.queryForMap("select * from USR_USER_MASTER where CONTACT_NUMBER = ?", contact);
        assertThat(user.get("ROLE")).isEqualTo("STUDENT");
        // A registered user starts with STATUS 0, and the password is stored as a bcrypt hash of
        // what was sent.
        assertThat(user.get("STATUS")).isEqualTo(0);
        assertThat(new BCryptPasswordEncoder().matches("secret-" + contact, (String) user.get("PASSWORD"))).isTrue();
        Map<String, Object> student = jdbcTemplate.queryForMap("select * from USR_STUDENT_MASTER where PARENT_CONTACT = ?", contact);
        // The student row points at the user row through USER_ID.
        assertThat(student.get("USER_ID")).isEqualTo(user.get("ID"));

        // A second registration answers 400 whether the contact or the parent email repeats.
        for (ResponseEntity<Map> again : new ResponseEntity[]{register(contact, "other-" + contact + "@example.com"),
                register(newContact(), contact + "@example.com")}) {
            assertThat(again.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
            assertThat(again.getBody().get("message")).isEqualTo("User Already exists");
        }
    }

    @Test
    void triggerOtpStoresASixDigitOtpAndPostsItAsSms() throws Exception {
        // A contact that was never registered cannot get an OTP.
        ResponseEntity<Map> unknown = post("/student/triggerOtp", Map.of("contactNumber", newContact()));
        assertThat(unknown.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
        assertThat(unknown.getBody().get("message")).isEqualTo("User Not Registered");

        String contact = newContact();
        register(contact, contact + "@example.com");
        assertThat(post("/student/triggerOtp", Map.of("contactNumber", contact)).getBody().get("data"))
                .isEqualTo("Otp Triggered successfully");
        String otp = storedOtp(contact);
        // Six digits with no leading zero, from 100000 to 999999.
        assertThat(otp).matches("[1-9][0-9]{5}");
        // The raw key carries the DEBUGS_BUNNY: prefix that storedOtp leaves out. getExpire
        // answers in seconds, so the OTP lives for at most ten minutes.
        assertThat(redis.getExpire("DEBUGS_BUNNY:STUDENT_OTP_" + contact)).isBetween(1L, 600L);
        // The SMS goes to the dial code without its plus, 91, followed by the contact, and it
        // carries the OTP.
        assertThat(SMS_POSTED).anyMatch(sms -> sms.contains("numbers=91" + contact) && sms.contains(otp));
    }

    @Test
    void triggerOtpRefusesPastTenRetries() {
        String contact = newContact();
        register(contact, contact + "@example.com");
        // Eleven triggers all succeed, and the twelfth is refused.
        for (int i = 0; i < 11; i++) {
            assertThat(post("/student/triggerOtp", Map.of("contactNumber", contact)).getStatusCode()).isEqualTo(HttpStatus.OK);
        }
        ResponseEntity<Map> refused = post("/student/triggerOtp", Map.of("contactNumber", contact));
        assertThat(refused.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
        assertThat(refused.getBody().get("message")).isEqualTo("Oops!! Otp Retry Limit Exceeded,Please contact admin");
    }

    @Test
    void validateOtpActivatesTheUserAndItsTokenOpensTheRoutes() throws Exception {
        String contact = newContact();
        register(contact, contact + "@example.com");
        post("/student/triggerOtp", Map.of("contactNumber", contact));
        int otp = Integer.parseInt(storedOtp(contact));

        // The wrong OTP stays six digits: otp + 1, or 100000 when otp is 999999.
        ResponseEntity<Map> wrong = post("/student/validateOtp", Map.of("contactNumber", contact, "otp", otp == 999999 ? 100000 : otp + 1));
        assertThat(wrong.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
        assertThat(wrong.getBody().get("message")).isEqualTo("Invalid otp");

        // Validation sets the user's STATUS to 1 and answers a Bearer token together with the
        // role.
        Map<String, Object> token = data(post("/student/validateOtp", Map.of("contactNumber", contact, "otp", otp)));
        assertThat((String) token.get("token")).startsWith("Bearer ");
        assertThat(token.get("role")).isEqualTo("STUDENT");
        assertThat(jdbcTemplate.queryForObject("select STATUS from USR_USER_MASTER where CONTACT_NUMBER = ?", Integer.class, contact)).isEqualTo(1);

        assertThat(get("/schedule/lecture", (String) token.get("token")).getStatusCode()).isEqualTo(HttpStatus.OK);
        // With no header or with an unknown token, the route refuses with the same message.
        for (String refused : new String[]{null, "Bearer made-up-token"}) {
            ResponseEntity<Map> answer = get("/schedule/lecture", refused);
            assertThat(answer.getStatusCode().is2xxSuccessful()).isFalse();
            assertThat(answer.getBody().get("message")).isEqualTo("Invalid Authorization Request");
        }
    }
}
