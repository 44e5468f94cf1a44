package com.quanorix.framework.proguard;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a declaration that the shrinker must keep under its name. Kept at run time:
 * Preference checks it on enum constants by reflection.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Keep {
}
