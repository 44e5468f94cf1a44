package com.quanorix.ems.antitheft.core.handlerannotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a handler that runs only in premium mode. Read at run time by
 * PortalModeAnnotationResolver, which turns it into a PremiumService "PREMIUM" condition.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PremiumMode {
}
