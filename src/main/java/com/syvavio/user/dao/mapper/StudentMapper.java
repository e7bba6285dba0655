/*
 * Turns one USR_STUDENT_MASTER result row into a Student by reading every column as a string and
 * parsing the numeric ones itself.
 */
package com.syvavio.user.dao.mapper;

import com.syvavio.user.dao.entity.Student;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;

@Service
public class StudentMapper implements RowMapper<Student> {
    @Override
    public Student mapRow(ResultSet resultSet, int i) throws SQLException {
        Student student = Student.builder()
                .parentName(resultSet.getString("PARENT_NAME"))
                .parentContact(resultSet.getString("PARENT_CONTACT"))
                .standard(resultSet.getString("STANDARD"))
                .laptopPresent(Byte.parseByte(resultSet.getString("LAPTOP_PRESENT")))
                .userId(Integer.valueOf(resultSet.getString("USER_ID")))
                .build();
        student.setId(Long.parseLong(resultSet.getString("ID")));
        return student;
    }
}
