package com.quanorix.framework.proguard;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a declaration that the shrinker must not remove although nothing seems to call it
 * (it is created by reflection).
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface NotShrinkable {
}
