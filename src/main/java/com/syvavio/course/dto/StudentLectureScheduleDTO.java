/*
 * String-only schedule view, with lecture time and date held as preformatted text. Jackson ignores
 * unknown properties when reading it into this class.
 */
package com.syvavio.course.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class StudentLectureScheduleDTO {
    private String teacherName;
    private String lectureName;
    private String lectureMeetUrl;
    private String lectureTime;
    private String lectureDate;
}
