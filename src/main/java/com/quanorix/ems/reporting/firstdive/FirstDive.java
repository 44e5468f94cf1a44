package com.quanorix.ems.reporting.firstdive;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a page for first-dive tracking: PageCommonFragment reads it at run time when an annotated
 * page is first created and reports the page under this name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface FirstDive {
    String value();
}
