package com.syvavio.course.service;

import com.syvavio.course.dto.StudentLecture;
import com.syvavio.course.entity.BlocklyBlockMetadata;
import com.syvavio.course.entity.Lecture;

import java.util.List;

public interface LectureService {
    Lecture getLectureById(long lectureId);

    StudentLecture getStudentLectureById(long studentId, long lectureId);

    boolean createBlocklyMetaData(List<BlocklyBlockMetadata> metadataList);

    Lecture createLecture(Lecture lecture);
}
