package com.quanorix.ems.gui;

import android.app.AliasActivity;

/**
 * The name of the launcher entry of {@link MainActivity}: the manifest declares it as an
 * activity-alias, and SafeLauncherController switches the component on and off by this name.
 */
public class MainActivityAlias extends AliasActivity {
}
