/*
 * Registers students, serves each student's current or next lecture, and runs an OTP login over
 * SMS. Registration creates an inactive user through UserService, then a student row linked to it.
 * The student id becomes the referenceId that getStudentLecture later reads from the principal.
 * triggerOtp and validateOtp share Redis state keyed by contact number: an OTP entry that expires
 * after 600 seconds, and a retry counter that expires after one day. Every trigger call and every
 * failed validation increments that counter. A correct code activates the user and stores a
 * session the same way UserServiceImpl.login does.
 */
package com.syvavio.user.service.impl;

import com.syvavio.common.entity.Principal;
import com.syvavio.common.entity.UserDTO;
import com.syvavio.common.exception.PlatformException;
import com.syvavio.repository.exception.RepositoryException;
import com.syvavio.user.dao.StudentDao;
import com.syvavio.user.dao.UserDao;
import com.syvavio.user.dao.entity.Student;
import com.syvavio.user.dao.entity.User;
import com.syvavio.user.enums.UserRoleEnum;
import com.syvavio.user.exception.ErrorCode;
import com.syvavio.user.exception.UserException;
import com.syvavio.user.model.OtpDTO;
import com.syvavio.user.model.StudentLectureScheduleDTO;
import com.syvavio.user.model.TokenResponseDTO;
import com.syvavio.user.persistence.entity.StudentLectureSchedule;
import com.syvavio.user.persistence.jpa.StudentLectureScheduleRepository;
import com.syvavio.user.redis.DefaultRedisService;
import com.syvavio.user.service.StudentService;
import com.syvavio.user.service.UserService;
import com.syvavio.common.utils.CommonFunctions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.time.Duration;
import java.util.Collection;
import java.util.Date;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class StudentServiceImpl implements StudentService {

    private static final Logger log = LoggerFactory.getLogger(StudentServiceImpl.class);

    @Autowired
    private DefaultRedisService defaultRedisService;
    @Autowired
    private StudentDao studentDao;
    @Autowired
    private UserService userService;
    @Autowired
    private StudentLectureScheduleRepository studentLectureScheduleRepository;

    @Autowired
    private UserDao userDao;
    @Value(value = "${text.local.sms.api.key}")
    private String notificationSmsKey;
    @Value(value = "${text.local.sms.api.url}")
    private String notificationSmsUrl;

    /**
     * Each key is one of these stems followed by the contact number, and the Redis service adds
     * its own prefix in front, so every number has one OTP entry and one retry counter.
     */
    private static final String redis_otp_prefix="STUDENT_OTP_";
    private static final String redis_otp_retry="STUDENT_OTP_RETRY_COUNT_";

    @Override
    @Transactional
    public UserDTO createStudent(Student input) throws Exception {
        log.info("Received request to register user:{}", input.toString());
        // Status 0 leaves the account inactive until validateOtp sees the first correct code and
        // sets it to 1.
        UserDTO userDTO = UserDTO.builder().contactNumber(input.getParentContact())
                .role(UserRoleEnum.STUDENT.getName()).status(0).
                name(input.getName()).dialCode(input.getDialCode()).emailId(input.getParentEmailId())
                .password(input.getPassword()).build();
        // createUser throws when the parent contact or email already belongs to a user, so a
        // duplicate registration stops before any student row is written.
        User user = userService.createUser(userDTO);
        long studentId = studentDao.create(input, user.getId());
        log.info("Saved new Student:{}", studentId);

        userDTO.setUserId(user.getId());
        userDTO.setReferenceId(studentId);

        return userDTO;
    }



    /**
     * Writes two serialized Redis entries with no expiry: token to a UserDTO whose referenceId is
     * the student id, and contact number to token, which lets UserServiceImpl.login find and
     * delete this session later.
     */
    private String generateAndSetToken(User user, Student student) throws IOException {
        String token = CommonFunctions.generateToken();
        UserDTO userDTO = UserDTO.builder().referenceId(student.getId()).userId(user.getId()).contactNumber(user.getContactNumber()).
                name(student.getName()).
                role(user.getRole()).status(user.getStatus()).build();
        defaultRedisService.setValue(token, userDTO);
        defaultRedisService.setValue(user.getContactNumber(), token);
        return token;
    }

    @Override
    public StudentLectureScheduleDTO getStudentLecture(Principal user) {
        // The principal's referenceId is the student id set in generateAndSetToken. The method
        // returns null when no schedule has an end time still ahead.
        Collection<StudentLectureSchedule> studentLectureSchedules=studentLectureScheduleRepository.findByStudentId(user.getUserDTO().getReferenceId());
        StudentLectureSchedule studentLectureSchedule= findClosestLectureToCurrentTime(studentLectureSchedules);
        if(Objects.isNull(studentLectureSchedule)){
           return null;
        }
        // Must run before the DTO is built, because it rewrites the entity's meeting URL in place
        // and the builder reads the rewritten value.
        computeForMeetingUrl(studentLectureSchedule);
        // shift the start time by 5h30m for display
        Date lectureDate=new Date(studentLectureSchedule.getLectureStartTime().getTime() + CommonFunctions.serverOverlapTime);

        return StudentLectureScheduleDTO.builder().lectureDate(CommonFunctions.dateFormat(lectureDate)).lectureTime(CommonFunctions.getTimeInMidDayFormat(lectureDate))
                .lectureName(studentLectureSchedule.getLectureName()).lectureMeetUrl(studentLectureSchedule.getLectureMeetUrl()).
                        teacherName(studentLectureSchedule.getTeacherName()).build();
    }

    /**
     * Clears the URL, then restores it only inside the lecture's window. Example: a start 300000
     * ms away gives a startTimeBuffer of 300000, which lies within 0..600000, so the URL stays.
     * Once the start has passed, the buffer is negative and the second check keeps the URL until
     * the end time. At exactly the end time both checks fail and the URL stays null.
     */
    private void computeForMeetingUrl(StudentLectureSchedule studentLectureSchedule) {
        String lectureUrl=studentLectureSchedule.getLectureMeetUrl();
        studentLectureSchedule.setLectureMeetUrl(null);
        Date currentDate=new Date();
        long startTimeBuffer=studentLectureSchedule.getLectureStartTime().getTime()-currentDate.getTime();
        // the URL is exposed from 10 minutes before the start until the end of the lecture
        if(startTimeBuffer<=600000L && startTimeBuffer>=0){
            studentLectureSchedule.setLectureMeetUrl(lectureUrl);
        }
        if(currentDate.after(studentLectureSchedule.getLectureStartTime())&&
        currentDate.before(studentLectureSchedule.getLectureEndTime())){
            studentLectureSchedule.setLectureMeetUrl(lectureUrl);
        }
    }

    /**
     * Chooses the schedule whose end time is nearest in the future, not the one with the nearest
     * start, so a lecture in progress beats the next one. Rows missing either time are skipped.
     * Because the comparison is strict, the first schedule seen wins a tie. An empty collection
     * yields null.
     */
    private StudentLectureSchedule findClosestLectureToCurrentTime(Collection<StudentLectureSchedule> studentLectureSchedules) {
        StudentLectureSchedule studentLectureSchedule=null;
        Date currentDate=new Date();
        double difference=Double.MAX_VALUE;

        for (StudentLectureSchedule schedule :
                studentLectureSchedules) {
            if(Objects.nonNull(schedule.getLectureStartTime())
                    && Objects.nonNull(schedule.getLectureEndTime())
            && schedule.getLectureEndTime().getTime()>currentDate.getTime()){
                double current=schedule.getLectureEndTime().getTime()-currentDate.getTime();
                if(current>0 && current<difference){
                    difference=current;
                    studentLectureSchedule=schedule;
                }
            }
        }
        return studentLectureSchedule;
    }




    @Override
    @Transactional
    public TokenResponseDTO validateOtp(OtpDTO otpDTO) throws IOException, ClassNotFoundException, PlatformException, RepositoryException {
        String contactNumber = otpDTO.getContactNumber();
        log.info("Received request to validate otp for contact:{}", contactNumber);

        // This is the counter triggerOtp increments; it is read raw because it is written as a
        // plain String through setValueWithExpiry.
        String retryKey = redis_otp_retry + contactNumber;
        Object retryCount = defaultRedisService.getValueWithoutSerialization(retryKey);
        int count = Objects.nonNull(retryCount) ? Integer.parseInt(String.valueOf(retryCount)) : 0;
        // Once the stored count exceeds 10, every attempt is refused until the key expires.
        // Example: a stored "10" passes, a wrong code writes "11", and the next call throws here.
        if (count > 10) {
            throw new UserException(ErrorCode.BAD_REQUEST, new String[]{"Oops!! Otp Retry Limit Exceeded,Please contact admin"});
        }

        String key = redis_otp_prefix + contactNumber;
        // triggerOtp serializes the code before storing it, so it is read through getValue. An
        // expired or never-sent code gives null and falls through to the failure path.
        Object redisValue = defaultRedisService.getValue(key);
        log.info("Redis lookup for contact:{}", contactNumber);
        Integer validOtp = null;
        if (Objects.nonNull(redisValue)) {
            validOtp = Integer.parseInt(String.valueOf(redisValue));
            log.info("Stored otp found for contact:{}", contactNumber);
        }
        if (!Objects.isNull(validOtp) && otpDTO.getOtp().equals(validOtp)) {
            // Deleting the OTP first makes the code single-use; the retry counter is left
            // unchanged.
            defaultRedisService.delete(key);
            User user = userDao.findByContactNumber(contactNumber);
            // Only an account with status 0, as set by createStudent, is switched to active.
            if (Objects.nonNull(user) && user.getStatus() == 0) {
                log.info("Activating user for contact:{}, user:{}", contactNumber, user);
                user.setStatus(1);
                userDao.update(user);
            }
            Student student = studentDao.findByParentContact(contactNumber);
            String token = "Bearer " + this.generateAndSetToken(user, student);
            log.info("Token generated for user:{}", student);

            return TokenResponseDTO.builder().token(token).role(user.getRole()).status(1)
                    .name(user.getFirstName()).contactNumber(user.getContactNumber()).build();
        }
        // Every wrong or expired code raises the counter by one and restarts its one-day expiry.
        defaultRedisService.setValueWithExpiry(retryKey, String.valueOf(count + 1), Duration.ofDays(1));
        throw new UserException(ErrorCode.BAD_REQUEST, new String[]{"Invalid otp"});
    }

    @Override
    @Transactional
    public void triggerOtp(OtpDTO otpDTO) throws IOException, RepositoryException {
        log.info("Otp trigger Validation for contact:{},otp:{}", otpDTO.getContactNumber(), otpDTO.getOtp());
        // Runs first, so an unregistered number or an exhausted counter throws before any code is
        // generated or sent; it also counts this request.
        this.validateAndSetRetryCount(otpDTO);

        String otpKey=redis_otp_prefix + otpDTO.getContactNumber();
        // An unexpired OTP is reused, so repeated requests within 600 seconds resend the same code
        // without extending its expiry.
        Object redisValue = defaultRedisService.getValue(otpKey);
        Integer otp = null;
        if (Objects.nonNull(redisValue)) {
            otp = Integer.parseInt(String.valueOf(redisValue));
        }
        if (Objects.isNull(otp)) {
            SecureRandom random = new SecureRandom();
            // nextInt(900000) gives 0..899999, so the code always falls in 100000..999999.
            otp = 100000 + random.nextInt(900000);

            // Serialized here because setValueWithExpiry stores the value unchanged, while
            // validateOtp reads it through getValue, which deserializes.
            defaultRedisService.setValueWithExpiry(otpKey, CommonFunctions.serialize(String.valueOf(otp)), Duration.ofSeconds(600));
        }
        log.info("Otp generation contact:{}", otpDTO.getContactNumber());
        String text = "Your login otp is : " + otp;
        // A send failure propagates after the code is stored and the counter raised, so a later
        // request resends the stored code.
        this.sendSMS(otpDTO.getContactNumber(), text);
    }

    /**
     * Throws for an unknown contact number; otherwise it counts this trigger. A missing counter
     * starts at "1", an existing one above 10 is refused, and any other value is incremented. Each
     * write restarts the one-day expiry.
     */
    private void validateAndSetRetryCount(OtpDTO otpDTO) throws IOException, RepositoryException {
        User user = userDao.findByContactNumber(otpDTO.getContactNumber());
        if (Objects.isNull(user)) {
            throw new UserException(ErrorCode.BAD_REQUEST, new String[]{"User Not Registered"});
        }
        log.info("Otp Validation user found contact:{} ", otpDTO.getContactNumber());
        String otpTriggerKey=redis_otp_retry + otpDTO.getContactNumber();
        Object retryCount = defaultRedisService.getValueWithoutSerialization(otpTriggerKey);
        log.info("Otp Validation retry count:{}, contact:{}", retryCount, otpDTO.getContactNumber());
        if (Objects.nonNull(retryCount)) {
            Integer count = Integer.parseInt(String.valueOf(retryCount));
            if (count > 10) {
                throw new UserException(ErrorCode.BAD_REQUEST, new String[]{"Oops!! Otp Retry Limit Exceeded,Please contact admin"});
            }
            defaultRedisService.setValueWithExpiry(otpTriggerKey, String.valueOf(count + 1), Duration.ofDays(1));
        } else {
            defaultRedisService.setValueWithExpiry(otpTriggerKey, "1", Duration.ofDays(1));
        }
    }

    /**
     * POSTs a form-style body with the configured key to the configured URL, then reads the whole
     * response only to log it. Any failure, including an HTTP error status raised by
     * getInputStream, is rethrown as IOException.
     */
    private void sendSMS(String contactNumber, String input) throws IOException {
        try {
            // Construct data
            String apiKey = "apikey=" + notificationSmsKey;
            String message = "&message=" + input;
            String sender = "&sender=TXTLCL";
            String numbers = "&numbers=91" + contactNumber;

            // Send data
            HttpURLConnection conn = (HttpURLConnection) new URL(notificationSmsUrl).openConnection();
            String data = apiKey + numbers + message + sender;
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Length", Integer.toString(data.length()));
            conn.getOutputStream().write(data.getBytes("UTF-8"));
            final StringBuffer stringBuffer = new StringBuffer();
            try (BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                String line;
                while ((line = rd.readLine()) != null) {
                    stringBuffer.append(line);
                }
            }

            String response = stringBuffer.toString();
            log.info(response);

        } catch (Exception e) {
            System.out.println("Error in sending SMS " + e);
            log.info(e.toString());
            throw new IOException("Error in sending SMS", e);
        }

    }
}
