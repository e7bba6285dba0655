/*
 * Checks that both current-lecture routes pick the same lecture for a signed-in student:
 * /schedule/lecture reads teacher slots and /student/lecture reads the JPA schedule table. Before
 * each test, a teacher user and a signed-in student are created and base is fixed. Each test then
 * schedules lectures at minute offsets from base through schedule and compares the two routes'
 * answers in assertBothRoutesAnswer.
 */
package com.syvavio;

import static org.assertj.core.api.Assertions.assertThat;

import com.syvavio.common.entity.Principal;
import com.syvavio.common.entity.UserDTO;
import com.syvavio.common.utils.CommonFunctions;
import com.syvavio.course.dto.teacher.TeacherSlotDTO;
import com.syvavio.course.entity.Lecture;
import com.syvavio.course.service.LectureService;
import com.syvavio.course.service.TeacherService;
import com.syvavio.user.persistence.entity.StudentLectureSchedule;
import com.syvavio.user.persistence.jpa.StudentLectureScheduleRepository;
import com.syvavio.user.service.UserService;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalTime;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;

/**
 * Slot times are whole minutes relative to now and stay within today's date: the test waits out
 * the first 3 and the last 20 minutes of the day.
 */
class CurrentLectureTest extends ApiTestBase {

    @Autowired
    private UserService userService;
    @Autowired
    private LectureService lectureService;
    @Autowired
    private TeacherService teacherService;
    @Autowired
    private StudentLectureScheduleRepository scheduleRepository;

    private long base;
    private long teacherId;
    private String token;
    private long studentId;

    @BeforeEach
    void signInAndTakeTheTime() throws Exception {
        LocalTime time = LocalTime.now();
        int minuteOfDay = time.getHour() * 60 + time.getMinute();
        // In the blocked window the test sleeps until 00:03. At 23:45, the gap is -23:42 plus one
        // day, which is 18 minutes; at 00:01 it is 2 minutes.
        if (minuteOfDay < 3 || minuteOfDay >= 24 * 60 - 20) {
            Thread.sleep(Duration.between(time, LocalTime.of(0, 3)).plusDays(minuteOfDay < 3 ? 0 : 1).toMillis());
        }
        // Now floored to a whole minute, so at(-1) taken at 10:17:30 is 10:16:00.
        base = System.currentTimeMillis() / 60_000L * 60_000L;
        String teacherContact = newContact();
        // The teacher's user id serves as the lecture's creator, the slot's teacher and the
        // principal.
        teacherId = userService.createUser(UserDTO.builder().name("Meera").role("TEACHER").status(1)
                .contactNumber(teacherContact).emailId(teacherContact + "@example.com").password("teach").build()).getId();
        String contact = newContact();
        token = registerAndSignIn(contact);
        // The student's id is found through the parent contact that register sent.
        studentId = jdbcTemplate.queryForObject("select ID from USR_STUDENT_MASTER where PARENT_CONTACT = ?", Long.class, contact);
    }

    private Date at(int minutesFromNow) {
        return new Date(base + minutesFromNow * 60_000L);
    }

    /**
     * Schedules one lecture for the student in both versions' tables: a teacher slot linked in
     * CSR_STUDENT_LECTURE_SCHEDULE, and a row of the JPA table.
     */
    private void schedule(String name, int startMinute, int endMinute) throws Exception {
        Lecture lecture = lectureService.createLecture(Lecture.builder().name(name).description(name).createdBy(teacherId).build());
        long slotId = teacherService.createTeacherSlot(new Principal("Meera", "", teacherId, null),
                TeacherSlotDTO.builder().teacherId((int) teacherId).lectureId((int) lecture.getId())
                        .startTime(at(startMinute)).endTime(at(endMinute)).meetingUrl("https://meet.example/" + name).build()).getId();
        jdbcTemplate.update("insert into CSR_STUDENT_LECTURE_SCHEDULE(STUDENT_ID, TEACHER_SLOT_ID) values (?, ?)", studentId, slotId);
        // The JPA row has the same times, teacher and URL, so both routes have the same lecture to
        // answer.
        scheduleRepository.save(StudentLectureSchedule.builder().studentId(studentId).teacherId((int) teacherId)
                .teacherName("Meera").lectureName(name).lectureStartTime(at(startMinute)).lectureEndTime(at(endMinute))
                .lectureMeetUrl("https://meet.example/" + name).build());
    }

    private void assertBothRoutesAnswer(String name, int startMinute, boolean withUrl) {
        // /schedule/lecture wraps its answer in ApiResponse while /student/lecture answers the
        // lecture itself, so data() is applied to the first only.
        Map<String, Object> fromSlots = data(get("/schedule/lecture", token));
        Map<String, Object> fromSchedule = get("/student/lecture", token).getBody();
        // The routes show the start shifted by serverOverlapTime, so the expected date and 12-hour
        // time with AM or PM are taken from the shifted value.
        Date shown = new Date(at(startMinute).getTime() + CommonFunctions.serverOverlapTime);
        for (Map<String, Object> lecture : new Map[]{fromSlots, fromSchedule}) {
            assertThat(lecture.get("teacherName")).isEqualTo("Meera");
            assertThat(lecture.get("lectureName")).isEqualTo(name);
            // A null URL means the route withholds the link for that lecture.
            assertThat(lecture.get("lectureMeetUrl")).isEqualTo(withUrl ? "https://meet.example/" + name : null);
            assertThat(lecture.get("lectureDate")).isEqualTo(new SimpleDateFormat("yyyy-MM-dd").format(shown));
            assertThat(lecture.get("lectureTime")).isEqualTo(new SimpleDateFormat("hh:mm aa").format(shown));
        }
    }

    @Test
    void theRunningLectureIsPickedOverTheEndedAndTheLaterOne() throws Exception {
        // The lectures are ended at -3 to -2, later at 12 to 17 and running at -1 to 5. Only the
        // running one spans now, and it carries its URL.
        schedule("ended", -3, -2);
        schedule("later", 12, 17);
        schedule("running", -1, 5);
        assertBothRoutesAnswer("running", -1, true);
    }

    @Test
    void theMeetingUrlIsGivenFromTenMinutesBeforeTheStart() throws Exception {
        // A lecture 12 minutes away comes without its URL; once one starts in 5 minutes, that one
        // is picked and does carry its URL.
        schedule("later", 12, 17);
        assertBothRoutesAnswer("later", 12, false);
        schedule("soon", 5, 10);
        assertBothRoutesAnswer("soon", 5, true);
    }

    @Test
    void withNoScheduleThereIsNoLecture() {
        // With nothing scheduled, one route answers data null and the other answers 2xx with no
        // body.
        assertThat(get("/schedule/lecture", token).getBody()).containsEntry("data", null);
        ResponseEntity<Map> fromSchedule = get("/student/lecture", token);
        assertThat(fromSchedule.getStatusCode().is2xxSuccessful()).isTrue();
        assertThat(fromSchedule.getBody()).isNull();
    }

    @Test
    void slotTimesAreReadOnTheTwentyFourHourClock() throws Exception {
        Calendar noon = Calendar.getInstance();
        noon.setTime(CommonFunctions.getDate("2026-12-15 12:30"));
        // 12:30 must read as hour 12; on a 12-hour pattern with no AM or PM marker,
        // SimpleDateFormat would give hour 0.
        assertThat(noon.get(Calendar.HOUR_OF_DAY)).isEqualTo(12);
    }
}
