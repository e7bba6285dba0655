/*
 * Builds a User from one USR_USER_MASTER row, copying text columns through the builder and then
 * parsing STATUS and ID from their string forms.
 */
package com.syvavio.user.dao.mapper;

import com.syvavio.user.dao.entity.User;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;

@Component
public class UserMapper implements RowMapper<User> {
    @Override
    public User mapRow(ResultSet resultSet, int i) throws SQLException {
        User user = User.builder()
                .password(resultSet.getString("PASSWORD"))
                .contactNumber(resultSet.getString("CONTACT_NUMBER"))
                .role(resultSet.getString("ROLE"))
                .firstName(resultSet.getString("FIRST_NAME"))
                .lastName(resultSet.getString("LAST_NAME"))
                .dialCode(resultSet.getString("DIAL_CODE"))
                .emailId(resultSet.getString("EMAIL_ID"))
                .build();
        // STATUS and ID are parsed from strings, so a null or non-numeric value in either fails
        // with NumberFormatException instead of mapping to null.
        user.setStatus(Integer.valueOf(resultSet.getString("STATUS")));
        user.setId(Long.valueOf(resultSet.getString("ID")));
        return user;
    }
}
