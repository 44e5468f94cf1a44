package com.quanorix.ems.antitheft.core.handlerannotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a handler that runs only while the device is connected to the anti-theft portal. Read at
 * run time by PortalModeAnnotationResolver, which turns it into a PremiumService "PORTAL_ACTIVE"
 * condition.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PortalActive {
}
