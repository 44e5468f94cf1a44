/*
 * Runtime-visible method annotation carrying a key, a type and a list of accepted values; unset
 * members default to an empty string, UnspecifiedType and an empty array.
 */
package com.quanorix.framework.commands;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import unnamed.UnspecifiedType;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface HandlerCondition$Simple {

	String key() default "";

	Class<?> type() default UnspecifiedType.class;

	String[] anyOf() default {};
}
