package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;

import com.quanorix.commoncore.core.CoreService;
import com.quanorix.framework.commands.Handler;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Abstract notification center responsible for managing and displaying notifications.
 */
public abstract class AbstractNotificationCenter extends AbstractFeatureHandler implements EventSubscriber {
    public int foregroundRequested = 0; // Id of the notification used for foreground mode, 0 when stopped.
    public boolean foregroundStarted = false; // True once foreground mode has been requested.

    /**
     * Insertion-ordered, so refreshes, counts and id lookups walk entries in the order they were
     * added. Keys are the controllers and values the specs created for them.
     */
    public HashMap<NotificationController, NotificationSpec> activeNotifications =
            new LinkedHashMap<>();

    /**
     * Keyed by config id. Ids with no stored builder, such as the summary, get a fresh builder
     * when posted.
     */
    public HashMap<Integer, NotificationBuilder> notificationBuilders =
            new HashMap<>();

    public NotificationTypeRegistry notificationFactory = createFactory();

    // Entries that already carry a config observer, so one is attached only once per entry.
    private final Set<NotificationController> observedEntries =
            Collections.newSetFromMap(new WeakHashMap<NotificationController, Boolean>());

    public boolean displayRequested = false; // True if the next refresh has to be deferred.

    public NotificationSpec pendingForeground = null; // Progress notification occupying the foreground slot.

    @Override
    public void onPrepare() {
        super.onPrepare();
        EventBus3.registerListener(this);

        // Register for entry events and preload existing entries
        addAll(EntryRegistry.getInstance().addListener(new EntryRegistry.EntryListener() {
            @Override
            public void onItemAdded(NotificationController controller) {
                addNotification(controller);
            }

            @Override
            public void onItemRemoved(NotificationController controller) {
                removeNotification(controller);
            }
        }));
    }

    // Displays the notification if it qualifies; otherwise, refreshes the foreground state.
    public final void showIfNeeded(NotificationSpec spec) {
        // Other severities are not posted here. refreshForeground shows them one by one, or folds
        // two or more into a single summary.
        if (spec.getId() == Counter.count ? foregroundRequested != Counter.count
                : spec.isSilent() || spec.getSeverity() == CardModel.Severity.INFORMATION) {
            // Foreground notification that requests foreground mode, silent or informational
            // notification: show it directly.
            displayNotification(spec);
        } else {
            // Issue notifications, and the foreground one once foreground mode is requested (as
            // its deferred second refresh at the start), are shown through the foreground refresh,
            // which shows the foreground one only while no issue is open.
            refreshForeground();
        }
    }

    // Schedules a notification update after a short delay.
    public final void scheduleRefresh(final NotificationSpec spec) {
        // The spec captured now is used after 500 ms, even if its entry has since been updated or
        // removed.
        MainThreadExecutor.getInstance().postDelayed(() -> refreshState(spec), 500);
    }

    // Marks that the next foreground mode update should be deferred.
    public final void markStartPending() {
        displayRequested = true;
    }

    // Returns true if the provided notification can be considered for foreground display.
    public final boolean isForegroundEligible(NotificationSpec spec) {
        // This check has side effects. The first progress spec seen cancels its own id and takes
        // pendingForeground. A progress spec with another id is refused until that one is removed.
        boolean deferForProgress = false;

        // Handle progress notifications separately for foreground display.
        if (spec.getTag().equals("progress")) {
            if (pendingForeground == null) {
                // First progress notification becomes pending.
                cancelNotification(spec.getId());
                pendingForeground = spec;
            } else if (pendingForeground.getId() != spec.getId()) {
                // Another progress notification is already pending.
                deferForProgress = true;
            }
        }

        // Only eligible if not silent and not deferred.
        return !spec.isSilent() && !deferForProgress;
    }

    // Returns true on Android O+ while foreground mode has not been requested yet.
    public final boolean canUseForeground() {
        return AndroidVersion.isAtLeast(Build.VERSION_CODES.O) && !foregroundStarted;
    }

