/*
 * Implements LectureService on top of LectureDao. It turns an absent lecture or a repository
 * failure into a PlatformRuntimeException carrying a CourseErrorMessage. The student view reuses
 * the single-lecture lookup and, for Blockly lectures, adds that lecture's block metadata grouped
 * by category. Metadata creation reports failure as false instead of throwing.
 */
package com.syvavio.course.service.impl;

import com.syvavio.common.exception.PlatformRuntimeException;
import com.syvavio.course.dao.LectureDao;
import com.syvavio.course.dto.StudentLecture;
import com.syvavio.course.entity.BlocklyBlockMetadata;
import com.syvavio.course.entity.Lecture;
import com.syvavio.course.error.CourseErrorMessage;
import com.syvavio.course.service.LectureService;
import com.syvavio.repository.exception.RepositoryException;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LectureServiceImpl implements LectureService {

    private static final Logger log = LoggerFactory.getLogger(LectureServiceImpl.class);
    @Autowired
    private LectureDao lectureDao;

    @Override
    public Lecture getLectureById(long lectureId) {
        try {
            // An empty Optional from the DAO becomes a LECTURE_NOT_FOUND error that carries the
            // requested id.
            return lectureDao.getLectureById(lectureId).orElseThrow(()->
                    PlatformRuntimeException.create(CourseErrorMessage.LECTURE_NOT_FOUND, lectureId));
        } catch (RepositoryException e) {
            log.error("Error in getting lecture details: " + lectureId, e);
            // A repository failure is logged and reported with the same LECTURE_NOT_FOUND code as
            // an absent lecture, with the cause attached.
            throw PlatformRuntimeException.propagate(CourseErrorMessage.LECTURE_NOT_FOUND, e, lectureId);
        }
    }
    @Override
    public Collection<Lecture> getLectureById(Collection<Long> lectureIds) throws RepositoryException {
        // This is a pass-through: repository errors reach the caller unchanged, unlike in the
        // single-id lookup.
        return lectureDao.getLectureByIds(lectureIds);
    }

    @Override
    public StudentLecture getStudentLectureById(long studentId, long lectureId) {
        try {
            if (!isValidLectureAccess(studentId, lectureId))
                throw PlatformRuntimeException.create(CourseErrorMessage.UNAUTHORIZED_ACCESS_TO_LECTURE, Arrays.asList(studentId, lectureId));
            // This goes through getLectureById, so a missing lecture surfaces here as
            // LECTURE_NOT_FOUND before any metadata is read.
            Lecture lecture = getLectureById(lectureId);
            // The map stays null for lectures without Blockly, so StudentLecture then carries null
            // rather than an empty map.
            Map<String, List<BlocklyBlockMetadata>> metaMap = null;
            if (lecture.isBlocklyEnabled()) {
                // The lecture's block ids are fetched and then grouped by category name. For
                // example, three blocks in categories Logic, Logic and Loops give {Logic: 2 items,
                // Loops: 1 item}.
                metaMap = lectureDao.getBlocklyMetaById(lecture.getBlocklyBlockIds()).stream().collect(Collectors.groupingBy(BlocklyBlockMetadata::getCategoryName));
            }
            return StudentLecture.builder().lecture(lecture).blocklyMeta(metaMap).build();
        } catch (RepositoryException e) {
            log.error(String.format("Error in getting lecture details %d for student %d", lectureId, studentId), e);
            throw PlatformRuntimeException.propagate(CourseErrorMessage.LECTURE_NOT_FOUND, e, Arrays.asList(studentId, lectureId));
        }
    }

    @Override
    public boolean createBlocklyMetaData(List<BlocklyBlockMetadata> metadataList) {
        try {
            // Any positive value from the DAO counts as success, and zero counts as failure. A
            // repository error is logged and also returns false rather than throwing.
            return lectureDao.createBlocklyMetadata(metadataList) > 0;
        } catch (RepositoryException e) {
            log.error("Error in creating Blockly Metadata", e);
            return false;
        }
    }

    @Override
    public Lecture createLecture(Lecture lecture) {
        try {
            long id = lectureDao.createLecture(lecture);
            // The caller's own Lecture object is changed to hold the generated id and is then
            // returned.
            lecture.setId(id);
            return lecture;
        } catch (RepositoryException e) {
            log.error("Error in creating Lecture: " + lecture.toString(), e);
            // Creation failures use INTERNAL_SERVER_ERROR and carry the whole lecture as the
            // argument, after it is logged in full through toString.
            throw PlatformRuntimeException.propagate(CourseErrorMessage.INTERNAL_SERVER_ERROR, e, lecture);
        }
    }

    private boolean isValidLectureAccess(long studentId, long lectureId) {
        return true;
    }


}
