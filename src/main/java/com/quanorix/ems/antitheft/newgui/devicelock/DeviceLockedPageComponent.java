/*
 * The main locked page. It shows a lock reason based on the failed attempt count and a message
 * that follows CredentialsViewModel's status LiveData. It also offers unlock, emergency call and
 * contact details actions, each routed through a DeviceLockNavigator. onInit gets the three view
 * models and starts observing the message, onLifecycleAttached fills the views and wires the
 * buttons, and onDestroy removes the observer.
 */
package com.quanorix.ems.antitheft.newgui.devicelock;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.AsyncPageComponent;

import androidx.lifecycle.Observer;
import unnamed.SettingsRepository;
import unnamed.SecurityStatusViewModel;
import unnamed.LockScreenMessages;
import unnamed.ComponentProvider4;
import unnamed.CredentialsViewModel;
import unnamed.StringUtils2;

@AnalyticsName("Lock Screen - Device Lock")
public class DeviceLockedPageComponent extends AsyncPageComponent
    implements ComponentProvider4 {

    public CredentialsViewModel credentialsViewModel;
    public SettingsRepository settingsRepository;
    public TextView lockMessageView;
    /**
     * Kept in a field so that onDestroy can remove the exact instance that was registered; a new
     * method reference would not match it.
     */
    public Observer<? super String> lockMessageObserver;
    public SecurityStatusViewModel securityStatusViewModel;
    public DeviceLockActivity.DeviceLockNavigator navigator;

    public DeviceLockedPageComponent(@NonNull Context context) {
        super(context);
    }

    public DeviceLockedPageComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceLockedPageComponent(@NonNull Context context,
                                     @Nullable AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayout() {
        return R.layout.device_locked_page_component;
    }

    /**
     * Each click handler does nothing while no navigator has been set.
     */
    private void onUnlockClick(View view) {
        if (null != navigator) {
            navigator.navigate(DeviceLockActivity.DeviceLockNavigator.UNLOCK);
        }
    }

    private void onEmergencyCallClick(View view) {
        if (null != navigator) {
            navigator.navigate(DeviceLockActivity.DeviceLockNavigator.EMERGENCY_CALL);
        }
    }

    private void onContactDetailsClick(View view) {
        if (null != navigator) {
            navigator.navigate(DeviceLockActivity.DeviceLockNavigator.CONTACT_DETAIL);
        }
    }

    public void setupButtons() {

        findViewById(R.id.ok_button).setOnClickListener(this::onUnlockClick);

        View emergencyCallButton = findViewById(R.id.secondary_action_button);

        // The emergency call button is wired only when an account exists; otherwise it is hidden
        // and gets no listener.
        if (credentialsViewModel.hasAccount()) {
            emergencyCallButton.setOnClickListener(this::onEmergencyCallClick);
        } else {
            emergencyCallButton.setVisibility(View.GONE);
        }

    }

    /**
     * Called for each status message emitted by the LiveData; it replaces whatever lockMessageView
     * shows, including the username set on attach.
     */
    public final void showLockMessage(String message) {
        lockMessageView.setText(message);
    }

    public CredentialsViewModel getDeviceLockViewModel() {
        return credentialsViewModel;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {

        // The null check covers a destroy that happens before onInit has assigned the view model.
        if (null != credentialsViewModel) {
            credentialsViewModel.getStatusMessage().removeObserver(lockMessageObserver);
        }

        super.onDestroy(owner);
    }

    public void setNavigationObserver(DeviceLockActivity.DeviceLockNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onInit(@NonNull LifecycleOwner owner, @NonNull Context context) {
        super.onInit(owner, context);

        settingsRepository = getViewModel(SettingsRepository.class);
        securityStatusViewModel = getViewModel(SecurityStatusViewModel.class);
        credentialsViewModel = getViewModel(CredentialsViewModel.class);

        lockMessageObserver = this::showLockMessage;
        // Registered with the owner passed to onInit and also removed explicitly in onDestroy.
        credentialsViewModel.getStatusMessage().observe(owner, lockMessageObserver);
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        super.onLifecycleAttached(lifecycleOwner);

        // The reason text is chosen by LockScreenMessages from the number of failed attempts.
        String reason = LockScreenMessages.getLockMessage(credentialsViewModel.getFailedAttempts());
        ((TextView) findViewById(R.id.lock_reason)).setText(reason);

        lockMessageView = findViewById(R.id.lock_message);

        // The username is shown until the status observer replaces it; a blank username leaves the
        // layout's own text.
        String username = credentialsViewModel.getUsername();
        if (!StringUtils2.isBlank(username)) {
            lockMessageView.setText(username);
        }

        View contactDetailsButton = findViewById(R.id.contact_details);

        // Contact details appear only when isFlagD() is true and the settings repository has at
        // least one entry. The listener is set in both cases, but a GONE view cannot be tapped.
        boolean showContactDetails = securityStatusViewModel.isFlagD() && settingsRepository.hasAnyEntries();
        contactDetailsButton.setVisibility(showContactDetails ? View.VISIBLE : View.GONE);
        contactDetailsButton.setOnClickListener(this::onContactDetailsClick);

        // Runs last, after the view models are assigned and the layout is attached, because
        // setupButtons reads credentialsViewModel and looks up views.
        setupButtons();
    }
}
