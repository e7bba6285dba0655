/*
 * Student-facing operations: registration, lookup of the current lecture for a logged-in
 * principal, and an OTP login in which triggerOtp sends a code that validateOtp exchanges for a
 * session token.
 */
package com.syvavio.user.service;

import com.syvavio.common.entity.Principal;
import com.syvavio.common.entity.UserDTO;
import com.syvavio.common.exception.PlatformException;
import com.syvavio.repository.exception.RepositoryException;
import com.syvavio.user.dao.entity.Student;
import com.syvavio.user.model.OtpDTO;
import com.syvavio.user.model.StudentLectureScheduleDTO;
import com.syvavio.user.model.TokenResponseDTO;

import java.io.IOException;

public interface StudentService {


    UserDTO createStudent(Student input) throws Exception;


    StudentLectureScheduleDTO getStudentLecture(Principal user);

    TokenResponseDTO validateOtp(OtpDTO otpDTO) throws IOException, ClassNotFoundException, PlatformException, RepositoryException;

    void triggerOtp(OtpDTO otpDTO) throws IOException, ClassNotFoundException, PlatformException, RepositoryException;
}
