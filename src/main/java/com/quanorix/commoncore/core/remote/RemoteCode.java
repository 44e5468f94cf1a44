package com.quanorix.commoncore.core.remote;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import unnamed.RemoteCodeValue;

/**
 * Annotation for a field that holds a remote code.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface RemoteCode {
    RemoteCodeValue value();
}
