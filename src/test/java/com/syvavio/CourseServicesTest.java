/*
 * Calls the course services and the repository directly as beans and checks their results against
 * rows read with JdbcTemplate. Random suffixes and ids keep each run's rows apart from those of
 * earlier runs.
 */
package com.syvavio;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.syvavio.common.entity.Principal;
import com.syvavio.common.exception.PlatformRuntimeException;
import com.syvavio.course.dto.StudentLecture;
import com.syvavio.course.dto.teacher.TeacherSlotDTO;
import com.syvavio.course.entity.BlocklyBlockMetadata;
import com.syvavio.course.entity.Lecture;
import com.syvavio.course.entity.StudentLectureSchedule;
import com.syvavio.course.entity.TeacherSlot;
import com.syvavio.course.error.CourseErrorMessage;
import com.syvavio.course.service.LectureService;
import com.syvavio.course.service.StudentLectureScheduleService;
import com.syvavio.course.service.TeacherService;
import com.syvavio.repository.Repository;
import com.syvavio.repository.query.Query;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * The course services have no route: they are called here as beans of the running application.
 */
class CourseServicesTest extends ApiTestBase {

    @Autowired
    private LectureService lectureService;
    @Autowired
    private TeacherService teacherService;
    @Autowired
    private StudentLectureScheduleService studentLectureScheduleService;
    /**
     * The repository bean named masterRepository, used here for plain SQL statements.
     */
    @Autowired
    @Qualifier("masterRepository")
    private Repository repository;

    @Test
    void lecturesAreStoredAndReadBackWithTheirBlocklyBlocksByCategory() {
        // A random suffix makes this run's block names unique, so the LIKE query finds only them.
        String run = newContact();
        assertThat(lectureService.createBlocklyMetaData(List.of(
                BlocklyBlockMetadata.builder().blockName("repeat-" + run).categoryName("Loops").build(),
                BlocklyBlockMetadata.builder().blockName("while-" + run).categoryName("Loops").build(),
                BlocklyBlockMetadata.builder().blockName("if-" + run).categoryName("Logic").build()))).isTrue();
        // Ordered by ID, the ids come back as repeat, while, if; the stored lecture must give back
        // this list in this order.
        List<Long> blockIds = jdbcTemplate.queryForList("select ID from CRS_BLOCKLY_BLOCK_META where BLOCK_NAME like ? order by ID",
                Long.class, "%-" + run);

        Lecture withBlocks = lectureService.createLecture(Lecture.builder().name("Loops").description("Loops in Blockly")
                .blocklyBlockIds(blockIds).createdBy(7L).status(true).build());
        Lecture withCode = lectureService.createLecture(Lecture.builder().name("Python").description("Python basics")
                .codingLanguage("python").createdBy(7L).status(true).build());
        // The second lecture created gets the larger id, and both ids are positive.
        assertThat(withCode.getId()).isGreaterThan(withBlocks.getId()).isGreaterThan(0L);

        Lecture read = lectureService.getLectureById(withBlocks.getId());
        assertThat(read.getDescription()).isEqualTo("Loops in Blockly");
        assertThat(read.getBlocklyBlockIds()).isEqualTo(blockIds);
        assertThat(lectureService.getLectureById(withCode.getId()).getCodingLanguage()).isEqualTo("python");

        // The student view groups the lecture's blocks by categoryName: Loops holds two blocks and
        // Logic holds one.
        StudentLecture studentLecture = lectureService.getStudentLectureById(1L, withBlocks.getId());
        assertThat(studentLecture.getBlocklyMeta().get("Loops")).extracting(BlocklyBlockMetadata::getBlockName)
                .containsExactlyInAnyOrder("repeat-" + run, "while-" + run);
        assertThat(studentLecture.getBlocklyMeta().get("Logic")).extracting(BlocklyBlockMetadata::getBlockName)
                .containsExactly("if-" + run);
        // A lecture with no block ids has a null block map, not an empty one.
        assertThat(lectureService.getStudentLectureById(1L, withCode.getId()).getBlocklyMeta()).isNull();

        // An id that no row has raises PlatformRuntimeException with LECTURE_NOT_FOUND instead of
        // answering a null lecture.
        assertThatThrownBy(() -> lectureService.getLectureById(Long.MAX_VALUE))
                .isInstanceOfSatisfying(PlatformRuntimeException.class,
                        e -> assertThat(e.getErrorMessage()).isEqualTo(CourseErrorMessage.LECTURE_NOT_FOUND));
    }

