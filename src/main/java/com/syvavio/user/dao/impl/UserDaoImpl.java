/*
 * Reads and writes rows of USR_USER_MASTER through the masterRepository bean, pairing each
 * UserQuery statement with a map whose keys match its named placeholders. Finders hand each row to
 * UserMapper. create copies every field from the given User, including the audit values, while
 * update changes only the status of the row with the given id.
 */
package com.syvavio.user.dao.impl;

import com.syvavio.repository.Repository;
import com.syvavio.repository.exception.RepositoryException;
import com.syvavio.repository.query.FinderQuery;
import com.syvavio.repository.query.Query;
import com.syvavio.user.dao.UserDao;
import com.syvavio.user.dao.entity.User;
import com.syvavio.user.dao.mapper.UserMapper;
import com.syvavio.user.dao.query.UserQuery;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class UserDaoImpl implements UserDao {
    @Autowired @Qualifier("masterRepository")
    private Repository repository;
    @Autowired
    private UserMapper userMapper;

    @Override
    public Collection<User> findByContactNumberOrEmailId(String contactNumber, String emailId) throws RepositoryException {
        Map<String, Object> params = new HashMap<>();
        params.put("CONTACT", contactNumber);
        params.put("EMAIL_ID", emailId);
        FinderQuery<User> query = FinderQuery.of(UserQuery.FIND_BY_CONTACT_OR_EMAIL, this.userMapper).setParams(params);
        // The query matches on either value, so a contact held by one user and an email held by
        // another return two users, and the result is empty only when neither matches.
        return this.repository.find(query);
    }

    @Override
    public User findByContactNumber(String contactNumber) throws RepositoryException {
        Map<String, Object> params = new HashMap<>();
        params.put("CONTACT", contactNumber);
        FinderQuery<User> query = FinderQuery.of(UserQuery.FIND_BY_CONTACT, this.userMapper).setParams(params);
        // Returns the first non-null user for the contact, or null when no row matches; any
        // further matches are dropped.
        return this.repository.find(query).stream().filter(Objects::nonNull).findFirst().orElse(null);
    }

    @Override
    public Collection<User> findByIds(Collection<Long> ids) throws RepositoryException {
        // The whole collection is bound under the single IDS key, which fills the IN (:IDS) list
        // in the query.
        FinderQuery<User> query = FinderQuery.of(UserQuery.FIND_BY_IDS, this.userMapper).setParams(Collections.singletonMap("IDS", ids));
        return this.repository.find(query);
    }

    @Override
    public long create(User user) throws RepositoryException {
        Map<String, Object> params = new HashMap<>();
        params.put("FIRST_NAME", user.getFirstName());
        params.put("LAST_NAME", user.getLastName());
        params.put("PASSWORD", user.getPassword());
        params.put("CONTACT_NUMBER", user.getContactNumber());
        params.put("ROLE", user.getRole());
        params.put("STATUS", user.getStatus());
        params.put("DIAL_CODE", user.getDialCode());
        params.put("EMAIL_ID", user.getEmailId());
        // Unlike student creation, the audit timestamps and ids come from the User object, so any
        // the caller has not set are bound as null.
        params.put("CREATED_AT", user.getCreatedAt());
        params.put("CREATED_BY", user.getCreatedBy());
        params.put("UPDATED_AT", user.getUpdatedAt());
        params.put("UPDATED_BY", user.getUpdatedBy());
        Query query = Query.of(UserQuery.INSERT).setParams(params);
        return this.repository.create(query);
    }

    @Override
    public long update(User user) throws RepositoryException {
        Map<String, Object> params = new HashMap<>();
        params.put("ID", user.getId());
        // Only ID and STATUS are bound, so other changes on the User are ignored; the long
        // returned is whatever the repository's update gives back.
        params.put("STATUS", user.getStatus());
        Query query =  Query.of(UserQuery.UPDATE).setParams(params);
        return this.repository.update(query);
    }
}
