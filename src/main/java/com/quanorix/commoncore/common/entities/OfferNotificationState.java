package com.quanorix.commoncore.common.entities;

import com.quanorix.framework.proguard.NotObfuscable;

/**
 * Where the current offer notification stands: none, ready to be shown, shown, or dismissed by
 * the user. Stored in settings, so the constant names are kept.
 */
@NotObfuscable
public enum OfferNotificationState {
    NONE,
    READY,
    DISPLAYED,
    DISMISSED
}
