package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

/**
 * Debug page (opened from the drawer's debug page, DebugFragment) with one button for each action
 * of DebugMenuActions, the debug menu's view model that nothing else creates.
 */
public class DebugActionsPage extends DebugInfoPage {
    public DebugMenuActions actions;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actions = getViewModel(DebugMenuActions.class);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) getContainer()).setTitle(R.string.debug_actions);
        addDebugButton(R.string.debug_action_clear_scan_history, v -> actions.clearScanHistory());
        addDebugButton(R.string.debug_action_website_threats, v -> actions.addWebsiteThreatEvents());
        addDebugButton(R.string.debug_action_rewind_update_time, v -> actions.rewindLastUpdateTime());
        addDebugButton(R.string.debug_action_callback_logger, v -> actions.registerCallbackLogger());
        addDebugButton(R.string.debug_action_default_settings, v -> actions.configureDefaultSettings());
        addDebugButton(R.string.debug_action_debug_event, v -> actions.triggerDebugEvent());
        addDebugButton(R.string.debug_action_sample_events, v -> actions.sendSampleEvents());
        addDebugButton(R.string.debug_action_counter_two, v -> actions.setDebugCounterTwo());
        addDebugButton(R.string.debug_action_counter_six, v -> actions.setDebugCounterSix());
        addDebugButton(R.string.debug_action_update_available, v -> actions.enableDebugFlag());
        addDebugButton(R.string.debug_action_sample_threat, v -> actions.sendSampleThreat());
        addDebugButton(R.string.debug_action_storage_path, v -> actions.sendStoragePath());
        addDebugButton(R.string.debug_action_external_media_scan, v -> actions.sendExternalMediaScan());
        addDebugButton(R.string.debug_action_app_threat, v -> actions.sendTwistAppThreat());
        addDebugButton(R.string.debug_action_antitheft_event, v -> actions.triggerAntiTheftEvent());
        addDebugButton(R.string.debug_action_reset_counter, v -> actions.resetDebugCounter());
        addDebugButton(R.string.debug_action_clear_count_records, v -> actions.clearCountRecords());
        addDebugButton(R.string.debug_action_queued_event, v -> actions.triggerQueuedEvent());
        addDebugButton(R.string.debug_action_clear_seat_id, v -> actions.clearEcpSeatId());
        addDebugButton(R.string.debug_action_reset_settings_version, v -> actions.resetSettingsVersion());
        addDebugButton(R.string.debug_action_refresh_cache, v -> actions.refreshCache());
        addDebugButton(R.string.debug_action_reset_protection_flags, v -> actions.resetFlagsToFalse());
        addDebugButton(R.string.debug_action_notifications, v -> actions.showDebugNotifications());
        addDebugButton(R.string.debug_action_debug_flags, v -> actions.setDebugFlags());
        addDebugButton(R.string.debug_action_frontend_activation, v -> actions.triggerFrontendActivation());
        addDebugButton(R.string.debug_action_background_activation, v -> actions.triggerBackgroundActivation());
        addDebugButton(R.string.debug_action_simple_event, v -> actions.triggerSimpleEvent());
        addDebugButton(R.string.debug_action_activation_request, v -> actions.triggerActivationRequest());
        addDebugButton(R.string.debug_action_credentials_activation, v -> actions.triggerActivationWithCredentials());
        addDebugButton(R.string.debug_action_reload_license, v -> actions.restartService());
    }
}
