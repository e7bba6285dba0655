/*
 * Plain record linking a student id to a teacher slot id, with Lombok-generated accessors, builder
 * and constructors on top of StandardEntity.
 */
package com.syvavio.course.entity;

import com.syvavio.common.entity.StandardEntity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class StudentLectureSchedule extends StandardEntity {

    private Long studentId;
    private Long teacherSlotId;
}
