package unnamed;

import android.content.Intent;

import com.quanorix.ems2.tele2.R;

/**
 * One item of the device audit (security audit page): its audit type, whose check reads the
 * device state, the texts and icon the tile and the detail page show, and the severity of the
 * issue it reports. The item reports its severity while its check is switched on and finds the
 * issue on the device; performAction leads the user to the setting that resolves it.
 * Second constructor argument: the item's view id (R.id named after the item, as the
 * optimization items pass theirs).
 */
public abstract class DeviceStatus implements FeatureStateHost<AuditItemType> {
    public final AuditItemType auditType;
    public final int viewId;
    public final int titleResId;
    public final int descriptionResId;
    public final int attentionTitleResId;
    public final int attentionDescriptionResId;
    public final int detailResId;
    public final ThreatSeverity severity;
    public final int disabledTitleResId;
    public final int disabledDescriptionResId;
    public final int disabledDetailResId;
    public final int actionTextResId;
    public final int enableButtonTextResId;
    public final int settingsTextResId;

    public DeviceStatus(AuditItemType auditType, int viewId, int titleResId, int descriptionResId,
                        int attentionTitleResId, int attentionDescriptionResId, int detailResId,
                        ThreatSeverity severity, int disabledTitleResId, int disabledDescriptionResId,
                        int disabledDetailResId, int actionTextResId, int enableButtonTextResId,
                        int settingsTextResId) {
        this.auditType = auditType;
        this.viewId = viewId;
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
        this.attentionTitleResId = attentionTitleResId;
        this.attentionDescriptionResId = attentionDescriptionResId;
        this.detailResId = detailResId;
        this.severity = severity;
        this.disabledTitleResId = disabledTitleResId;
        this.disabledDescriptionResId = disabledDescriptionResId;
        this.disabledDetailResId = disabledDetailResId;
        this.actionTextResId = actionTextResId;
        this.enableButtonTextResId = enableButtonTextResId;
        this.settingsTextResId = settingsTextResId;
    }

    public AuditItemType getAuditType() {
        return auditType;
    }

    /**
     * The audit type identifies the item (its name is the page argument of the detail page).
     */
    public AuditItemType getIdentifier() {
        return auditType;
    }

    public int getId() {
        return auditType.ordinal();
    }

    public String getTitle() {
        return ResourceHelper.getString(titleResId);
    }

    public String getDescription() {
        return ResourceHelper.getString(descriptionResId);
    }

    /**
     * The audit items have no icons of their own; each shows the security audit icon.
     */
    public int getIconRes() {
        return R.drawable.featureicon_securityaudit;
    }

    public int getIconResId() {
        return getIconRes();
    }

    public int getDetailResId() {
        // The detail of the issue while the item's check is on, else the detail of the off check.
        return isEnabled() ? detailResId : disabledDetailResId;
    }

    /**
     * @return the text of the resource, empty for 0 (no text)
     */
    public CharSequence getDetailText(int resId) {
        return resId != 0 ? ResourceHelper.getHtml(resId) : "";
    }

    public ThreatSeverity getSeverity() {
        return severity;
    }

    /**
     * @return the severity while the issue is found, NONE otherwise
     */
    public ThreatSeverity getStatus() {
        return isActive() ? severity : ThreatSeverity.NONE;
    }

    public int getAttentionTitleResId() {
        return attentionTitleResId;
    }

    public int getAttentionDescriptionResId() {
        return attentionDescriptionResId;
    }

    public int getActionTextResId() {
        return actionTextResId;
    }

    public int getEnableButtonTextResId() {
        return enableButtonTextResId;
    }

    public int getDisabledTitleResId() {
        return disabledTitleResId;
    }

    public int getDisabledDescriptionResId() {
        return disabledDescriptionResId;
    }

    /**
     * @return true while the item's check is switched on
     */
    public boolean isEnabled() {
        return auditType.getState().isActive();
    }

    /**
     * Switches the item's check on or off; switching it on reads the device state again.
     */
    public void setEnabled(boolean enabled) {
        SwitchableState state = auditType.getState();
        state.setEnabled(enabled);
        if (enabled) {
            state.updateState();
        }
    }

    /**
     * @return true while the check is on and finds the issue on the device
     */
    public boolean isActive() {
        if (!isEnabled()) {
            return false;
        }
        SwitchableState state = auditType.getState();
        if (state.getCachedState() == null) {
            state.updateState();
        }
        return state.isStateOn();
    }

    /**
     * @return true when the check can run on this device
     */
    public boolean isSupported() {
        return auditType.getState().canToggle();
    }

    public boolean isAvailable() {
        return isSupported();
    }

    /**
     * Leads the user to the setting that resolves the issue.
     */
    public void performAction() {
        SettingsIntents.openSecuritySettings();
    }
    // FeatureStateHost: the item's ids in the slots the optimization items use for theirs.

    @Override
    public AuditItemType getCurrentState() {
        return auditType;
    }

    @Override
    public int getStatusCode() {
        return viewId;
    }

    @Override
    public int getSelectedIndex() {
        return viewId;
    }

    @Override
    public int getMode() {
        return titleResId;
    }

    @Override
    public int getLimit() {
        return descriptionResId;
    }

    @Override
    public int getRetryCount() {
        return actionTextResId;
    }

    @Override
    public int getItemCount() {
        return getIconRes();
    }

    @Override
    public int getFlags() {
        return attentionTitleResId;
    }

    @Override
    public int getPageCount() {
        return attentionDescriptionResId;
    }

    @Override
    public int getTimeout() {
        return detailResId;
    }

    /**
     * @return the attention title while the status shows the issue, else the item's title
     */
    @Override
    public String getTitleFor(SecurityStatus status) {
        boolean issueFound = status instanceof ToggleState && isEnabled() && ((ToggleState) status).isEnabled();
        return ResourceHelper.getString(issueFound ? attentionTitleResId : titleResId);
    }

    @Override
    public String getLabel() {
        return getTitleFor(getSource());
    }

    @Override
    public void setEnabledState(boolean enabled) {
        setEnabled(enabled);
    }

    @Override
    public void setListener(BaseDialogFragment2 listener) {
        PageActions.onPageClosed(this, listener);
    }

    /**
     * Only items whose check can run on this device are listed.
     */
    @Override
    public boolean isVisible() {
        return isSupported();
    }

    @Override
    public ThreatSeverity getOptions() {
        return getStatus();
    }

    @Override
    public void onActivityResultReceived(int requestCode, int resultCode, Intent data) {
        PageActions.handleActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Leads the user to the setting (PageActions.onPageClosed resets the host this way).
     */
    @Override
    public void reset() {
        performAction();
    }

    /**
     * @return the device state the check read last (read now if it has not read it yet)
     */
    @Override
    public SecurityStatus getSource() {
        SwitchableState state = auditType.getState();
        return state.getCachedState() != null ? state.getCachedState() : state.updateState();
    }
}
