/*
 * Shows the dashboard status banner: a gradient bar and title that follow the threat severity, a
 * last-scan line, and a premium button container that hides as the page scrolls. onInit fetches
 * two view models and subscribes to them. onLifecycleAttached then wires the premium button, fills
 * in the last-scan text, computes heightLimit from a measured height and applies the current
 * severity once. Severity changes go to setStatus, while any change in the second view model only
 * re-formats the last-scan text. The page passes scroll offsets to onScroll, which compares them
 * with heightLimit.
 */
package com.quanorix.ems.guipages.pagecomponents;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import unnamed.ActivationStatusViewModel;
import unnamed.LocaleUtils;
import androidx.lifecycle.LifecycleOwner;
import unnamed.ResourceHelper;
import unnamed.ScanStatusViewModel;
import unnamed.StringUtils2;
import unnamed.ThreatSeverity;
import unnamed.UiUtils;

public class DashboardStatusComponent extends PageComponent {

    public PremiumButtonComponent premiumButton;

    public ImageView statusBar;
    public TextView statusTitle;
    public TextView lastScanText;
    public View premiumContainer;

    /**
     * Supplies the severity LiveData and the long value that is formatted as the last scan time.
     */
    public ActivationStatusViewModel scanViewModel;
    /**
     * Used only as a trigger: each value it emits refreshes the last-scan text.
     */
    public ScanStatusViewModel protectionViewModel;

    /**
     * 80 percent of the component's measured height, set in onLifecycleAttached and zero before
     * that.
     */
    public float heightLimit;
    /**
     * Tracks the container's visibility so that onScroll changes it only when the limit is
     * crossed.
     */
    public boolean premiumContainerVisible = true;

    public DashboardStatusComponent(@NonNull Context context) {
        this(context, null);
    }

    public DashboardStatusComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        statusBar = findViewById(R.id.status_bar);
        statusTitle = findViewById(R.id.status_bar_title);
        lastScanText = findViewById(R.id.tv_last_scan);

        premiumContainer = findViewById(R.id.premium_button_container);