    @Test
    void teacherSlotsAreCreatedAndEditedFromTheDto() throws Exception {
        // Now floored to a whole minute plus one hour, so 10:17:42.5 gives 11:17:00.000. Having no
        // sub-minute part lets the stored START_TIME equal the Timestamp built from start.
        Date start = new Date(System.currentTimeMillis() / 60_000L * 60_000L + 3_600_000L);
        Date end = new Date(start.getTime() + 3_600_000L);
        TeacherSlot first = teacherService.createTeacherSlot(new Principal("Meera", "", 41L, null), TeacherSlotDTO.builder()
                .teacherId(5).lectureId(6).startTime(start).endTime(end).meetingUrl("https://meet.example/first").build());
        // A second slot with the same teacher and times, used to show that the edit changes only
        // the slot with the given id.
        TeacherSlot second = teacherService.createTeacherSlot(new Principal("Meera", "", 41L, null), TeacherSlotDTO.builder()
                .teacherId(5).lectureId(8).startTime(start).endTime(end).meetingUrl("https://meet.example/second").build());
        assertThat(first.getTeacherId()).isEqualTo(5L);
        assertThat(first.getLectureId()).isEqualTo(6L);
        // The returned entity has no name and status 0, while the stored row has STATUS 1 and
        // CREATED_BY 41, taken from the Principal.
        assertThat(first.getName()).isNull();
        assertThat(first.getStatus()).isZero();
        Map<String, Object> row = slotRow(first.getId());
        assertThat(row).containsEntry("TEACHER_ID", 5L).containsEntry("LECTURE_ID", 6L).containsEntry("CREATED_BY", 41L)
                .containsEntry("MEETING_URL", "https://meet.example/first").containsEntry("STATUS", 1);
        assertThat(row).containsEntry("START_TIME", new Timestamp(start.getTime())).containsEntry("END_TIME", new Timestamp(end.getTime()));

        Date later = new Date(end.getTime() + 3_600_000L);
        // The editing principal, 42, becomes UPDATED_BY while CREATED_BY stays 41. The answer is
        // the number of rows changed, 1.
        long updated = teacherService.editTeacherSlot(new Principal("Admin", "", 42L, null), TeacherSlotDTO.builder().id(first.getId())
                .teacherId(9).lectureId(10).startTime(end).endTime(later).meetingUrl("https://meet.example/moved").build());
        assertThat(updated).isEqualTo(1L);
        assertThat(slotRow(first.getId())).containsEntry("TEACHER_ID", 9L).containsEntry("LECTURE_ID", 10L)
                .containsEntry("UPDATED_BY", 42L).containsEntry("CREATED_BY", 41L).containsEntry("MEETING_URL", "https://meet.example/moved")
                .containsEntry("START_TIME", new Timestamp(end.getTime())).containsEntry("END_TIME", new Timestamp(later.getTime()));
        // The second slot keeps lecture 8 and its own URL.
        assertThat(slotRow(second.getId())).containsEntry("LECTURE_ID", 8L).containsEntry("MEETING_URL", "https://meet.example/second");
    }

    @Test
    void statementsWithoutParamsRun() throws Exception {
        // Query.of with SQL alone and no parameters must work for create, update and delete, and
        // each must answer a positive count.
        assertThat(repository.create(Query.of("insert into CRS_BLOCKLY_BLOCK_META(BLOCK_NAME, CATEGORY_NAME) values ('no-params', 'none')")))
                .isPositive();
        assertThat(repository.update(Query.of("update CRS_BLOCKLY_BLOCK_META set CATEGORY_NAME = 'Loops' where BLOCK_NAME = 'no-params'")))
                .isPositive();
        // Deleting the row restores the table; rows left by an earlier failed run only make update
        // and delete touch more rows.
        assertThat(repository.delete(Query.of("delete from CRS_BLOCKLY_BLOCK_META where BLOCK_NAME = 'no-params'"))).isPositive();
    }

    private Map<String, Object> slotRow(long id) {
        return jdbcTemplate.queryForMap("select * from CRS_TEACHER_SLOT where ID = ?", id);
    }

    @Test
    void findByTeacherSlotIdAnswersThatSlotsStudents() throws Exception {
        // A random slot id below a billion, so the neighbouring ids slot+1 to slot+4 are unlikely
        // to be in use.
        long slot = ThreadLocalRandom.current().nextLong(1_000_000_000L);
        long student = slot + 1;
        long otherStudent = slot + 2;
        // For slot 500 this inserts (501,500), (502,500), (501,503) and (500,504). The last row
        // puts the slot number in STUDENT_ID, so a lookup on the wrong column would be caught.
        jdbcTemplate.update("insert into CSR_STUDENT_LECTURE_SCHEDULE(STUDENT_ID, TEACHER_SLOT_ID) values (?, ?), (?, ?), (?, ?), (?, ?)",
                student, slot, otherStudent, slot, student, slot + 3, slot, slot + 4);
        // Only the first two rows match TEACHER_SLOT_ID, giving students 501 and 502 for slot 500.
        assertThat(studentLectureScheduleService.findByTeacherSlotId(slot))
                .allMatch(schedule -> schedule.getTeacherSlotId() == slot)
                .extracting(StudentLectureSchedule::getStudentId).containsExactlyInAnyOrder(student, otherStudent);
    }
}
