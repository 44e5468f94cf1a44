/*
 * Subclasses the common app health storage without adding behavior; registerEvents only calls the
 * parent implementation.
 */
package com.quanorix.ems.apphealth;

import android.content.Context;

import com.quanorix.commoncore.core.apphealth.AppHealthStorage;

public class EmsAppHealthStorage extends AppHealthStorage {
    public EmsAppHealthStorage(Context ctx) {
        super(ctx);
    }

    @Override
    public void registerEvents() {
        super.registerEvents();
    }
}
