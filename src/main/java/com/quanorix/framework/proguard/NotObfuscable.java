package com.quanorix.framework.proguard;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a declaration whose names must not be obfuscated. Kept at run time:
 * Preference checks it on enum types by reflection.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NotObfuscable {
}
