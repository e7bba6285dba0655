/*
 * Declares the lecture operations: fetching one lecture or a batch by id, building a student's
 * view of a lecture, and storing lectures and Blockly block metadata. Only the batch lookup passes
 * RepositoryException on to callers.
 */
package com.syvavio.course.service;

import com.syvavio.course.dto.StudentLecture;
import com.syvavio.course.entity.BlocklyBlockMetadata;
import com.syvavio.course.entity.Lecture;
import com.syvavio.repository.exception.RepositoryException;

import java.util.Collection;
import java.util.List;

public interface LectureService {
    Lecture getLectureById(long lectureId);

    Collection<Lecture> getLectureById(Collection<Long> lectureIds) throws RepositoryException;

    StudentLecture getStudentLectureById(long studentId, long lectureId);

    boolean createBlocklyMetaData(List<BlocklyBlockMetadata> metadataList);

    Lecture createLecture(Lecture lecture);
}
