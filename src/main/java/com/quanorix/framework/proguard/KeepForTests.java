package com.quanorix.framework.proguard;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a declaration that only tests reach, so that the shrinker keeps it.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface KeepForTests {
}