    // Posts the notification using the builder associated with the spec.
    public final void displayNotification(NotificationSpec spec) {
        // Falls back to a fresh builder for ids that have no registered builder.
        NotificationBuilder builder = notificationBuilders.get(spec.getId());
        if (builder == null) {
            builder = new NotificationBuilder();
        }
        postNotification(spec, builder);
    }

    // Posts the notification using the provided builder. Handles foreground mode and progress logic.
    public final void postNotification(NotificationSpec spec, NotificationBuilder builderName) {
        Notification notification = builderName.build(spec);

        // True for every non-silent spec except a progress spec blocked by another pending one.
        // Such specs are posted under Counter.count and replace whatever is shown there. This must
        // run before notify because it may cancel the spec's own id and set pendingForeground.
        boolean wasDeferred = isForegroundEligible(spec);

        final NotificationManager notificationManager = notificationManager();
        if (notificationManager != null) {
            // Foreground mode is requested only on the first post of Counter.count.
            // foregroundRequested blocks a repeat until cancelNotification resets it to 0 when the
            // map is empty.
            if (spec.getId() == Counter.count && foregroundRequested != Counter.count) {
                // Entering foreground mode: request start and update state.
                foregroundRequested = Counter.count;
                CoreService.requestUpdateForegroundMode(Counter.count, notification);
                // Makes the next refreshState wait 500 ms once, so it does not post right after
                // the start request.
                markStartPending();
                foregroundStarted = true;
            } else if (wasDeferred) {
                // Update cached foreground notification if it takes the foreground slot.
                CoreService.updateCachedForegroundNotification(notification);
            }
            // A failing notify is logged and reported in the SHOW event with the exception message
            // instead of propagating. The return stops a second SHOW event.
            try {
                int id = wasDeferred ? Counter.count : spec.getId();
                notificationManager.notify(id, notification);
            } catch (Throwable throwable) {
                String error;
                try {
                    Logger3.error(AbstractNotificationCenter.class, "${1673}", throwable);
                    error = throwable.getMessage();
                } catch (Throwable t) {
                    // Always dispatch notification event, even if error handling fails.
                    getViewModel2(EventDispatcher2.class).dispatchTracked(SystemNotificationCenter.class,
                            "SHOW", spec.getType(),
                            spec.getId(), wasDeferred, "");
                    throw t;
                }
                getViewModel2(EventDispatcher2.class).dispatchTracked(SystemNotificationCenter.class,
                        "SHOW", spec.getType(),
                        spec.getId(), wasDeferred, error);
                return;
            }
            getViewModel2(EventDispatcher2.class).dispatchTracked(SystemNotificationCenter.class, "SHOW",
                    spec.getType(), spec.getId(), wasDeferred, "");
        }
    }

    // Returns the spec of the foreground notification, or null if it is not registered.
    public final NotificationSpec findForegroundCandidate() {
        NotificationController config = findByNotificationId(Counter.count);
        return config != null ? activeNotifications.get(config) : null;
    }

    // Counts notifications that are not silent, not the foreground one and not informational.
    public final int countVisible() {
        int number = 0;
        // Severity is read from the controller's config here, while showIfNeeded reads
        // spec.getSeverity().
        for (NotificationController config : activeNotifications.keySet()) {
            NotificationSpec spec = activeNotifications.get(config);
            if (!spec.isSilent() && spec.getId() != Counter.count && config
                    .getConfig().getStatus() != CardModel.Severity.INFORMATION) {
                ++number;
            }
        }

        return number;
    }

    // Returns the importance of the given notification channel, or -1 if it is not found.
    @TargetApi(Build.VERSION_CODES.O)
    public final int channelImportance(String channelId) {
        // Also returns -1 when no manager is available. -1 never equals IMPORTANCE_NONE (0), so
        // callers treat that case as an enabled channel.
        final NotificationManager notificationManager = notificationManager();
        if (notificationManager != null) {
            for (NotificationChannel channel : notificationManager.getNotificationChannels()) {
                if (channel.getId().equals(channelId)) {
                    return channel.getImportance();
                }
            }
        }
        return -1;
    }

