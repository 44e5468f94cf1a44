package com.quanorix.framework.proguard;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a declaration whose name must survive obfuscation (it is looked up by name).
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface KeepName {
}