        // Gives the bar the normal-state gradient before any severity arrives.
        setDefaultBackground();
    }

    @Override
    public int getLayout() {
        return R.layout.ems_dashboard_status_component;
    }

    @Override
    public void onInit(@NonNull LifecycleOwner lifecycleOwner, @NonNull Context context) {
        scanViewModel = getViewModel(ActivationStatusViewModel.class);
        protectionViewModel = getViewModel(ScanStatusViewModel.class);

        observeStatus(lifecycleOwner);
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        premiumButton = findViewById(R.id.premium_button);
        // The premium button is looked up here rather than in the constructor, and it receives the
        // lifecycle owner.
        premiumButton.attachLifecycleOwner(lifecycleOwner);

        updateLastScanTime();
        setHeightReachedLimit();

        // scanViewModel is assigned only in onInit, so onInit must have run before this point. A
        // null severity leaves the default background in place.
        ThreatSeverity status = scanViewModel.getStatusLiveData().getValue();

        if (status != null) {
            setStatus(status);
        }
    }

    private void setStatus(ThreatSeverity status) {
        GradientDrawable gradient;
        @StringRes int resourceId;

        // NORMAL shows the last-scan line, while ATTENTION_REQUIRED and every other severity hide
        // it and use their own colors and title.
        switch (status) {
            case NORMAL:
                // The gradient orientation goes through LocaleUtils.reverseOrientation, as it does
                // in setDefaultBackground.
                gradient = UiUtils.createGradient(statusBar.getContext(), LocaleUtils.reverseOrientation(GradientDrawable.Orientation.LEFT_RIGHT),
                        R.color.status_normal, R.color.status_normal_gradient);
                lastScanText.setVisibility(View.VISIBLE);
                resourceId = R.string.status_you_are_protected;
                break;
            case ATTENTION_REQUIRED:
                gradient = UiUtils.createGradient(statusBar.getContext(), LocaleUtils.reverseOrientation(GradientDrawable.Orientation.LEFT_RIGHT),
                        R.color.status_warning, R.color.status_warning_gradient);
                lastScanText.setVisibility(View.GONE);
                resourceId = R.string.status_attention_required;
                break;
            default:
                gradient = UiUtils.createGradient(statusBar.getContext(), LocaleUtils.reverseOrientation(GradientDrawable.Orientation.LEFT_RIGHT),
                        R.color.status_security_risk, R.color.status_security_risk_gradient);
                lastScanText.setVisibility(View.GONE);
                resourceId = R.string.status_security_risk;
                break;
        }

        statusBar.setBackground(gradient);
        statusTitle.setText(resourceId);
    }

    public final void observeStatus(@NonNull LifecycleOwner lifecycleOwner) {
        // Both observers are tied to the lifecycle owner, and LiveData drops them when that owner
        // is destroyed.
        scanViewModel.getStatusLiveData().observe(lifecycleOwner, this::onStatusChanged);
        protectionViewModel.getStatusLiveData().observe(lifecycleOwner, this::onScanStatusChanged);
    }

    private void onStatusChanged(ThreatSeverity status) {
        if (status != null) {
            setStatus(status); // Only if we have some status.
        }
    }

    public void onScroll(int scrollDelta) {
        // With a 200 px component height the limit is 160, so a delta of 159 shows the container
        // and 160 or more hides it.
        if (scrollDelta < heightLimit && !premiumContainerVisible) {
            premiumContainer.setVisibility(View.VISIBLE);
            premiumContainerVisible = true;
        } else if (scrollDelta >= heightLimit && premiumContainerVisible) {
            premiumContainer.setVisibility(View.GONE);
            premiumContainerVisible = false;
        }
    }

    private void onScanStatusChanged(ScanStatusViewModel.ScanStatus scanStatus) {
        updateLastScanTime();
    }

    private void setHeightReachedLimit() {
        // Uses getComponentHeight, which measures the view explicitly instead of waiting for
        // layout.
        this.heightLimit = getComponentHeight() * 0.8f;
    }

    public void updateLastScanTime() {
        // scanViewModel is null until onInit runs, and calls made before then leave the text
        // unchanged.
        if (scanViewModel != null) {
            // formatLastScan treats the value from getLicenseId as a timestamp in milliseconds.
            setLastScanTimeText(scanViewModel.getLicenseId());
        }
    }

    public int getComponentHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Measures the view against the screen's pixel width and height and returns the resulting
        // measured height.
        measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        return getMeasuredHeight();
    }

    private void setLastScanTimeText(long lastScanLongTime) {
        if (lastScanText != null) {
            String lastScanTextString = getResources().getString(R.string.scan_card_last_scan_time);
            String time = formatLastScan(lastScanLongTime);

            // The formatted time is inserted into the localized template through
            // ResourceHelper.formatHtml.
            lastScanText.setText(ResourceHelper.formatHtml(lastScanTextString, time));
        }
    }

    public final String formatLastScan(long time) {
        String neverText = getResources().getString(R.string.scan_card_never);
        long now = System.currentTimeMillis();

        // A time of zero, or one that is not in the past, counts as no scan and shows the never
        // text.
        if (time == 0 || time >= now) {
            return neverText;
        }

        // Builds a relative span with minute resolution, such as a scan five minutes ago; its
        // digits then pass through StringUtils2.ArabicDigits.toLatinDigits.
        String lastScan = DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS).toString();

        return StringUtils2.ArabicDigits.toLatinDigits(lastScan);
    }

    public void setPremiumButtonListener(OnClickListener listener) {
        // premiumButton is set only in onLifecycleAttached, so this must be called after that.
        premiumButton.setOnClickListener(listener);
    }

    public final void setDefaultBackground() {
        GradientDrawable gradient = UiUtils.createGradient(getContext(), LocaleUtils.reverseOrientation(GradientDrawable.Orientation.LEFT_RIGHT),
                R.color.status_normal, R.color.status_normal_gradient);
        statusBar.setBackground(gradient);
    }

}
