/*
 * Turns teacher slots into student-facing schedule models by resolving each slot's teacher and
 * lecture ids to display names. The public convert first indexes teachers by id to first name and
 * lectures by id to description. It then walks the slots in iteration order and hands each to the
 * private convert, which copies the times, meeting URL and slot id. teacherId and studentId stay
 * unset.
 */
package com.syvavio.course.converter;

import com.syvavio.course.dto.StudentLectureScheduleModel;
import com.syvavio.course.entity.Lecture;
import com.syvavio.course.entity.TeacherSlot;
import com.syvavio.user.dao.entity.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service
public class StudentLectureScheduleModelTransformer {

    private StudentLectureScheduleModel convert(final TeacherSlot teacherSlot,
                                                final String teacherName,
                                                final String lectureName) {
        return StudentLectureScheduleModel.builder()
                .lectureEndTime(teacherSlot.getEndTime())
                .lectureName(lectureName)
                .teacherName(teacherName)
                .lectureStartTime(teacherSlot.getStartTime())
                .teacherSlotId((int) teacherSlot.getId())
                .lectureMeetUrl(teacherSlot.getMeetingUrl())
                .build();
    }

    public Collection<StudentLectureScheduleModel> convert(final Collection<TeacherSlot> teacherSlots,
                                                           final Collection<User> teacher,
                                                           final Collection<Lecture> lectures) {

        // Collectors.toMap throws IllegalStateException when two lectures or two teachers share an
        // id, and NullPointerException when a description or first name is null.
        final Map<Long, String> lectureIdNameMap = lectures.stream().collect(Collectors.toMap(Lecture::getId,
                Lecture::getDescription));
        final Map<Long, String> teacherIdNameMap = teacher.stream().collect(Collectors.toMap(User::getId, User::getFirstName));
        final Collection<StudentLectureScheduleModel> studentLectureScheduleModels = new ArrayList<>();
        for (TeacherSlot teacherSlot : teacherSlots) {
            // A slot whose teacher or lecture is absent from the given collections still gets a
            // model, with that name set to null.
            studentLectureScheduleModels.add(convert(teacherSlot,
                    teacherIdNameMap.getOrDefault(teacherSlot.getTeacherId(), null),
                    lectureIdNameMap.getOrDefault(teacherSlot.getLectureId(), null)));
        }
        return studentLectureScheduleModels;
    }
}
