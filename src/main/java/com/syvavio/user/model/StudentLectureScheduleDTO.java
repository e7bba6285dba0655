/*
 * Holds one lecture schedule entry as plain strings, keeping the time and the date as separate
 * text values with no format enforced here.
 */
package com.syvavio.user.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Unknown JSON properties are dropped during deserialization instead of causing an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class StudentLectureScheduleDTO {	
	
	public String getTeacherName() {
		return teacherName;
	}

	public String getLectureName() {
		return lectureName;
	}

	public String getLectureMeetUrl() {
		return lectureMeetUrl;
	}

	public String getLectureTime() {
		return lectureTime;
	}

	public String getLectureDate() {
		return lectureDate;
	}

	private String teacherName;
	
	private String lectureName;
	
	private String lectureMeetUrl;
	
	private String lectureTime;
	
	private String lectureDate;

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public void setLectureName(String lectureName) {
		this.lectureName = lectureName;
	}

	public void setLectureMeetUrl(String lectureMeetUrl) {
		this.lectureMeetUrl = lectureMeetUrl;
	}

	public void setLectureTime(String lectureTime) {
		this.lectureTime = lectureTime;
	}

	public void setLectureDate(String lectureDate) {
		this.lectureDate = lectureDate;
	}
}
