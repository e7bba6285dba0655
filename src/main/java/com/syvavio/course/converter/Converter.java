/*
 * Generic interface over two type parameters that declares no methods.
 */
package com.syvavio.course.converter;

public interface Converter<E, M> {

}
