package com.quanorix.commontools.core.module.modules.analytics;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Name under which a page or event class is tracked; AnalyticsTracker reads it at run time.
 * "DONT_TRACK" turns tracking off for the class.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AnalyticsName {
    String value();
}
