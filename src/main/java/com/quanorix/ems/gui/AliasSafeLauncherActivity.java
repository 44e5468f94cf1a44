/*
 * Adds nothing to the platform AliasActivity, so it behaves just as that class does.
 */
package com.quanorix.ems.gui;

import android.app.AliasActivity;

public class AliasSafeLauncherActivity extends AliasActivity {
}
