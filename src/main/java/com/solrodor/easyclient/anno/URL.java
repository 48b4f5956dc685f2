/*
 * Runtime-retained method annotation holding one required string, readable by reflection on the
 * annotated method.
 */
package com.solrodor.easyclient.anno;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface URL {
    String value();
}
