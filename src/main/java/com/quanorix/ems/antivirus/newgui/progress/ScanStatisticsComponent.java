/*
 * Drives a scan progress and statistics panel: scan target, scan-type title, protection level,
 * duration, scanned-file count, a progress bar and a threat summary. The layout is inflated
 * through a ContextThemeWrapper whose theme comes from the AntivirusComponents styleable
 * attribute. The view fields are filled in onLifecycleAttached, which also sets the initial state,
 * so the setters and getters return or touch null views until then. The level, duration and
 * scanned-files rows each hold a child TextView with id value that findValueView looks up to show
 * the row's number.
 */
package com.quanorix.ems.antivirus.newgui.progress;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import java.util.Collections;
import java.util.List;

import unnamed.DateTimeUtils;
import unnamed.ProtectionLevels;
import unnamed.RecordItem;
import unnamed.ResourceHelper;
import unnamed.ScanProgressResources;
import unnamed.ScanRequest;
import unnamed.ThreatUtils;
import unnamed.ViewBindings;

public class ScanStatisticsComponent extends PageComponent {
    /**
     * Public and assigned only in onLifecycleAttached; each stays null before the component is
     * attached to a lifecycle.
     */
    public TableLayout scanInfoContainer;
    public TextView scanTargetText;
    public TextView scanDetailText;
    public TextView threatsFoundLabel;
    public TextView threatsFoundCountLabel;
    public ProgressBar progressBar;
    public TableRow scanLevelRow;
    public TableRow durationRow;
    public TableRow scannedFilesRow;

    public View delimiter;

    public ScanStatisticsComponent(@NonNull Context context) {
        super(context);
    }

    public ScanStatisticsComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanStatisticsComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Searches the given row on every call rather than caching, so it works for any of the three
     * statistic rows; the cast assumes the value child is a TextView.
     */
    public final TextView findValueView(@NonNull TableRow parent) {
        return (TextView) parent.findViewById(R.id.value);
    }

    /**
     * Replaces the threat summary with a fixed message in the attention color and hides the count
     * with GONE, so the count takes no space, unlike the INVISIBLE used for the empty case in
     * updateThreatsSummary.
     */
    public void showAttentionMessage(@StringRes int message) {
        threatsFoundLabel.setVisibility(View.VISIBLE);
        ViewBindings.setTextColorById(threatsFoundLabel, R.color.text_attention);
        threatsFoundLabel.setText(message);
        threatsFoundCountLabel.setVisibility(View.GONE);
    }

    /**
     * Null and empty lists are treated the same: a no-threats text and a count hidden with
     * INVISIBLE so the row keeps its size. Otherwise the label depends on
     * ThreatUtils.hasUnsafeEntry, and the count is the list size, e.g. three records show "3".
     */
    public void updateThreatsSummary(@Nullable List<RecordItem> resultData) {
        if (resultData == null || resultData.isEmpty()) {
            this.threatsFoundLabel.setText(ResourceHelper.getString(R.string.antivirus_no_threats_found));
            this.threatsFoundCountLabel.setVisibility(View.INVISIBLE);
        } else {
            if (ThreatUtils.hasUnsafeEntry(resultData)) {
                this.threatsFoundLabel.setText(ResourceHelper.getString(R.string.antivirus_detections_found));
            } else {
                this.threatsFoundLabel.setText(ResourceHelper.getString(R.string.antivirus_threats_found));
            }

            this.threatsFoundCountLabel.setVisibility(View.VISIBLE);
            this.threatsFoundCountLabel.setText(String.valueOf(resultData.size()));
        }
    }

    public View getDelimiter() {
        return delimiter;
    }

    public TextView getScanDetailText() {
        return scanDetailText;
    }

    public TableLayout getScanInfoContainer() {
        return scanInfoContainer;
    }

    public TextView getScanTargetText() {
        return scanTargetText;
    }

    public TextView getThreadLabel() {
        return threatsFoundLabel;
    }

