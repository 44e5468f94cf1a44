/*
 * Base activity that postpones its real creation until a view model reports that loading has
 * finished, and that can restart itself into a target activity. onCreate fetches the view model,
 * then registers a one-shot observer on its loading state plus a listener; the first loading value
 * runs onCreateAsync only when it is true. If the view model calls the listener, the activity
 * stores the given value, stops listening and restarts into getTargetActivity with its current
 * extras. The stored value is set once the activity is destroyed. New intents wait for the loading
 * state in the same way.
 */
package com.quanorix.guipages.initializers;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import unnamed.AppComponentRegistry;
import unnamed.InitLoader;
import unnamed.Logger3;
import unnamed.PurchaseViewModel;
import unnamed.ResourcesHelper;
import unnamed.ConfigValue;
import unnamed.SettingsValue;
import unnamed.ValueCallback;
import unnamed.ViewModelProviders;

public abstract class AsyncActivity extends AppCompatActivity {
    public ValueCallback<Boolean> createdObserver;

    public ValueCallback<Boolean> newIntentObserver;

    public PurchaseViewModel viewModel;

    public InitLoader.Listener dispatchListener;

    /**
     * Set by handleReady, then fired once from onDestroy and cleared.
     */
    public SettingsValue<ConfigValue> pendingCallback;

    private void handleReady(SettingsValue delegate) {
        pendingCallback = delegate;

        viewModel.removeListener(dispatchListener);

        // Keeps the original extras so the restarted activity sees the same input.
        restartWith(createRestartIntent());
    }

    public Intent createRestartIntent() {
        final Intent intent = new Intent(getApplicationContext(), getTargetActivity());

        if ((getIntent() != null) && (getIntent().getExtras() != null)) {
            intent.putExtras(getIntent().getExtras());
        }

        return intent;
    }

    public final void observeCreation(@Nullable final Bundle savedInstanceState) {
        // The observer is stored in a field so it can remove itself on the first value; a first
        // value of false or null means onCreateAsync never runs for this creation.
        viewModel.getLoadingState().observe(this, createdObserver = new ValueCallback<Boolean>() {
            @Override public void onResult(Boolean result) {
                viewModel.getLoadingState().removeObserver(createdObserver);

                if ((result != null) && result) {
                    try {
                        onCreateAsync(savedInstanceState);
                    } catch (Throwable ex) {
                        Logger3.error(getClass(), ex);
                    }
                }
            }
        });

        // The method reference is kept in a field so handleReady and onDestroy remove the same
        // listener instance.
        viewModel.addListener(dispatchListener = this::handleReady);
    }

    public boolean isReady() {
        // A loading state that has no value yet counts as not ready.
        return (viewModel.getLoadingState().getValue() != null) ? viewModel.getLoadingState().getValue() : false;
    }

    public void invokePendingCallback() {
        if (pendingCallback != null) {
            pendingCallback.set(ConfigValue.INSTANCE);
            pendingCallback = null;
        }
    }

    public void restartWith(Intent intent) {
        overridePendingTransition(0 /*don't animate*/, 0);

        // Finishes first; the new activity is started only while this one is at least STARTED,
        // otherwise the call just closes it.
        finish();

        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);

            overridePendingTransition(0 /*don't animate*/, 0);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state is dropped while the init loader has not finished loading, so the activity
        // is recreated without it.
        if (!AppComponentRegistry.getInstance().getInitLoader().isLoaded()) {
            savedInstanceState = null;
        }

        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.ofActivity(this).get(PurchaseViewModel.class);
        // The view model must be assigned before observeCreation, which uses it.
        observeCreation(savedInstanceState);
    }

    @CallSuper
    public void onCreateAsync(@Nullable Bundle savedInstanceState) {
        // Resources are reapplied only on API level 25 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            ViewModelProviders.ofActivity(this).get(ResourcesHelper.class).applyResources(getResources());
        }
    }

    @Override
    public void onDestroy() {
        if (dispatchListener != null) {
            // Removing the listener here means handleReady can no longer run for a destroyed
            // activity.
            viewModel.removeListener(dispatchListener);
        }

        super.onDestroy();

        // Runs after super.onDestroy, so the pending value is set only once this activity has been
        // torn down.
        invokePendingCallback();
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        viewModel.getLoadingState().observe(this, newIntentObserver = new ValueCallback<Boolean>() {
            @Override public void onResult(Boolean result) {
                // Unlike creation, onNewIntentAsync runs on the first value, whatever that value
                // is.
                viewModel.getLoadingState().removeObserver(newIntentObserver);

                try {
                    onNewIntentAsync(intent);
                } catch (Throwable ex) {
                    Logger3.error(getClass(), ex);

                    // On failure the activity restarts into the target without the intent's
                    // extras.
                    restartWith(new Intent(getApplicationContext(), getTargetActivity()));
                }
            }
        });
    }

    @CallSuper
    public void onNewIntentAsync(Intent intent) {
    }

    public abstract Class<? extends AsyncActivity> getTargetActivity();
}
