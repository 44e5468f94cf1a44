/*
 * Debug page titled debug_system_screens that adds five buttons, each opening a system settings
 * screen: app details and overlay permission for this app's package, accessibility, usage access,
 * and developer options.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

public class DebugMenuScreen extends DebugInfoPage {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) getContainer()).setTitle(R.string.debug_system_screens);
        // The package name comes from AppInfo rather than from the clicked view's context, unlike
        // the accessibility and usage buttons, which pass v.getContext().
        addDebugButton(R.string.debug_application_detail, v -> SettingsIntents.openAppDetailsSettings(AppInfo.getContextPackageName()));
        addDebugButton(R.string.debug_accessibility_menu, v -> SettingsIntents.openAccessibilitySettings(v.getContext()));
        addDebugButton(R.string.debug_overlay_permission, v -> SettingsIntents.openOverlayPermissionSettings(v.getContext(), AppInfo.getContextPackageName()));
        addDebugButton(R.string.debug_usage_access, v -> SettingsIntents.openUsageAccessSettings(v.getContext()));
        addDebugButton(R.string.debug_developer_options, v -> SettingsIntents.openDevelopmentSettings());
    }

}
