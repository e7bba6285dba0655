/*
 * Builds the one upcoming or ongoing lecture shown to a signed-in student. It reads the student's
 * booking rows, loads the teacher slots they point to, then the lectures and teacher users behind
 * those slots, and merges all three through a transformer. From the merged models it picks the
 * entry ending soonest after now, then hides that entry's meeting link outside the join window.
 * Every stage that comes back empty ends the call with null rather than an exception, and the
 * teacher-slot lookup is a direct pass-through to the DAO.
 */
package com.syvavio.course.service.impl;

import com.syvavio.common.entity.Principal;
import com.syvavio.common.utils.CommonFunctions;
import com.syvavio.course.converter.StudentLectureScheduleModelTransformer;
import com.syvavio.course.dao.StudentLectureScheduleDao;
import com.syvavio.course.dto.StudentLectureScheduleDTO;
import com.syvavio.course.dto.StudentLectureScheduleModel;
import com.syvavio.course.entity.Lecture;
import com.syvavio.course.entity.StudentLectureSchedule;
import com.syvavio.course.entity.TeacherSlot;
import com.syvavio.course.service.LectureService;
import com.syvavio.course.service.StudentLectureScheduleService;
import com.syvavio.course.service.TeacherService;
import com.syvavio.repository.exception.RepositoryException;
import com.syvavio.user.dao.entity.User;
import com.syvavio.user.service.UserService;

