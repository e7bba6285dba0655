/*
 * Declares a course service contract that has no methods.
 */
package com.syvavio.course.service;

public interface CourseService {
}