    public final NotificationManager notificationManager() {
        // "notification" is the value of Context.NOTIFICATION_SERVICE. Every caller checks the
        // result for null.
        return (NotificationManager) ServiceLocator2.getContext().getSystemService("notification");
    }

    // Shows the pending progress notification, or the issue notifications or a summary of them.
    public final void refreshForeground() {
        // While a progress spec holds the slot, it takes precedence over issue display and
        // summaries.
        if (pendingForeground != null) {
            // If there is a pending progress notification, display it
            displayNotification(pendingForeground);
        } else {
            // For example, one ATTENTION and one SECURITY_RISK entry give notificationsAmount 2
            // and severity SECURITY_RISK, which posts MULTIPLE_RISKS. INFORMATION, silent and
            // Counter.count entries are not counted.
            int notificationsAmount = 0;
            CardModel.Severity severity = CardModel.Severity.INFORMATION;

            for (NotificationController notification : activeNotifications.keySet()) {
                NotificationSpec spec = activeNotifications.get(notification);
                // Exclude silent notifications and count spec for summary
                if (!spec.isSilent() && spec.getId() != Counter.count) {
                    if (notification.getConfig().getStatus() == CardModel.Severity.ATTENTION) {
                        // Found an ATTENTION risk notification
                        ++notificationsAmount;
                        // If already found a SECURITY_RISK risk, keep SECURITY_RISK as common severity
                        if (severity != CardModel.Severity.SECURITY_RISK) {
                            severity = CardModel.Severity.ATTENTION;
                        }
                    } else if (notification.getConfig().getStatus() == CardModel.Severity.SECURITY_RISK) {
                        // Found a SECURITY_RISK risk notification
                        ++notificationsAmount;
                        severity = CardModel.Severity.SECURITY_RISK;
                    }
                }
            }
            if (notificationsAmount <= 1) {
                // 0 or 1 issue: show all non-silent notifications as usual
                showAllNotifications(notificationsAmount);
            } else {
                // 2+ issues: show a summary notification for all issues
                showSummary(severity, notificationsAmount);
            }
        }
    }

