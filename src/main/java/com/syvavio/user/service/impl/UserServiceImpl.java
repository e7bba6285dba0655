/*
 * Password sessions and user creation. login and logout both re-check credentials through
 * validateUserCredentials, then work on two Redis entries per user: token to UserDTO, and contact
 * number to token. login deletes any pair left by an earlier session before writing a new one, so
 * through this path a user holds one token at a time. createUser refuses a duplicate contact
 * number or email before storing a bcrypt hash.
 */
package com.syvavio.user.service.impl;

import com.syvavio.common.entity.UserDTO;
import com.syvavio.common.exception.PlatformException;
import com.syvavio.repository.exception.RepositoryException;
import com.syvavio.user.dao.UserDao;
import com.syvavio.user.dao.entity.User;
import com.syvavio.user.exception.ErrorCode;
import com.syvavio.user.exception.UserException;
import com.syvavio.user.model.AuthDTO;
import com.syvavio.user.model.TokenResponseDTO;
import com.syvavio.user.redis.DefaultRedisService;
import com.syvavio.user.service.UserService;
import com.syvavio.user.service.roles.RoleHandler;
import com.syvavio.user.service.roles.RoleStrategy;
import com.syvavio.common.utils.CommonFunctions;

import java.util.Collection;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserServiceImpl implements UserService {

    private static final Logger log = LoggerFactory.getLogger(UserServiceImpl.class);

    @Autowired
    private DefaultRedisService<Object> redisService;
    @Autowired
    private RoleStrategy roleStrategy;
    @Autowired
    private UserDao userDao;


    @Override
    public TokenResponseDTO login(AuthDTO authDTO) throws Exception {
        User user = this.validateUserCredentials(authDTO);
        // The token was stored with setValue, so getValue deserializes it back to a String; null
        // means there is no earlier session.
        String previousToken = (String) redisService.getValue(user.getContactNumber());
        if (Objects.nonNull(previousToken)) {
            redisService.delete(previousToken);
            redisService.delete(user.getContactNumber());
        }
        // The role handler decides what the DTO carries; the status is copied in afterwards from
        // the user row.
        RoleHandler roleHandler = roleStrategy.getHandler(user.getRole());
        UserDTO userDTO = roleHandler.buildUserDTO(user);
        userDTO.setStatus(user.getStatus());
        String token = CommonFunctions.generateToken();
        // Neither entry has an expiry; both last until a later login or logout deletes them.
        redisService.setValue(token, userDTO);
        redisService.setValue(user.getContactNumber(), token);
        return TokenResponseDTO.builder().token(token).name(userDTO.getName()).status(user.getStatus()).
                contactNumber(userDTO.getContactNumber()).role(userDTO.getRole()).build();

    }

    @Override
    public Object logout(AuthDTO authDTO) throws Exception {
        User user = this.validateUserCredentials(authDTO);
        // Logout needs the password as well as the username; the token found by contact number is
        // deleted together with its lookup entry.
        String token = (String) redisService.getValue(user.getContactNumber());
        redisService.delete(token);
        redisService.delete(user.getContactNumber());
        return "Principal Logged Out Successfully";
    }

    @Override
    @Transactional
    public User createUser(UserDTO userDTO) throws PlatformException, RepositoryException {
        // A match on either the contact number or the email rejects the request.
        Collection<User> existingUser = userDao.findByContactNumberOrEmailId(userDTO.getContactNumber(),
                userDTO.getEmailId());
        if (!CollectionUtils.isEmpty(existingUser)) {
            throw new UserException(ErrorCode.BAD_REQUEST, new String[]{"User Already exists"});
        }
        log.info("Found existing User for contactNumber:{}, emailId:{}", userDTO.getContactNumber(),
                userDTO.getEmailId());
        BCryptPasswordEncoder bCryptPasswordEncoder =
                new BCryptPasswordEncoder();
        // Only the bcrypt hash is stored; validateUserCredentials later checks passwords against
        // it with matches.
        String encodedPassword = bCryptPasswordEncoder.encode(userDTO.getPassword());
        User user = User.builder().contactNumber(userDTO.getContactNumber()).
                password(encodedPassword).firstName(userDTO.getName())
                .role(userDTO.getRole()).dialCode(userDTO.getDialCode())
                .emailId(userDTO.getEmailId()).build();
        user.setStatus(userDTO.getStatus());
        user.setCreatedBy(1L);
        user.setUpdatedBy(1L);
        // The id from the DAO is written back so that callers such as createStudent can link their
        // own rows to this user.
        long id = userDao.create(user);
        user.setId(id);
        return user;
    }

    @Override
    public Collection<User> findByIds(Collection<Long> ids) throws RepositoryException {
        return userDao.findByIds(ids);
    }

    /**
     * userName may be a contact number or an email. Only the first matching user's hash is
     * checked, and an unknown user and a wrong password give the same error.
     */
    private User validateUserCredentials(AuthDTO authDTO) throws Exception {
        String userName = authDTO.getUserName();
        String password = authDTO.getPassword();
        BCryptPasswordEncoder bCryptPasswordEncoder =
                new BCryptPasswordEncoder();
        Collection<User> eddyTechUser = userDao.findByContactNumberOrEmailId(userName, userName);
        if (!CollectionUtils.isEmpty(eddyTechUser) && bCryptPasswordEncoder.matches(password,
                eddyTechUser.iterator().next().getPassword())) {
            return eddyTechUser.iterator().next();
        } else {
            throw new UserException(ErrorCode.BAD_REQUEST, new String[]{"Invalid User Credentials"});
        }
    }
}
