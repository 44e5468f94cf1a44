package unnamed;

import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.google.android.gms.location.LocationRequest;

@AnalyticsName("Security audit detail")
public class SecurityAuditDetailFragment extends DeviceAuditDetailFragment {

    /**
     * The feature name travels in the arguments under KEY_FEATURE_NAME.
     */
    public static SecurityAuditDetailFragment newInstance3(@NonNull String modFeatureName) {
        SecurityAuditDetailFragment fragment = new SecurityAuditDetailFragment();
        Bundle args = new Bundle();
        args.putString("KEY_FEATURE_NAME", modFeatureName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs an asynchronous settings check and does nothing when the fragment is detached. Success
     * enables the feature.
     */
    public final void checkLocationSettings() {
        FragmentActivity activity = this.getActivity();

        if (activity != null) {
            LocationRequest request = LocationRequest.e();
            request.u(100);
            ci5.a builder = new ci5.a();
            builder.a(request);
            wk5 responseTask = bi5.b(activity).o(builder.b());
            responseTask.g(activity, (tk5<di5>) result -> this.onSettingsSuccess(result));
            responseTask.d(activity, e -> this.onSettingsFailure(e));
        }
    }

    private void onSettingsSuccess(di5 response) {
        super.setFeatureEnabled(true);
    }

    private void onSettingsFailure(Exception exception) {
        // Other failure types are ignored, and the feature stays as it was.
        if (exception instanceof a95) {
            try {
                a95 resolvable = (a95)exception;
                // Request code 72 marks the result. The feature is enabled right after launch,
                // without waiting for the result.
                startIntentSenderForResult(resolvable.a().getIntentSender(), 72, null, 0, 0, 0, null);
                super.setFeatureEnabled(true);
            } catch (IntentSender.SendIntentException sendEx) {

            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // From API 29, access goes through the permission requester, and a denial starts the
        // location settings check.
        if (Build.VERSION.SDK_INT >= 29) {
            PermissionRequester requester = getPermissionRequester(Feature.WIFI_DEVICE_AUDIT);
            requester.setOnDenied(() -> this.checkLocationSettings());
            requester.setOnGranted(() -> { } );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void setFeatureEnabled(boolean enabled) {
        if (enabled) {
            // From API 29, enabling requests the feature instead of enabling it directly.
            // Disabling always goes straight through.
            if (Build.VERSION.SDK_INT >= 29) {
                requestFeature(Feature.WIFI_DEVICE_AUDIT);
            } else {
                super.setFeatureEnabled(true);
            }
        } else {
            super.setFeatureEnabled(false);
        }
    }
}
