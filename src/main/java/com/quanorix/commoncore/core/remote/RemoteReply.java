package com.quanorix.commoncore.core.remote;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import unnamed.UrlCheckResult;

/**
 * Annotation for a field that holds a remote reply.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface RemoteReply {
    UrlCheckResult value();
}