import java.util.Collection;
import java.util.Date;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StudentLectureScheduleImpl implements StudentLectureScheduleService {


    @Autowired
    private StudentLectureScheduleDao studentLectureScheduleDao;

    @Autowired
    private TeacherService teacherService;

    @Autowired
    private LectureService lectureService;

    @Autowired
    private UserService userService;


    @Override
    public StudentLectureScheduleDTO getStudentLecture(Principal user) throws RepositoryException {

        //fetch All StudentLectureSchedule by studentId
        Collection<StudentLectureSchedule> studentLectureSchedules = studentLectureScheduleDao.findByStudentId(user.getUserDTO().getReferenceId());
        // No bookings for this student means nothing to show, so null is returned before any
        // further lookups.
        if (CollectionUtils.isEmpty(studentLectureSchedules))
            return null;

        // All teacherSlotId of StudentLectureSchedule
        Collection<Long> teacherSlotId = studentLectureSchedules.stream().
                map(StudentLectureSchedule::getTeacherSlotId).
                collect(Collectors.toSet());

        // All TeacherSlots of the Student
        Collection<TeacherSlot> teacherSlots = teacherService.findByIdAndStartDate(teacherSlotId, CommonFunctions.getTodayDateInString());

        // Slots are fetched with today's date string as well as the ids, so bookings whose slots
        // this lookup does not return drop out here, and none left gives null.
        if (CollectionUtils.isEmpty(teacherSlots))
            return null;

        // All LectureIds associated with TeacherSlot
        Collection<Long> lectureIds = teacherSlots.stream().
                map(TeacherSlot::getLectureId).
                collect(Collectors.toSet());
        //fetching All LectureDetails by LectureIds
        Collection<Lecture> lectures = lectureService.getLectureById(lectureIds);

        // Ids are gathered into sets so a teacher or lecture shared by several slots is fetched
        // only once.
        Collection<Long> teacherIds = teacherSlots.stream().
                map(TeacherSlot::getTeacherId).
                collect(Collectors.toSet());

        // All teachers details
        Collection<User> users = userService.findByIds(teacherIds);

        //Merging all the teachers, lectures and teacherSlot
        StudentLectureScheduleModelTransformer studentLectureScheduleModelTransformer = new StudentLectureScheduleModelTransformer();
        // The transformer combines slots, users and lectures into models carrying the start and
        // end times, lecture and teacher names and the meeting URL read below.
        Collection<StudentLectureScheduleModel> studentLectureScheduleModels = studentLectureScheduleModelTransformer.convert(teacherSlots, users, lectures);

        // Finding current Lecture of the Student
        StudentLectureScheduleModel studentLectureSchedule = findClosestLectureToCurrentTime(studentLectureScheduleModels);

        // Null here means every model lacked a start or end time or had already ended.
        if (Objects.isNull(studentLectureSchedule))
            return null;

        //logic for meeting link to send
        computeForMeetingUrl(studentLectureSchedule);

        // Shifts the start by 5 h 30 min before formatting the date and time shown to the student.
        Date lectureDate = new Date(studentLectureSchedule.getLectureStartTime().getTime() + CommonFunctions.serverOverlapTime);


        return StudentLectureScheduleDTO.builder().
                lectureDate(CommonFunctions.dateFormat(lectureDate)).
                lectureTime(CommonFunctions.getTimeInMidDayFormat(lectureDate)).
                lectureName(studentLectureSchedule.getLectureName()).
                lectureMeetUrl(studentLectureSchedule.getLectureMeetUrl()).
                teacherName(studentLectureSchedule.getTeacherName()).
                build();
    }

    @Override
    public Collection<StudentLectureSchedule> findByTeacherSlotId(long teacherSlotId) throws RepositoryException {
        // Passes straight to the DAO with no filtering.
        return studentLectureScheduleDao.findByTeacherSlotId(teacherSlotId);
    }

    /**
     * Clears the meeting URL on the chosen model in place and restores it only from ten minutes
     * before the start until the end. For a 10:00 to 11:00 lecture, at 9:52 the buffer is 480000
     * ms, within 600000, so the URL stays; at 9:45 it is 900000 ms and the URL stays null; at
     * 10:30 the second test restores it. The caller's selection guarantees both times are
     * non-null.
     */
    private void computeForMeetingUrl(StudentLectureScheduleModel studentLectureSchedule) {
        String lectureUrl = studentLectureSchedule.getLectureMeetUrl();
        studentLectureSchedule.setLectureMeetUrl(null);
        Date currentDate = new Date();
        long startTimeBuffer = studentLectureSchedule.getLectureStartTime().getTime() - currentDate.getTime();
        // A buffer of exactly zero, when now equals the start, is caught here because the later
        // after() test is strict.
        if (startTimeBuffer <= (10 * 60 * 1000) && startTimeBuffer >= 0)
            studentLectureSchedule.setLectureMeetUrl(lectureUrl);
        // At or past the exact end time neither test passes, so the URL remains null.
        if (currentDate.after(studentLectureSchedule.getLectureStartTime()) && currentDate.before(studentLectureSchedule.getLectureEndTime()))
            studentLectureSchedule.setLectureMeetUrl(lectureUrl);
    }

    /**
     * Picks the model whose end time is the nearest one still in the future, so a lecture already
     * in progress beats a later one: with ends 20 and 90 minutes away, the 20-minute one is
     * returned. Strict less-than keeps the first of equal candidates in iteration order, and an
     * empty or fully past collection yields null.
     */
    private StudentLectureScheduleModel findClosestLectureToCurrentTime(Collection<StudentLectureScheduleModel> studentLectureSchedules) {
        StudentLectureScheduleModel studentLectureSchedule = null;
        Date currentDate = new Date();
        // Starting at Double.MAX_VALUE lets the first qualifying gap replace it.
        double difference = Double.MAX_VALUE;
        for (StudentLectureScheduleModel schedule : studentLectureSchedules) {
            // Entries missing either time are skipped, which is why computeForMeetingUrl can read
            // both times without checking them.
            if (Objects.nonNull(schedule.getLectureStartTime()) && Objects.nonNull(schedule.getLectureEndTime()) && schedule.getLectureEndTime().getTime() > currentDate.getTime()) {
                double current = schedule.getLectureEndTime().getTime() - currentDate.getTime();
                if (current > 0 && current < difference) {
                    difference = current;
                    studentLectureSchedule = schedule;
                }
            }
        }
        return studentLectureSchedule;
    }

}