    public TextView getThreatsFoundCountLabel() {
        return threatsFoundCountLabel;
    }

    @Override
    public void inflateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The theme is applied to the context before the parent inflates, so attributes in the
        // layout resolve against the theme chosen in XML for this component.
        super.inflateLayout(new ContextThemeWrapper(context, resolveThemeResId(context, attrs)), attrs, defStyleAttr);
    }

    public void setDuration(@NonNull long value) {
        // The raw value is handed to DateTimeUtils.formatHms; its unit is whatever that formatter
        // expects.
        findValueView(durationRow).setText(DateTimeUtils.formatHms(value));
    }

    public void setDurationVisibility(boolean visibility) {
        ViewBindings.setVisibleOrGone(durationRow, visibility);
    }

    public void setProgress(int value) {
        progressBar.setProgress(value);
    }

    public void setProgressVisibility(boolean visibility) {
        ViewBindings.setVisibleOrGone(progressBar, visibility);
    }

    public void setScanDetailText(@StringRes int text) {
        scanDetailText.setText(text);
    }

    /**
     * Leaves the current text unchanged when scanType is null or when getScanTitleRes returns a
     * negative id; only a non-negative id is looked up and shown.
     */
    public void setScanDetailText(@Nullable ScanRequest.ScanType scanType) {
        String text = null;

        if (scanType != null) {
            int res = ScanProgressResources.getScanTitleRes(scanType);
            if (res >= 0) {
                text = ResourceHelper.getString(res);
            }
        }

        if (text != null) {
            this.scanDetailText.setText(text);
        }
    }

    public void setScanLevel(int level) {
        // The integer level is mapped by ProtectionLevels.findLevel, and the level's getValue
        // result becomes the row text.
        ProtectionLevels.Level scanLevel = ProtectionLevels.findLevel(level);
        findValueView(scanLevelRow).setText(scanLevel.getValue());
    }

    public void setScanLevelVisibility(boolean visibility) {
        ViewBindings.setVisibleOrGone(scanLevelRow, visibility);
    }

    public void setScanTarget(String text) {
        scanTargetText.setText(text);
    }

    public void setScanTargetVisibility(boolean visibility) {
        ViewBindings.setVisibleOrGone(scanTargetText, visibility);
    }

    public void setScannedFilesCount(int count) {
        findValueView(scannedFilesRow).setText(Integer.toString(count));
    }

    public void setScannedFilesVisibility(boolean visibility) {
        ViewBindings.setVisibleOrGone(scannedFilesRow, visibility);
    }

    @Override
    public int getLayout() {
        return R.layout.antivirus_scan_statistics_page_component;
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        super.onLifecycleAttached(lifecycleOwner);

        scanInfoContainer = findViewById(R.id.statistic_grid);
        scanTargetText = findViewById(R.id.scan_target);
        // The three rows are looked up inside the statistics grid rather than the whole component.
        scanLevelRow = scanInfoContainer.findViewById(R.id.scan_level);
        durationRow = scanInfoContainer.findViewById(R.id.scan_duration);
        scannedFilesRow = scanInfoContainer.findViewById(R.id.scanned_files);
        scanDetailText = findViewById(R.id.scan_target_category);
        delimiter = findViewById(R.id.v_delimiter);
        progressBar = findViewById(R.id.scan_progressbar);
        threatsFoundCountLabel = findViewById(R.id.found_threats);
        threatsFoundLabel = findViewById(R.id.found_threats_label);

        // Starting state: target hidden, and an empty list so the summary reads no threats with
        // the count invisible.
        setScanTargetVisibility(false);
        updateThreatsSummary(Collections.<RecordItem>emptyList());
    }

    @StyleRes
    public final int resolveThemeResId(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Reads the AntivirusComponents styleable from the XML attributes; index 0 is its first
        // attribute, and 0 is returned when that attribute is not set. The TypedArray is recycled
        // in finally so it is released even if the read throws.
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, com.quanorix.ems.R.styleable.AntivirusComponents);
        try {
            return a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
    }
}
