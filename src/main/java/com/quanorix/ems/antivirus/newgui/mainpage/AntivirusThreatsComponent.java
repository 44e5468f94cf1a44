/*
 * Shows the antivirus unresolved-threats item and the white-list item, and hides the whole
 * component when neither item is visible. onInit subscribes to the threats LiveData and passes
 * each update to updateUnresolvedItem, and it fetches the settings that updateWhiteListItem reads.
 * onLifecycleAttached looks up the views and attaches the stored click listeners. Each item
 * updater sets its item's visibility, texts and status, then calls updateVisibility so the
 * component's own visibility follows its items.
 */
package com.quanorix.ems.antivirus.newgui.mainpage;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.view.SimpleMenuItemView;
import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import java.util.List;

import unnamed.AntivirusSettings;
import unnamed.RecordItem;
import unnamed.ResourceHelper;
import unnamed.ThreatUtils;
import unnamed.ThreatsViewModel;
import unnamed.ViewBindings;

/**
 * The AntivirusThreatsComponent displays information about the current state of the antivirus module related to the
 * unresolved threats and the white list.
 * It will send out events through OnClickListeners that can be added to it (eg. unresolvedClickListener.onClick(), ...).
 */

public class AntivirusThreatsComponent extends PageComponent {
    /**
     * Only stored by its setter; it reaches the menu item in onLifecycleAttached, so it must be
     * set before attach to have an effect. The same holds for whiteListClickListener.
     */
    public View.OnClickListener unresolvedClickListener;
    public View.OnClickListener whiteListClickListener;
    public SimpleMenuItemView unresolvedMenuItem;
    public TextView unresolvedHeader;
    public SimpleMenuItemView whiteListMenuItem;
    public AntivirusSettings antivirusSettings;

    public AntivirusThreatsComponent(@NonNull Context context) {
        super(context);
    }

    public AntivirusThreatsComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AntivirusThreatsComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isWhiteListVisible() {
        return whiteListMenuItem != null && whiteListMenuItem.getVisibility() == View.VISIBLE;
    }

    @Override
    public int getLayout() {
        return R.layout.antivirus_threats_component;
    }

    /**
     * Only the white list is refreshed here; the unresolved item is updated whenever the threats
     * LiveData emits.
     */
    public void refresh() {
        updateWhiteListItem();
    }

    public final boolean isUnresolvedVisible() {
        return unresolvedMenuItem != null && unresolvedMenuItem.getVisibility() == View.VISIBLE;
    }

    public final void updateVisibility() {
        // The component is visible if at least one of its two items is VISIBLE, so zero threats
        // together with an empty white list hides it entirely.
        boolean isVisible = isUnresolvedVisible() || isWhiteListVisible();

        setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Needs unresolvedHeader and unresolvedMenuItem already found in onLifecycleAttached. Example:
     * a list of 3 records containing one unsafe entry shows the item, picks the detections wording
     * for header, title and description, and formats 3 into the description.
     */
    public final void updateUnresolvedItem(List<RecordItem> end) {
        ViewBindings.setVisibleOrGone(unresolvedMenuItem, end.size() > 0);

        boolean hasDetections = ThreatUtils.hasUnsafeEntry(end);
        unresolvedHeader.setText(hasDetections ? R.string.antivirus_detections : R.string.antivirus_threats);

        int descriptionRes = hasDetections ? R.string.antivirus_unresolved_detections : R.string.antivirus_unresolved_threats;

        String description = ResourceHelper.getFormattedString(descriptionRes, end.size());

        unresolvedMenuItem.setDescription(description);

        unresolvedMenuItem.setTitle(
                ResourceHelper.getString2(hasDetections ? R.string.menu_unresolved_detections : R.string.menu_unresolved_threats));

        // Only warning and critical results change the status; any other result leaves the item's
        // previous status unchanged.
        switch (ThreatUtils.getWorstScanStatus(end)) {
            case SCAN_WARNING:
                unresolvedMenuItem.setStatus(SimpleMenuItemView.Status2.ATTENTION_REQUIRED);
                break;

            case SCAN_CRITICAL:
                unresolvedMenuItem.setStatus(SimpleMenuItemView.Status2.SECURITY_RISK);
                break;

            default:
                break;
        }

        updateVisibility();
    }

    public final void updateWhiteListItem() {
        // antivirusSettings is assigned in onInit, so this must not run before it; the list size
        // drives both the item's visibility and the count in the description.
        List whiteList = antivirusSettings.getWhiteList();
        int size = whiteList.size();
        ViewBindings.setVisibleOrGone(whiteListMenuItem, size > 0);

        int descriptionRes = ThreatUtils.hasUnsafeEntry(whiteList) ?
                R.string.antivirus_rules_detections_with_count :
                R.string.antivirus_rules_with_count;

        String description = ResourceHelper.getFormattedString(descriptionRes, size);

        whiteListMenuItem.setDescription(description);

        whiteListMenuItem.setTitle(
                ResourceHelper.getString2(ThreatUtils.hasUnsafeEntry(whiteList) ? R.string.antivirus_ignore_detections : R.string.antivirus_ignore_rules));

        updateVisibility();
    }

    public void setOnUnresolvedThreatsClickListener(View.OnClickListener unresolvedClickListener) {
        this.unresolvedClickListener = unresolvedClickListener;
    }

    public void setOnWhiteListClickListener(View.OnClickListener whiteListClickListener) {
        this.whiteListClickListener = whiteListClickListener;
    }

    @Override
    public void onInit(@NonNull LifecycleOwner lifecycleOwner, @NonNull Context context) {
        super.onInit(lifecycleOwner, context);

        ThreatsViewModel threatsViewModel = getViewModel(ThreatsViewModel.class);
        threatsViewModel.getThreats().observe(lifecycleOwner, end -> updateUnresolvedItem(end));

        antivirusSettings = getViewModel(AntivirusSettings.class);
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        super.onLifecycleAttached(lifecycleOwner);

        // These views can only be found once the layout is attached; the listeners given to the
        // setters are applied to them here.
        unresolvedHeader = findViewById(R.id.unresolved_threats_header);

        unresolvedMenuItem = findViewById(R.id.unresolved_threats_menu_item);
        unresolvedMenuItem.setOnClickListener(unresolvedClickListener);

        whiteListMenuItem = findViewById(R.id.white_list);
        whiteListMenuItem.setOnClickListener(whiteListClickListener);
    }
}
