/*
 * Builds the automatic-scan settings and keeps them in sync: a scan-while-charging switch, a
 * schedule switch, and scheduled-scan details holding a day picker and a time field. onInit needs
 * the owner from setOwner, because the license LiveData is observed with it. onLifecycleAttached
 * then wires the views, reading current values from AntivirusSettings and writing changes back to
 * it and to ScanFacade. License updates put both switches in restricted mode unless the license is
 * PREMIUM, and a tap in restricted mode opens the page built by LicenseFactory. The time field
 * opens a TimePickerDialog hosted by the owner, and its result must be routed back into
 * onTimePicked.
 */
package com.quanorix.ems.antivirus.newgui.mainpage;

import androidx.lifecycle.LifecycleOwner;
import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.gui.aura.custom_views.AuraDayPicker;
import com.quanorix.ems.guipages.view.RestrictedSwitchMenuItemView;
import com.quanorix.ems.guipages.view.SwitchMenuItemView;
import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import unnamed.AntivirusSettings;
import unnamed.BankingStatusViewModel;
import unnamed.BaseDialogFragment2;
import unnamed.DateTimeUtils;
import unnamed.LicenseFactory;
import unnamed.LicenseType2;
import unnamed.ModuleLookup;
import unnamed.ResourceHelper;
import unnamed.ScanFacade;
import unnamed.TimePickerDialog;
import unnamed.ViewBindings;

/**
 * The AutomaticScansComponent is a component containing the different settings of the antivirus module related to
 * automatic scans.
 */

public class AutomaticScansComponent extends PageComponent {
    public RestrictedSwitchMenuItemView scanWhileChargingItem;
    public RestrictedSwitchMenuItemView scheduleItem;
    public ViewGroup scheduledDetails; // Scheduled scans, repeating, time picker.
    public AntivirusSettings antivirusSettings;
    public TextView timeText;
    public BankingStatusViewModel licenseProvider;
    public BaseDialogFragment2 scanOwner;
    /**
     * Compared with the request code in onTimePicked; results that arrive under any other code are
     * ignored.
     */
    public int timePickerRequestCode;

    public AutomaticScansComponent(@NonNull Context context) {
        super(context);
    }

    public AutomaticScansComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutomaticScansComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void onDaysChanged(AuraDayPicker view) {
        antivirusSettings.setScanDays(view.getDaysMask());
    }

    private void onRestrictedChargingClick(View view) {
        updateScheduler();
    }

    /**
     * Keeps three things in step with the switch: its Enabled/Disabled description, the stored
     * setting and the ScanFacade option.
     */
    private void onChargingChecked(SwitchMenuItemView itemView, boolean isChecked) {
        scanWhileChargingItem.setDescription(getStateText(isChecked));
        antivirusSettings.setScanWhileCharging(isChecked);

        getViewModel(ScanFacade.class).setScanOption("On-charger scan", isChecked);
    }

    private void onRestrictedScheduleClick(View view) {
        updateScheduler();
    }

    private void onScheduleChecked(SwitchMenuItemView itemView, boolean isChecked) {
        scheduleItem.setDescription(getStateText(isChecked));
        // The details follow the switch, so turning the schedule off hides the day picker and the
        // time field.
        ViewBindings.setVisibleOrGone(scheduledDetails, isChecked);
        antivirusSettings.setScheduleEnabled(isChecked);

        getViewModel(ScanFacade.class).setScanOption("Scheduled scans", isChecked);
    }

    @Override
    public int getLayout() {
        return R.layout.antivirus_automatic_scans_component;
    }

    private void onTimeClick(View view) {
        showTimePicker();
    }

    /**
     * Any license other than PREMIUM counts as restricted. A restricted license always hides the
     * details, while PREMIUM shows them only while the schedule switch is checked. Relies on both
     * items having been found in onLifecycleAttached.
     */
    private void onLicenseChanged(LicenseType2 newLicense) {
        boolean restricted = newLicense != LicenseType2.PREMIUM;

        scanWhileChargingItem.setRestrictedMode(restricted);
        scheduleItem.setRestrictedMode(restricted);

        if (restricted) {
            ViewBindings.setVisibleOrGone(scheduledDetails, false);
        } else {
            ViewBindings.setVisibleOrGone(scheduledDetails, scheduleItem.isChecked());
        }
    }

    private String getTimeText() {
        int minutes = antivirusSettings.getScheduleMinutes();

        return DateTimeUtils.formatMinutesOffset(minutes);
    }

    public final void setupDayPicker() {
        // Searches inside scheduledDetails, so setupScheduleItem must assign that field first;
        // every change to the days mask is written straight to the settings.
        AuraDayPicker picker = scheduledDetails.findViewById(R.id.day_picker);

        picker.setDaysMask(antivirusSettings.getScanDays());
        picker.setOnDaysChangedListener(view -> onDaysChanged(view));
    }

