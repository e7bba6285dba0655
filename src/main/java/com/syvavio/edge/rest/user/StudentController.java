/*
 * Exposes student endpoints under /student: registration, fetching the caller's current lecture,
 * and a two-step OTP flow in which triggerOtp asks the service to issue an OTP and validateOtp
 * exchanges a submitted OTP for a TokenResponseDTO. Each handler hands its request body or
 * principal straight to StudentService and wraps what comes back in an ApiResponse. Any exception
 * the service throws propagates out of the handler unchanged.
 */
package com.syvavio.edge.rest.user;

import com.syvavio.common.entity.Principal;
import com.syvavio.common.exception.PlatformException;
import com.syvavio.common.model.ApiResponse;
import com.syvavio.repository.exception.RepositoryException;
import com.syvavio.user.dao.entity.Student;
import com.syvavio.user.model.OtpDTO;
import com.syvavio.user.model.StudentLectureScheduleDTO;
import com.syvavio.user.model.TokenResponseDTO;
import com.syvavio.user.service.StudentService;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.text.ParseException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/student")
public class StudentController {

    /**
     * Field-injected; every handler delegates to it and holds no state of its own.
     */
    @Autowired
    private StudentService studentService;

    /**
     * Binds the JSON body directly onto the Student entity, so transient fields such as password
     * arrive through it. The response carries only a fixed message, not the new record's key.
     */
    @PostMapping(path = "/register", consumes = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation("Register's a student")
    private ApiResponse createStudent(@RequestBody Student student) throws Exception {
        studentService.createStudent(student);
        return new ApiResponse("Account registered successfully");
    }

    /**
     * The Principal argument is resolved by the framework for the caller. The Authorization header
     * below is only documented for Swagger and is not read in this method.
     */
    @GetMapping(path = "/lecture",produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation("Fetches the Student's current lecture")
    @ApiImplicitParam(name = "Authorization", value = "Access Token", required = true, allowEmptyValue = false, paramType = "header", dataTypeClass = String.class, example = "Bearer access_token")
    private StudentLectureScheduleDTO getStudentLecture(Principal user) throws ParseException {
        return studentService.getStudentLecture(user);
    }

    /**
     * Returns the service's token response wrapped in an ApiResponse. Checked exceptions from
     * parsing, IO, class loading, platform and repository layers are declared and left to the
     * caller's error handling.
     */
    @PostMapping(path = "/validateOtp",consumes = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation("Validate the otp of the user")
    private ApiResponse<TokenResponseDTO> validateOtp(@RequestBody OtpDTO otpDTO) throws ParseException, IOException, ClassNotFoundException, PlatformException, RepositoryException {
        TokenResponseDTO tokenResponseDTO =studentService.validateOtp(otpDTO);
        return new ApiResponse<>(tokenResponseDTO);
    }

    /**
     * Takes the same OtpDTO shape as validateOtp, so clients send one body type to both steps.
     */
    @PostMapping(path = "/triggerOtp", consumes = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation("Triggers the otp for the user contactNumber,NOTE: Field otp to be ignored")
    private ApiResponse triggerOtp(@RequestBody OtpDTO otpDTO) throws ParseException, IOException, ClassNotFoundException, PlatformException, RepositoryException {
        studentService.triggerOtp(otpDTO);
        return new ApiResponse<>("Otp Triggered successfully");
    }

}
