/*
 * Tracks notification controllers from the entry registry and turns their statuses into one
 * summary: the highest severity seen and the number of items in the attention state, published on
 * the event bus as a PriorityConfig. onPrepare must run first, because it creates the list,
 * registers for bus events and registry callbacks, and replays items already present. Additions,
 * removals and item updates recompute the summary starting from the information level, while a
 * status event starts from the level mapped from that status.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @description Keeps track of summary of threats
 */
public class ThreatSummaryFragment extends AbstractFeatureHandler implements EntryRegistry.EntryListener, EventSubscriber {
    public List<NotificationController> items;
    /**
     * Prevents a second observer on a controller that is removed and added again; entries are
     * never removed, so a re-added item keeps its first observer, which ignores updates while the
     * item is out of the list.
     */
    private final Set<NotificationController> observedItems = new HashSet<>();

    @Override
    public void onPrepare() {
        super.onPrepare();
        EventBus3.registerListener(this);

        this.items = new ArrayList<>();

        // addListener returns the items already registered, and each goes through onItemAdded so
        // it is listed and observed like a later addition.
        for (NotificationController component : EntryRegistry.getInstance().addListener(this)) {
            this.onItemAdded(component);
        }
        this.refreshSummary();
    }

    private void onItemUpdated(RequestData requestData) {
        this.refreshSummary();
    }

    @Handler(
            declaredIn = ProtectionSettings2.class,
            key = "${383}"
    )
    public void onStatusChanged(AttentionStatus status) {
        if (status == null) {
            return;
        }

        CardModel.Severity level = this.toThreatLevel(status);
        if (level != null) {
            this.updateSummary(level);
        }
    }

    /**
     * Background-progress statuses map to the same severities as their foreground counterparts;
     * any status not listed gives null, which onStatusChanged skips.
     */
    public final CardModel.Severity toThreatLevel(AttentionStatus status) {
        CardModel.Severity level = null;

        switch (status) {
            case NORMAL:
                level = CardModel.Severity.INFORMATION;
                break;

            case ATTENTION_REQUIRED:
                level = CardModel.Severity.ATTENTION;
                break;

            case SECURITY_RISK:
                level = CardModel.Severity.SECURITY_RISK;
                break;

            case BACKGROUND_PROGRESS_ATTENTION_REQUIRED:
                level = CardModel.Severity.ATTENTION;
                break;

            case BACKGROUND_PROGRESS_SECURITY_RISK:
                level = CardModel.Severity.SECURITY_RISK;
                break;
        }

        return level;
    }

    /**
     * Only the three severities are mapped back; any other level leaves the status null in the
     * published PriorityConfig.
     */
    public final AttentionStatus toSeverityLevel(CardModel.Severity level) {
        AttentionStatus status = null;

        switch (level) {
            case INFORMATION:
                status = AttentionStatus.NORMAL;
                break;

            case ATTENTION:
                status = AttentionStatus.ATTENTION_REQUIRED;
                break;

            case SECURITY_RISK:
                status = AttentionStatus.SECURITY_RISK;
                break;
        }

        return status;
    }

    @Override
    public void onItemAdded(NotificationController item) {
        if (!this.items.contains(item)) {
            this.items.add(item);

            String type = item.getConfig().getType();
            // Scan notifications are listed and counted but get no observer, so their own updates
            // do not trigger a refresh.
            if (!"ON_DEMAND_SCAN_NOTIFICATION".equals(type) && !"SCAN_NOTIFICATION".equals(type)
                    && this.observedItems.add(item)) {
                item.addObserver(requestData -> {
                    if (this.items.contains(item)) {
                        this.onItemUpdated(requestData);
                    }
                });
            }
        }

        this.refreshSummary();
    }

    @Override
    public void onItemRemoved(NotificationController item) {
        this.items.remove(item);
        this.refreshSummary();
    }

    public final void refreshSummary() {
        this.updateSummary(CardModel.Severity.INFORMATION);
    }

    /**
     * Severity only rises during the loop. Starting from INFORMATION with items in ATTENTION,
     * SECURITY_RISK and ATTENTION, the result is SECURITY_RISK with a count of 2, because a later
     * ATTENTION cannot lower an earlier risk; only attention items are counted.
     */
    public final void updateSummary(CardModel.Severity level) {
        int count = 0;

        for (NotificationController item : this.items) {
            CardModel.Severity status = item.getConfig().getStatus();

            if (status == CardModel.Severity.ATTENTION) {
                ++count;
                if (level != CardModel.Severity.SECURITY_RISK) {
                    level = CardModel.Severity.ATTENTION;
                }
            } else if (item.getConfig().getStatus() == CardModel.Severity.SECURITY_RISK) {
                level = CardModel.Severity.SECURITY_RISK;
            }
        }

        PriorityConfig priorityConfig = new PriorityConfig(this.toSeverityLevel(level), count);
        EventBus3.executeWithParams(SettingsKeys8.statusKey, priorityConfig);
    }
}
