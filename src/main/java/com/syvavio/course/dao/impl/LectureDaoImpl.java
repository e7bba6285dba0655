/*
 * Reads and writes lectures and Blockly block metadata. Each method builds a Query or FinderQuery
 * from a SQL string in LectureQuery with named parameters and hands it to the master repository.
 * Finder queries turn rows into entities through LectureMapper or BlocklyMetaMapper. The parameter
 * keys must match the placeholders in those SQL strings.
 */
package com.syvavio.course.dao.impl;

import static com.syvavio.course.dao.query.LectureQuery.BLOCKLY_META_BY_ID_SELECT;
import static com.syvavio.course.dao.query.LectureQuery.BLOCKLY_META_INSERT;
import static com.syvavio.course.dao.query.LectureQuery.LECTURE_BY_IDS_SELECT;
import static com.syvavio.course.dao.query.LectureQuery.LECTURE_BY_ID_SELECT;
import static com.syvavio.course.dao.query.LectureQuery.LECTURE_INSERT;

import com.syvavio.course.dao.LectureDao;
import com.syvavio.course.dao.mapper.BlocklyMetaMapper;
import com.syvavio.course.dao.mapper.LectureMapper;
import com.syvavio.course.entity.BlocklyBlockMetadata;
import com.syvavio.course.entity.Lecture;
import com.syvavio.repository.Repository;
import com.syvavio.repository.exception.RepositoryException;
import com.syvavio.repository.query.FinderQuery;
import com.syvavio.repository.query.Query;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Implementation of LectureDao
 *
 */
@Component
public class LectureDaoImpl implements LectureDao {

    /**
     * The qualifier selects the repository bean named masterRepository, which serves both the
     * reads and the writes here.
     */
    @Autowired
    @Qualifier("masterRepository")
    private Repository repository;

    @Autowired
    private LectureMapper lectureMapper;

    @Autowired
    private BlocklyMetaMapper blocklyMetaMapper;

    @Override
    public Optional<Lecture> getLectureById(long id) throws RepositoryException {
        // The key referenceId fills the :referenceId placeholder of the single-id select.
        FinderQuery<Lecture> query = FinderQuery.of(LECTURE_BY_ID_SELECT, lectureMapper).setParams(Collections.singletonMap("referenceId", id));
        // A null or empty result becomes Optional.empty(); otherwise only the first row is kept,
        // so a list holding one lecture yields that lecture.
        return Optional.ofNullable(repository.find(query))
                .filter(CollectionUtils::isNotEmpty)
                .map(list -> list.get(0));
    }

    @Override
    public List<Lecture> getLectureByIds(Collection<Long> ids) throws RepositoryException {
        // The whole collection is bound to :idList for the IN clause; the SQL has no ORDER BY, so
        // rows are not sorted by id.
        FinderQuery<Lecture> query = FinderQuery.of(LECTURE_BY_IDS_SELECT, lectureMapper).setParams(Collections.singletonMap("idList", ids));
        return repository.find(query);
    }

    @Override
    public List<BlocklyBlockMetadata> getBlocklyMetaById(List<Long> ids) throws RepositoryException {
        FinderQuery<BlocklyBlockMetadata> query = FinderQuery.of(BLOCKLY_META_BY_ID_SELECT, blocklyMetaMapper).setParams(Collections.singletonMap("idList", ids));
        return repository.find(query);
    }

    @Override
    public long createBlocklyMetadata(List<BlocklyBlockMetadata> metaList) throws RepositoryException {
        // Unlike the other methods, the parameters are the metadata list itself rather than a map;
        // the insert's :blockName and :categoryName placeholders correspond to the builder fields
        // blockName and categoryName.
        Query query = Query.of(BLOCKLY_META_INSERT).setParams(metaList);
        return repository.create(query);
    }

    @Override
    public long createLecture(Lecture lecture) throws RepositoryException {
        // Keys mirror the placeholders of LECTURE_INSERT; timestamps and status are not passed
        // because the SQL sets them to now() and 1.
        Map<String, Object> params = new HashMap<>();
        params.put("name", lecture.getName());
        params.put("description", lecture.getDescription());
        params.put("codingLanguage", lecture.getCodingLanguage());
        params.put("blocklyMeta", lecture.blocklyBlockIdsToString());
        params.put("createdBy", lecture.getCreatedBy());
        params.put("updatedBy", lecture.getUpdatedBy());

        Query query = Query.of(LECTURE_INSERT).setParams(params);
        return repository.create(query);
    }
}
