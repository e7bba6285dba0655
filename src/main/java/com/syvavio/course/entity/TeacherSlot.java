package com.syvavio.course.entity;

import com.syvavio.common.entity.StandardEntity;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The builder and all-args constructor set only the fields declared here. Inherited fields are
 * left to StandardEntity's no-args constructor.
 */
@Builder // Generates builder and static builder() method
@AllArgsConstructor // Generates the constructor
@NoArgsConstructor // Generates the no args constructor
@Setter // Generates the setters
@Getter // Generates the getters
public class TeacherSlot extends StandardEntity {

    private Long teacherId;

    private Long lectureId;

    private Date startTime;

    private Date endTime;

    private String meetingUrl;

    private int studentCount;

}
