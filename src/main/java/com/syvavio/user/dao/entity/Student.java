/*
 * Student entity mapped to the USR_STUDENT_MASTER table, with Lombok generating the builder, both
 * constructors, accessors and toString. Name, password and dial code are transient, so they travel
 * with requests but are not table columns. userId is excluded from JSON in both directions.
 */
package com.syvavio.user.dao.entity;

import com.syvavio.common.entity.StandardEntity;
import com.fasterxml.jackson.annotation.JsonIgnore;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Models the students details
 */
@Entity
@Table(name = "USR_STUDENT_MASTER")
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@ToString
public class Student extends StandardEntity {

    @Transient
    private String name;

    private String parentEmailId;

    private String parentName;

    private String parentContact;

    private String standard;

    private byte laptopPresent;

    @Transient
    private String password;

    @Transient
    private String dialCode;

    @JsonIgnore
    private Integer userId;
}
