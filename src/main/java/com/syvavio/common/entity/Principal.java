/*
 * Spring Security authentication token that also carries the user's numeric id and a UserDTO, so
 * code holding the token gets them together with the name.
 */
package com.syvavio.common.entity;

import java.io.Serializable;

import lombok.ToString;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;

/**
 * Wrapper class to hold the UserDetail with other Authorization classes
 */
@ToString
public class Principal extends UsernamePasswordAuthenticationToken implements Serializable {
    private final String userName;
    private long id;
    private UserDTO userDTO;

    /**
     * The two-argument parent constructor leaves the token unauthenticated.
     */
    public Principal(String userName, String password, long id, UserDTO userDTO) {
        super(userName, password);
        this.userName = userName;
        this.id = id;
        this.userDTO = userDTO;
    }

    /**
     * Returns the user name stored here rather than deriving it from the parent's principal.
     */
    @Override
    public String getName() {
        return this.userName;
    }

    public long getId() {
        return id;
    }

    public UserDTO getUserDTO() {
        return userDTO;
    }
}
