package com.syvavio.course.dao;

import com.syvavio.course.entity.BlocklyBlockMetadata;
import com.syvavio.course.entity.Lecture;
import com.syvavio.repository.exception.RepositoryException;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

/**
 * Lecture related DB operations declaration
 *
 */
public interface LectureDao {

    /** Function to get Lecture using lecture id
     * @throws RepositoryException
     */
    Optional<Lecture> getLectureById(long id) throws RepositoryException;

    /** Function to get the Lectures of the given ids
     * @throws RepositoryException
     */
    List<Lecture> getLectureByIds(Collection<Long> ids) throws RepositoryException;

    /** Function to get BlocklyBlockMetadata list using id list
     * @throws RepositoryException
     */
    List<BlocklyBlockMetadata> getBlocklyMetaById(List<Long> ids) throws RepositoryException;

    /** Function to bulk persist block meta information
     * @throws RepositoryException
     */
    long createBlocklyMetadata(List<BlocklyBlockMetadata> metaList) throws RepositoryException;

    /** Function to persist a lecture
     * @throws RepositoryException
     */
    long createLecture(Lecture lecture) throws RepositoryException;
}
