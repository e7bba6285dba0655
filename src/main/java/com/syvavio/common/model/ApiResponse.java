/*
 * Wraps a route's result in a single data field, which ApiTestBase.data unwraps.
 */
package com.syvavio.common.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * The body of every answer: what the route gives back, under data.
 */
@Getter
@AllArgsConstructor
public class ApiResponse<T> {
    private T data;
}
