/*
 * Launches an Intent or an IntentSender taken from the extras for a result. It then passes that
 * result to the event bus as an ActivityResult under ACTIVITY_RESULT_SETTING and finishes.
 * onSaveInstanceState always stores "SERVICE_KILLED", so a recreated instance sets serviceKilled
 * and does not launch again; it only waits for the result of the launch it made before. Results
 * are handled only after the init loader has loaded.
 */
package com.quanorix.commongui.gui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import unnamed.ActivityResult;
import unnamed.AppComponentRegistry;
import unnamed.EventBus3;
import unnamed.Logger3;
import unnamed.PreferenceKeys2;

/**
 * Activity for handling result from external activities inside a service via
 * {@link #startActivityForResult(Intent, int) startActivityForResult()}.
 */
public class ServiceActivity extends Activity {
    /**
     * True if this activity is killed and recreated by Android.
     */
    public boolean serviceKilled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponentRegistry.getInstance().initialize(this);

        // True whenever saved state exists, because onSaveInstanceState always writes this key.
        serviceKilled =
                savedInstanceState != null
                        && savedInstanceState.containsKey("SERVICE_KILLED");
        onNewIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Without a request code, or after recreation, nothing is launched. The request code
        // defaults to -1.
        if (intent.hasExtra("EXTERNAL_INTENT_REQUEST_CODE") && !serviceKilled) {
            try {
                if (intent.hasExtra("EXTERNAL_INTENT")) {
                    Intent nextIntent = intent.getParcelableExtra("EXTERNAL_INTENT");
                    // A refused target throws SecurityException, which the catch below turns into
                    // a cancelled result.
                    if (!isLaunchable(nextIntent)) {
                        throw new SecurityException("Target activity is not exported");
                    }
                    int requestCode =
                            intent.getIntExtra("EXTERNAL_INTENT_REQUEST_CODE", -1);
                    startActivityForResult(nextIntent, requestCode);
                } else if (intent.hasExtra("EXTERNAL_INTENT_SENDER")) {
                    IntentSender exported = intent.getParcelableExtra("EXTERNAL_INTENT_SENDER");
                    int requestCode =
                            intent.getIntExtra("EXTERNAL_INTENT_REQUEST_CODE", -1);
                    // Uses an empty fill-in intent, no flag changes and no extra flags.
                    startIntentSenderForResult(
                            exported, requestCode,
                            new Intent(),
                            0, 0, 0);
                }
            } catch (Exception e) {
                // A failure in either launch is reported as RESULT_CANCELED with null data. That
                // goes through onActivityResult and so also finishes the activity.
                Logger3.logException(
                        ServiceActivity.class, "${1004}", e);
                onActivityResult(
                        intent.getIntExtra("EXTERNAL_INTENT_REQUEST_CODE", -1),
                        RESULT_CANCELED, null);
            }
        }
    }

    private boolean isLaunchable(Intent target) {
        // Allows the target when it does not resolve, is exported, or belongs to another package.
        // For example, an unexported activity of this package returns false and is refused.
        ActivityInfo info = target.resolveActivityInfo(getPackageManager(), 0);
        return info == null || info.exported || !getPackageName().equals(info.packageName);
    }

    /**
     * The result is deferred until the init loader has loaded, so the bus receives it only after
     * the app has initialized.
     */
    @Override
    public void onActivityResult(
            final int requestCode,
            final int resultCode,
            final Intent data) {
        // Handle the result through the scheduler queue
        AppComponentRegistry.getInstance().getInitLoader().runWhenLoaded(() ->
                handleResult(requestCode, resultCode, data)
        );
    }

    /* handle result code of child activity */
    private void handleResult(
            final int requestCode,
            final int resultCode,
            final Intent data) {
        // Executes the result on the bus, then clears the flag and finishes.
        EventBus3.executeWithParams(
                PreferenceKeys2.ACTIVITY_RESULT_SETTING,
                new ActivityResult(
                        requestCode,
                        resultCode,
                        data));

        resetAndFinish();
    }

    public final void resetAndFinish() {
        // Clears the recreation flag before finishing.
        serviceKilled = false;
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("SERVICE_KILLED", true);
        super.onSaveInstanceState(outState);
    }
}
