/*
 * Schedule entry with Date start and end times, filled by StudentLectureScheduleModelTransformer.
 * Lombok supplies getters, setters and a builder but no equals or hashCode, so instances compare
 * by identity.
 */
package com.syvavio.course.dto;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
public class StudentLectureScheduleModel {
    private Integer teacherId;
    private String teacherName;
    private String lectureName;
    private Date lectureStartTime;
    private Date lectureEndTime;
    private String lectureMeetUrl;
    private Integer studentId;
    private Integer teacherSlotId;
}
