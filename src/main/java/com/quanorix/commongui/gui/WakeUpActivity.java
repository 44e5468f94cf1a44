package com.quanorix.commongui.gui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started by CoreService when the app's task is removed from the recent apps. It shows nothing
 * and finishes at once: starting it brings the process back to the foreground.
 */
public class WakeUpActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
