package com.quanorix.ems.connectedhome.core.common.entities;

import com.quanorix.framework.proguard.NotObfuscable;

/**
 * The kind of a device found on the home network, as the user or the scan sets it. The id is what
 * the pages put into their arguments and saved state. Stored by name in a preference
 * (AppSettings.connectedHomeMyDeviceCategory), so its names are kept (Preference checks it).
 */
@NotObfuscable
public enum Category {
    UNKNOWN(0),
    ROUTER(1),
    COMPUTER(2),
    PHONE(3),
    TABLET(4),
    TV(5),
    PRINTER(6),
    CAMERA(7),
    GAME_CONSOLE(8),
    STORAGE(9),
    SMART_DEVICE(10);

    private final int id;

    Category(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * The category with this id; an id that no category has gives UNKNOWN.
     */
    public static Category getById(int id) {
        for (Category category : values()) {
            if (category.id == id) {
                return category;
            }
        }
        return UNKNOWN;
    }
}