    public final void setupChargingItem() {
        boolean scanWhileCharging = antivirusSettings.isScanWhileCharging();
        scanWhileChargingItem = findViewById(R.id.scan_while_charging);
        scanWhileChargingItem.setChecked(scanWhileCharging);
        scanWhileChargingItem.setDescription(getStateText(scanWhileCharging));
        scanWhileChargingItem.setRestrictedModeOnClickListener(view -> onRestrictedChargingClick(view));
        scanWhileChargingItem.setCheckedChangeListener((checked, isChecked) -> onChargingChecked(checked, isChecked));
    }

    public final void setupScheduleItem() {
        boolean scheduleEnabled = antivirusSettings.isScheduleEnabled();

        scheduleItem = findViewById(R.id.schedule_settings);
        scheduleItem.setChecked(scheduleEnabled);
        scheduleItem.setDescription(getStateText(scheduleEnabled));
        scheduleItem.setRestrictedModeOnClickListener(view -> onRestrictedScheduleClick(view));
        scheduleItem.setCheckedChangeListener((checked, isChecked) -> onScheduleChecked(checked, isChecked));

        scheduledDetails = findViewById(R.id.scheduled_scan_details);

        // Animate showing and hiding of scheduledDetails through a layout transition on its parent.
        ViewGroup parent = (ViewGroup) scheduledDetails.getParent();

        parent.setLayoutTransition(new LayoutTransition());

        // Both helpers look up views inside scheduledDetails, which is why they run only after it
        // has been found above.
        setupDayPicker();
        setupTimeText();

        // The initial visibility of the details comes from the stored setting, the same value used
        // for the switch's checked state above.
        ViewBindings.setVisibleOrGone(scheduledDetails, antivirusSettings.isScheduleEnabled());
    }

    public final void setupTimeText() {
        ViewGroup el = scheduledDetails.findViewById(R.id.time_picker_text);
        // The text and the icon share one listener, so tapping either opens the time picker.
        View.OnClickListener listener = view -> onTimeClick(view);

        timeText = el.findViewById(R.id.textView);
        timeText.setOnClickListener(listener);
        timeText.setText(getTimeText());

        ImageView icon = el.findViewById(R.id.icon);
        icon.setOnClickListener(listener);
    }

    public final void updateScheduler() {
        // Reached from restricted-mode clicks; opens the page that LicenseFactory builds for the
        // device module through the owner's navigator, so setOwner must have been called.
        scanOwner.getNavigator().openPage(
                LicenseFactory.createLicense(getViewModel(ModuleLookup.class).getDeviceModule()));
    }

    /**
     * Example: a result with hour 7 and minute 30 is stored as 7 * 60 + 30 = 450 minutes, and the
     * time text is then reformatted from the stored value.
     */
    public void onTimePicked(int reqCode, int resCode, Bundle data) {
        if (reqCode == timePickerRequestCode) {
            int hour = data.getInt("KEY_FIRST_VALUE");
            int minute = data.getInt("KEY_SECOND_VALUE");

            int minutes = hour * 60 + minute;

            antivirusSettings.setScheduleMinutes(minutes);

            timeText.setText(getTimeText());
        }
    }

    public final void showTimePicker() {
        TimePickerDialog timePicker = new TimePickerDialog();
        timePicker.setTitle(R.string.common_set_time);

        int minutes = antivirusSettings.getScheduleMinutes();
        // The inverse of onTimePicked: 450 stored minutes split into hour 450 / 60 = 7 and minute
        // 450 % 60 = 30.
        int hour = minutes / 60;
        int minute = minutes % 60;

        timePicker.setHour(hour);
        timePicker.setMinute(minute);

        timePicker.showChild(scanOwner, timePickerRequestCode);
    }

    /**
     * Sets the host of this component, used for the time picker, for observing the license and for navigation.
     *
     * @param fragment the fragment that is host of this component
     */
    public void setOwner(BaseDialogFragment2 fragment) {
        scanOwner = fragment;
    }

    /**
     * Only necessary for proper handling of the time picker that requires a hosting dialog fragment.
     *
     * @param requestCode the request code to use.
     */
    public void setTimePickerRequestCode(int requestCode) {
        timePickerRequestCode = requestCode;
    }

    @Override
    public void onInit(@NonNull LifecycleOwner lifecycleOwner, @NonNull Context context) {
        super.onInit(lifecycleOwner, context);

        antivirusSettings = getViewModel(AntivirusSettings.class);

        licenseProvider = getViewModel(BankingStatusViewModel.class);
        // Observed with scanOwner rather than the lifecycleOwner argument, so setOwner must run
        // before onInit.
        licenseProvider.getStatusData()
                .observe(scanOwner, newInfo -> onLicenseChanged(newInfo));
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        super.onLifecycleAttached(lifecycleOwner);

        // Both setups read the AntivirusSettings fetched in onInit, and onLicenseChanged uses the
        // items they find.
        setupChargingItem();
        setupScheduleItem();
    }

    public final String getStateText(boolean enabled) {
        return ResourceHelper.getString2(enabled ? R.string.common_enabled : R.string.common_disabled);
    }
}
