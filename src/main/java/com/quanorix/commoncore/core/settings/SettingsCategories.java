package com.quanorix.commoncore.core.settings;

import com.quanorix.framework.proguard.NotObfuscable;

/**
 * All instances have a technical name.
 */
@NotObfuscable
public enum SettingsCategories {
    /** Name of the antivirus settings section */
    ANTIVIRUS("antivirus"),

    /** Name of the antispam settings section */
    ANTISPAM("antispam"),

    /** Name of the settings section */
    SETTINGS("settings"),

    /** Name of the app control settings section */
    APP_CONTROL("appcontrol"),

    /** Name of the antiphishing settings section */
    ANTIPHISHING("antiphishing"),

    /** Name of the antitheft settings section */
    ANTITHEFT("antitheft"),

    /**Name of the device management settings section */
    DEVICE_MANAGEMENT("devicemanagement");

    private String m_name;

    private SettingsCategories(String name) {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    public static SettingsCategories getCategory(String name) {
        for (SettingsCategories item : SettingsCategories.values()) {
            if (item.getName().equals(name)) {
                return item;
            }
        }
        return null;
    }
}
