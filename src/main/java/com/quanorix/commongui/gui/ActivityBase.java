package com.quanorix.commongui.gui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import unnamed.EventSubscriber;
import unnamed.EventBus3;

/**
 * Base activity that unregisters itself from the event bus when destroyed.
 */
public abstract class ActivityBase extends FragmentActivity implements EventSubscriber {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus3.unregisterListener(this);
        super.onDestroy();
    }

}
