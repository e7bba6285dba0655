package com.syvavio.course.dto.teacher;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder // Generates builder and static builder() method
@AllArgsConstructor // Generates the constructor
@NoArgsConstructor // Generates the no args constructor
@Setter // Generates the setters
@Getter // Generates the getters
public class TeacherSlotDTO {

    /**
     * id is a primitive long, so an id that is never set reads as 0, while the other fields stay
     * null.
     */
    private long id;

    private Integer teacherId;

    private Integer lectureId;

    private Date startTime;

    private Date endTime;

    private String meetingUrl;

}
