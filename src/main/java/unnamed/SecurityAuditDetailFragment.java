/*
 * Detail screen for a device audit feature. On API 29 and later, turning it on requests
 * WIFI_DEVICE_AUDIT. A grant then asks the Play services settings client whether high-accuracy
 * location is available, enabling the feature on success or after starting the resolution. Below
 * API 29 it is enabled straight through the base class, and turning it off always goes to the base
 * class. The screen refreshes on every resume.
 */
package unnamed;

import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

@AnalyticsName("Security audit detail")
public class SecurityAuditDetailFragment extends DeviceAuditDetailFragment {

    /**
     * Arguments stored in the Bundle survive fragment re-creation, unlike constructor parameters.
     */
    public static SecurityAuditDetailFragment newInstance3(@NonNull String modFeatureName) {
        SecurityAuditDetailFragment fragment = new SecurityAuditDetailFragment();
        Bundle args = new Bundle();
        args.putString("KEY_FEATURE_NAME", modFeatureName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing when the fragment is detached. Both listeners are scoped to the activity, so
     * they are removed when the activity stops.
     */
    public final void checkLocationSettings() {
        FragmentActivity activity = this.getActivity();

        if (activity != null) {
            LocationRequest request = LocationRequest.create();
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(request);
            Task<LocationSettingsResponse> responseTask = LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build());
            responseTask.addOnSuccessListener(activity, (OnSuccessListener<LocationSettingsResponse>) result -> this.onSettingsSuccess(result));
            responseTask.addOnFailureListener(activity, e -> this.onSettingsFailure(e));
        }
    }

    private void onSettingsSuccess(LocationSettingsResponse response) {
        // Calls the base class directly. This class's override would start another permission
        // request and go around the grant and check again.
        super.setFeatureEnabled(true);
    }

    /**
     * Only resolvable failures get a response: the resolution screen is launched with request code
     * 72. The feature is then enabled at once, without waiting for that result, and is also
     * enabled when the launch fails, after logging. Any other failure leaves the feature
     * unchanged.
     */
    private void onSettingsFailure(Exception exception) {
        if (exception instanceof ResolvableApiException) {
            try {
                ResolvableApiException resolvable = (ResolvableApiException)exception;
                startIntentSenderForResult(resolvable.getResolution().getIntentSender(), 72, null, 0, 0, 0, null);
                super.setFeatureEnabled(true);
            } catch (IntentSender.SendIntentException sendEx) {
                Logger3.error(getClass(), sendEx);
                super.setFeatureEnabled(true);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // From API 29, access goes through the permission requester, and a grant starts the
        // location settings check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionRequester requester = createPermissionRequester(Feature.WIFI_DEVICE_AUDIT);
            requester.setOnGranted(() -> this.checkLocationSettings());
            // A denial does nothing, so the feature stays as it was.
            requester.setOnDenied(() -> { } );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a settings screen opened by the
        // resolution.
        refresh();
    }

    @Override
    public void setFeatureEnabled(boolean enabled) {
        if (enabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                requestFeaturePermissions(Feature.WIFI_DEVICE_AUDIT);
            } else {
                super.setFeatureEnabled(true);
            }
        } else {
            super.setFeatureEnabled(false);
        }
    }
}
