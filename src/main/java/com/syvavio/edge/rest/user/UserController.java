/*
 * Exposes sign-in and sign-out as JSON POST routes that pass the request body straight to
 * UserService. Each route wraps the service's answer in ApiResponse.
 */
package com.syvavio.edge.rest.user;

import com.syvavio.common.model.ApiResponse;
import com.syvavio.user.model.AuthDTO;
import com.syvavio.user.model.TokenResponseDTO;
import com.syvavio.user.service.UserService;

import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Endpoints under /user. userName is the contact number or the email id.
 */
@RestController
@RequestMapping("/user")
public class UserController {

    @Autowired
    private UserService userService;

    /**
     * Exceptions from login propagate to Spring's handling, so a UserException answers 400.
     */
    @PostMapping(path = "/login", consumes = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation("Logs the user in and answers a token")
    private ApiResponse<TokenResponseDTO> login(@RequestBody AuthDTO authDTO) throws Exception {
        return new ApiResponse<>(userService.login(authDTO));
    }

    /**
     * The raw ApiResponse carries whatever UserService.logout returns under data.
     */
    @PostMapping(path = "/logout", consumes = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation("Logs the user out; the token is refused afterwards")
    private ApiResponse logout(@RequestBody AuthDTO authDTO) throws Exception {
        return new ApiResponse<>(userService.logout(authDTO));
    }
}
