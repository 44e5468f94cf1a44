package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Lifecycle callback that resolves one failed connection at a time on its activity: it starts the
 * error's resolution (or shows the error dialog) while the activity is started, keeps the pending
 * failure across recreation, and tells the subclass whether the error was resolved or not.
 * Request code 1 is the resolution activity, 2 the error dialog.
 */
public abstract class ResolutionLifecycleCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {
    /** True between onStart and onStop: a resolution is only started then. */
    public volatile boolean resolving;
    /** The failure being resolved, or null. */
    public final AtomicReference<ResponseHolder> pending = new AtomicReference<>(null);
    public final GoogleApiAvailability availability;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ResolutionLifecycleCallback(@NonNull LifecycleFragment fragment, @NonNull GoogleApiAvailability availability) {
        super(fragment);
        this.availability = availability;
    }

    /** The subclass is told of a failure that could not be resolved. */
    public abstract void onError(@NonNull ConnectionResult result, int clientId);

    /** The subclass is told that the pending failure was resolved. */
    public abstract void onErrorResolved();

    @NonNull
    public final LifecycleFragment getLifecycleFragment() {
        return this.mLifecycleFragment;
    }

    /** Starts resolving the failure unless another one is being resolved already. */
    public final void startResolution(@NonNull ConnectionResult result, int clientId) {
        ResponseHolder holder = new ResponseHolder(result, clientId);
        if (this.pending.compareAndSet(null, holder)) {
            this.handler.post(new ConnectionResolutionRunnable(this, holder));
        }
    }

    /** Drops the pending failure and reports it as not resolved. */
    public final void reportError(@NonNull ConnectionResult result, int clientId) {
        this.pending.set(null);
        onError(result, clientId);
    }

    /** Drops the pending failure and reports it as resolved. */
    public final void clearResolution() {
        this.pending.set(null);
        onErrorResolved();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        ResponseHolder holder = this.pending.get();
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                clearResolution();
                return;
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                if (holder == null) {
                    return;
                }
                int errorCode = ConnectionResult.CANCELED;
                if (data != null) {
                    errorCode = data.getIntExtra("<<ResolutionFailureErrorDetail>>", ConnectionResult.CANCELED);
                }
                reportError(new ConnectionResult(errorCode, null, holder.getResponse().toString()), holder.getCode());
                return;
            }
        } else if (requestCode == 2) {
            int availabilityCode = this.availability.isGooglePlayServicesAvailable(getActivity());
            if (availabilityCode == ConnectionResult.SUCCESS) {
                clearResolution();
                return;
            }
            if (holder == null) {
                return;
            }
            // Still updating: the dismiss action registered for code 18 finishes the job.
            if (holder.getResponse().getErrorCode() == ConnectionResult.SERVICE_UPDATING
                    && availabilityCode == ConnectionResult.SERVICE_UPDATING) {
                return;
            }
        }
        if (holder != null) {
            reportError(holder.getResponse(), holder.getCode());
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ResponseHolder holder = this.pending.get();
        reportError(new ConnectionResult(ConnectionResult.CANCELED, null), holder == null ? -1 : holder.getCode());
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            ResponseHolder holder = null;
            if (savedInstanceState.getBoolean("resolving_error", false)) {
                ConnectionResult result = new ConnectionResult(savedInstanceState.getInt("failed_status"),
                        (PendingIntent) savedInstanceState.getParcelable("failed_resolution"));
                holder = new ResponseHolder(result, savedInstanceState.getInt("failed_client_id", -1));
            }
            this.pending.set(holder);
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        ResponseHolder holder = this.pending.get();
        if (holder != null) {
            outState.putBoolean("resolving_error", true);
            outState.putInt("failed_client_id", holder.getCode());
            outState.putInt("failed_status", holder.getResponse().getErrorCode());
            outState.putParcelable("failed_resolution", holder.getResponse().getResolution());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.resolving = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.resolving = false;
    }
}
