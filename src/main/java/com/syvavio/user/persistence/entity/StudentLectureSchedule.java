/*
 * Maps one student's lecture booking onto the USR_StudentLectureSchedule table through JPA,
 * storing the teacher, lecture name, meeting link and a start and end time.
 */
package com.syvavio.user.persistence.entity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;

@Builder
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name="USR_StudentLectureSchedule")
public class StudentLectureSchedule extends BaseEntityID {
	
	private Long studentId;
	private Integer teacherId;
	/**
	 * The teacher's name is kept in each row beside teacherId rather than looked up.
	 */
	private String teacherName;
	private String lectureName;
	private Date lectureStartTime;
	private Date lectureEndTime;
	private String lectureMeetUrl;
	public Long getStudentId() {
		return studentId;
	}
	public Integer getTeacherId() {
		return teacherId;
	}
	public String getTeacherName() {
		return teacherName;
	}
	public String getLectureName() {
		return lectureName;
	}
	public Date getLectureStartTime() {
		return lectureStartTime;
	}
	public Date getLectureEndTime() {
		return lectureEndTime;
	}
	public String getLectureMeetUrl() {
		return lectureMeetUrl;
	}
	public void setStudentId(Long studentId) {
		this.studentId = studentId;
	}
	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}
	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
	public void setLectureName(String lectureName) {
		this.lectureName = lectureName;
	}
	public void setLectureStartTime(Date lectureStartTime) {
		this.lectureStartTime = lectureStartTime;
	}
	public void setLectureEndTime(Date lectureEndTime) {
		this.lectureEndTime = lectureEndTime;
	}
	public void setLectureMeetUrl(String lectureMeetUrl) {
		this.lectureMeetUrl = lectureMeetUrl;
	}

}
