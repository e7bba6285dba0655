/*
 * Immutable record tying one course id to one lecture id along with a sequence number.
 */
package com.syvavio.course.entity;

import com.syvavio.common.entity.Entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class CourseLectureRelation implements Entity {
    private final long id;
    private final long courseId;
    private final long lectureId;
    private final int sequenceNumber;
}
