/*
 * REST endpoint that returns the signed-in student's current or next lecture wrapped in an
 * ApiResponse, taking the student identity from the security context rather than from request
 * parameters.
 */
package com.syvavio.edge.rest.course;

import com.syvavio.common.entity.Principal;
import com.syvavio.common.model.ApiResponse;
import com.syvavio.course.dto.StudentLectureScheduleDTO;
import com.syvavio.course.service.StudentLectureScheduleService;
import com.syvavio.repository.exception.RepositoryException;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.text.ParseException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/schedule")
public class StudentLectureScheduleController {

    @Autowired
    private StudentLectureScheduleService studentLectureScheduleService;

    @GetMapping(path = "/lecture", produces = "application/json")
    @ApiOperation(value = "Fetches the Student's current lecture")
    @ApiImplicitParam(name = "Authorization", value = "Access Token", required = true, allowEmptyValue = false, paramType = "header", dataTypeClass = String.class, example = "Bearer access_token")
    private ApiResponse<StudentLectureScheduleDTO> getStudentLecture() throws ParseException, RepositoryException {
        // The authentication object is cast directly to Principal so the service can read its
        // UserDTO reference id as the student id.
        Principal user = (Principal) SecurityContextHolder.getContext().getAuthentication();
        // Whatever the service returns, including null when no lecture qualifies, is handed to
        // ApiResponse as is.
        return new ApiResponse<>(studentLectureScheduleService.getStudentLecture(user));
    }

}
