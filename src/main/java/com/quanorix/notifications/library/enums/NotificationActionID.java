package com.quanorix.notifications.library.enums;

/**
 * What the user (or a notification center) did with a notification: a tap on it, a tap on one of
 * its buttons, closing or hiding it, or showing it. Intents carry it as a serializable extra.
 */
public enum NotificationActionID {
    DISPLAY,
    CLICK,
    ACCEPT,
    ALLOW,
    DETAIL,
    REVIEW,
    HIDE,
    CLOSE
}
