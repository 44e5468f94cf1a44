/*
 * Activity with no content view that finishes itself as soon as its AppPresenterBase view model
 * emits a result, resetting the view model on every resume. finish removes the task without an
 * exit animation, as in the authorization activity.
 */
package com.quanorix.ems.applock.gui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.AppPresenterBase;
import androidx.lifecycle.ViewModelProviders;

public class AppLockSupportActivity extends AppCompatActivity {

    public static Intent createIntent(@NonNull Context context) {
        // addFlags keeps any flags already on the intent while adding new task, single top and no
        // animation.
        return new Intent(context, AppLockSupportActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
    }

    public AppPresenterBase viewModel;

    @Override
    public void finish() {
        overridePendingTransition(0, 0);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            super.finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(AppPresenterBase.class);
        // The observer is tied to this activity's lifecycle, so results are delivered only while
        // it is started.
        viewModel.getResult().observe(this, this::onViewModelResult);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        viewModel.reset();
    }

    /**
     * The emitted value carries no data; any emission closes the activity.
     */
    public final void onViewModelResult(Void data) {
        finish();
    }
}
