/*
 * Saves and finds student records through the repository bean qualified as masterRepository. Each
 * method builds a map whose keys match the named placeholders in the StudentQuery statements.
 * Inserts fill the audit columns from the caller's user id, and lookups turn rows into Student
 * objects through StudentMapper.
 */
package com.syvavio.user.dao.impl;

import com.syvavio.repository.Repository;
import com.syvavio.repository.exception.RepositoryException;
import com.syvavio.repository.query.FinderQuery;
import com.syvavio.repository.query.Query;
import com.syvavio.user.dao.StudentDao;
import com.syvavio.user.dao.entity.Student;
import com.syvavio.user.dao.mapper.StudentMapper;
import com.syvavio.user.dao.query.StudentQuery;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class StudentDaoImpl implements StudentDao {
    @Autowired @Qualifier("masterRepository")
    private Repository repository;
    @Autowired
    private StudentMapper studentMapper;
    @Override
    public long create(Student student , long userId) throws RepositoryException {
        Map<String , Object> params = new HashMap<>();
        params.put("PARENT_EMAIL_ID" , student.getParentEmailId());
        params.put("PARENT_NAME" , student.getParentName());
        params.put("PARENT_CONTACT" , student.getParentContact());
        params.put("STANDARD" , student.getStandard());
        params.put("LAPTOP_PRESENT" , student.getLaptopPresent());
        // The same userId fills USER_ID, CREATED_BY and UPDATED_BY, so the new student row is both
        // linked to and recorded as made by that user.
        params.put("USER_ID" , userId);
        // CREATED_AT and UPDATED_AT come from two separate now() calls, so the two stored times
        // can differ slightly.
        params.put("CREATED_AT" , LocalDateTime.now());
        params.put("CREATED_BY" , userId);
        params.put("UPDATED_AT" , LocalDateTime.now());
        params.put("UPDATED_BY" , userId);
        Query query = Query.of(StudentQuery.INSERT).setParams(params);
        return this.repository.create(query);
    }

    @Override
    public Student findByParentContact(String contactNumber) throws RepositoryException {
        Map<String , Object> params = new HashMap<>();
        params.put("CONTACT" , contactNumber);
        FinderQuery<Student> query = FinderQuery.of(StudentQuery.FIND_BY_CONTACT , this.studentMapper).setParams(params);
        // Only the first non-null mapped row is returned, so if several students share the contact
        // the rest are dropped, and no match gives null rather than an exception.
        return this.repository.find(query).stream().filter(Objects::nonNull).findFirst().orElse(null);
    }
}