    // Displays all non-silent notifications; the foreground one only when there are no issues
    // and its permanent channel is not disabled.
    public final void showAllNotifications(int amountOfIssues) {
        Iterator<NotificationController> iterator = activeNotifications
                .keySet().iterator();

        // Iterate through all active notifications
        while (iterator.hasNext()) {
            NotificationSpec spec = activeNotifications.get(iterator.next());
            // Other non-silent specs always pass. The Counter.count spec passes only with zero
            // issues and, on O+, a PERMANENT_CHANNEL_ID channel that is not IMPORTANCE_NONE. With
            // exactly one issue, that issue is shown and the foreground spec is skipped.
            if (!spec.isSilent() && (spec.getId() != Counter.count || amountOfIssues == 0)
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || spec.getId() != Counter.count
                    || channelImportance("PERMANENT_CHANNEL_ID") != NotificationManager.IMPORTANCE_NONE)) {
                displayNotification(spec);
            }
        }
    }

    // Displays a summary notification for several issues of the given severity.
    public final void showSummary(CardModel.Severity status, int count) {
        String summaryType;

        // INFORMATION never gets a summary. refreshForeground only calls this with ATTENTION or
        // SECURITY_RISK.
        if (status == CardModel.Severity.INFORMATION) return;

        if (status == CardModel.Severity.ATTENTION) {
            summaryType = "MULTIPLE_ATTENTIONS";
        } else {
            summaryType = "MULTIPLE_RISKS";
        }

        NotificationSpec summarySpec = notificationFactory.createSpec(summaryType);

        RequestData summaryConfig = new RequestData(summaryType,
                Counter.count);

        // Add a bundle to send the number of issues to display in the summary notification
        Bundle addedBundle = new Bundle();
        // For example, 3 issues put ISSUES_COUNT=3 into the summary config.
        addedBundle.putInt("ISSUES_COUNT", count);
        summaryConfig.mergeBundle(addedBundle);

        summaryConfig.setStatus(status);
        summarySpec.setConfig(summaryConfig);

        // A fresh builder is used because the summary has no entry in notificationBuilders.
        postNotification(summarySpec, createBuilder());
    }

    // Cancels the notification with the given id, if it exists.
    public final void cancelNotification(int notificationId) {
        final NotificationManager notificationManager = notificationManager();
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
            LegacyEventBus.emit(SystemNotificationCenter.class, "CANCEL", notificationId);
        }

        // No active notifications, stop foreground if needed
        if (activeNotifications.isEmpty()) {
            // This runs even when no manager is available. Resetting to 0 lets the next post of
            // Counter.count request foreground mode again.
            foregroundRequested = 0;
            CoreService.requestStopForegroundMode();
        }
    }

    // Creates the notification factory for this notification center.
    public abstract NotificationTypeRegistry createFactory();

    // Adds all notifications from the provided list.
    public final void addAll(List<NotificationController> notifications) {
        for (NotificationController configurator : notifications) {
            addNotification(configurator);
        }
    }

    // Processes a new entry. If a spec is found, registers and displays or updates it.
    public final void addNotification(final NotificationController entry) {
        // Entries whose type has no spec, or that are not shown for SYSTEM_NOTIFICATION_CENTER,
        // are ignored entirely.
        NotificationSpec spec = notificationFactory.createSpec(entry
                .getConfig().getType());

        if (spec != null && entry.isShownFor("SYSTEM_NOTIFICATION_CENTER")) {
            spec.setConfig(entry.getConfig());

            // Adding the same entry again replaces its spec, and the same config id replaces its
            // builder.
            activeNotifications.put(entry, spec);
            notificationBuilders.put(entry.getConfig().getId(), createBuilder());
            // Later config changes are displayed via updateNotification. The spec stored here in
            // activeNotifications is not replaced.
            if (observedEntries.add(entry)) {
                entry.addObserver(updatedConfig -> updateNotification(entry));
            }
            entry.updateAction("SYSTEM_NOTIFICATION_CENTER",
                    NotificationActionID.DISPLAY);

            // Announce the displayed entry
            TaskQueueAdapter activityManager = getViewModel2(
                    TaskQueueAdapter.class);

            activityManager.execute(SettingsKeys3.componentKey, entry);

            // Refresh foreground notifications
            refreshState(spec);

            // Refresh once more through the application executor.
            AppComponentRegistry.getInstance().getExecutor().execute(() -> refreshState(spec));
        }
    }

    // Handles an action triggered by the user for a notification.
    @Handler(declaredIn = ThreatScanSettings.class, key = "${968}")
    public void onActionRequested(NotificationAction2 event) {
        // Events for ids that are no longer registered are ignored.
        NotificationController config = findByNotificationId(event.getNotificationId());
        if (config != null) {
            NotificationSpec spec = activeNotifications.get(config);
            InjectingActivityBase action = spec
                    .getActionFor(event.getActionId());

            // Call action listener to handle the action
            if (action != null) {
                action.onCreateComponent();
            }

            // Notify entry about action request
            config.updateAction("SYSTEM_NOTIFICATION_CENTER", event.getActionId());
        }
    }

    // Rebuilds the spec of an entry from its current configuration and refreshes it as a new one.
    public final void updateNotification(NotificationController entry) {
        // Goes through refreshState like addNotification, so two or more open issues keep their
        // summary.
        if (!activeNotifications.containsKey(entry)) {
            return;
        }
        NotificationSpec spec = notificationFactory.createSpec(entry
                .getConfig().getType());

        spec.setConfig(entry.getConfig());

        refreshState(spec);
    }

    // Restores the foreground notification when the permanent channel is disabled and nothing else is visible.
    @TargetApi(Build.VERSION_CODES.O)
    public final void updateChannelForeground(NotificationSpec notificationSpec) {
        // Handle end of foreground notification for disabled permanent channel (silent)
        if (channelImportance("PERMANENT_CHANNEL_ID") == NotificationManager.IMPORTANCE_NONE) {
            // If permanent channel is disabled and no more visible notifications, show the foreground one
            if (countVisible() == 0) {
                // Skipped when the removed spec was the foreground or a silent one, since
                // removeAndRefresh already cancelled it by its own id.
                if (notificationSpec.getId() != Counter.count
                        && !notificationSpec.isSilent()) {
                    // Non-count spec removed: cancel the current foreground
                    cancelNotification(Counter.count);
                }

                showIfPresent(findForegroundCandidate());
            }
        }
    }

    // Displays the notification if it is not null.
    public final void showIfPresent(NotificationSpec n) {
        if (n != null) {
            displayNotification(n);
        }
    }

    /**
     * Unknown entries are skipped, but refreshForeground is still scheduled 2000 ms later.
     */
    public final void removeNotification(NotificationController entry) {
        NotificationSpec spec = activeNotifications.get(entry);

        if (spec != null) {
            notificationBuilders.remove(entry.getConfig().getId());
            removeAndRefresh(entry);
        }

        // Refresh the remaining notifications after a delay
        MainThreadExecutor.getInstance().postDelayed(() -> refreshForeground(), 2000);
    }

    public NotificationBuilder createBuilder() {
        return new NotificationBuilder();
    }

    // Removes a notification and updates the foreground as needed.
    public final void removeAndRefresh(NotificationController entry) {
        // Precondition: entry is registered. removedSpec is not null-checked here.
        NotificationSpec removedSpec = activeNotifications.get(entry);

        // Foreground and silent specs are dropped and cancelled by their own id, with no
        // refreshForeground.
        if (removedSpec.getId() == Counter.count
                || removedSpec.isSilent()) {
            activeNotifications.remove(
                    findByNotificationId(removedSpec.getId()));

            cancelNotification(removedSpec.getId());
        } else {
            activeNotifications.remove(
                    findByNotificationId(removedSpec.getId()));

            if (removedSpec.getTag().equals("progress")) {
                if (pendingForeground != null && pendingForeground.getId() == removedSpec.getId()) {
                    // The finished progress was shown in foreground mode.
                    pendingForeground = null;
                    // Cancel the old progress.
                    cancelNotification(Counter.count);
                } else {
                    // Cancel the non-foreground notification.
                    cancelNotification(removedSpec.getId());
                }
            }
            // If the permanent notification is disabled, the Counter.count notification is
            // cancelled before the refresh reposts what remains.
            boolean foreground = (boolean) EventBus3.createTask(
                    LockEvents.PERMANENT_NOTIFICATION_ENABLED).getResult();

            if (!foreground) {
                cancelNotification(Counter.count);
            }
            refreshForeground();
        }

        // The channel check relies on API 26 notification channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            updateChannelForeground(removedSpec);
        }
    }

    // Finds a NotificationController by its notification id.
    public final NotificationController findByNotificationId(int notificationId) {
        // Returns the first match in insertion order, or null.
        NotificationController result = null;

        for (NotificationController notification : activeNotifications
                .keySet()) {
            if (notification.getConfig().getId() == notificationId) {
                result = notification;
                break;
            }
        }

        return result;
    }

    // Refreshes the display state for a notification spec, accounting for foreground eligibility.
    public final void refreshState(NotificationSpec spec) {
        // Before foreground mode is requested on O+, only the Counter.count spec is shown at once.
        // Other specs are re-run every 500 ms until that request happens. After it, one refresh is
        // deferred 500 ms if markStartPending was called.
        if (!canUseForeground()) {
            if (displayRequested) {
                displayRequested = false;
                // Foreground mode was just requested: try again after a short delay.
                scheduleRefresh(spec);
                return;
            }

            showIfNeeded(spec);
            return;
        }

        if (spec.getId() == Counter.count) {
            // Foreground notification: display immediately.
            showIfNeeded(spec);
        } else {
            // Other notifications: schedule a delayed refresh.
            scheduleRefresh(spec);
        }
    }

    // Refreshes the foreground notifications when the handled event arrives.
    @Handler(declaredIn = PreferenceKeys2.class, key = "${1582}")
    private void onConfigChanged(String updatedKey) {
        refreshForeground();
    }
}
