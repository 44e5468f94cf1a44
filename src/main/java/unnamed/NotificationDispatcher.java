/*
 * Keeps per-priority queues of pending notifications in a shared NotificationQueue and shows one
 * entry per priority as an Android notification whose id is that priority. Adding an item removes
 * any queued item with the same key, may suppress a source shown too recently, and schedules a
 * delayed updateNotification. The removal paths drop queued items, stamp their last-shown time and
 * run selection again. updateNotification compares the store's candidate with the active entry and
 * then shows, replaces or cancels it. fillBuilder turns a queued item into a builder with action,
 * click and delete intents, and id 1 also drives the core service's foreground mode.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Pair;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.quanorix.commoncore.core.CoreService;
import com.quanorix.commoncore.core.broadcast.CoreReceiver;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;

import unnamed.NotificationContent.ActionButton;
import unnamed.NotificationDetector.NavigationTarget;
import unnamed.NotificationQueue.ActiveEntry;
import unnamed.NotificationQueue.QueuedItem;

public class NotificationDispatcher extends BaseDetector implements CompositeBridge {

    /**
     * Optional observer. Each notify method checks it for null, so leaving it unset only skips the
     * callbacks.
     */
    public Listener listener;
    /**
     * Picks the item to surface from a priority's queue. While it is null, peekNotification
     * returns null and removeAndRefresh enqueues nothing.
     */
    public Selector selector;
    /**
     * Compared with Profiler.uptime() in scheduleUpdate, so updates soon after a system restart
     * get ignoreMissedTimeout set. The field is static, so every instance shares it.
     */
    public static long timeout = 5000;
    /**
     * updateNotification acts only while this is false; setEnabled describes what each transition
     * does.
     */
    public boolean enabled = true;
    /**
     * Holds the queues and the active entries. refresh swaps in a new instance, so a reference
     * taken before a refresh no longer reflects the dispatcher.
     */
    public NotificationQueue store = new NotificationQueue();

    /**
     * Notification channels exist only from API 26, so they are registered only on those versions.
     */
    public NotificationDispatcher() {

        if (AndroidVersion.isAtLeast(Build.VERSION_CODES.O)) {
            createChannels();
        }
    }

    /**
     * Looks the dispatcher up through ClassFinder instead of constructing one.
     */
    public static NotificationDispatcher getInstance() {
        return ClassFinder.find(NotificationDispatcher.class);
    }

    public static long getTimeout() {
        return timeout;
    }

    /**
     * Setting true cancels every active Android notification and drops it from the store. Setting
     * false runs updateNotification for each priority that has a queue; since the flag is now
     * false, each candidate is shown or replaced with its ticker and its sound and vibration
     * defaults allowed.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            for (ActiveEntry entry : store.getAllActive()) {
                cancelById(entry.getId());
            }
        } else {
            for (Integer value : store.getPriorities()) {
                updateNotification(value, false, false);
            }
        }
    }

    /**
     * Runs the optional action first. If an active entry exists for aura, it gathers the keys that
     * entry stands for and keeps only those whose channel is present and not retainable. It then
     * passes them to filterAndShow, which keeps the keep-alive ones and removes them from the
     * queue. Without an active entry nothing else happens.
     */
    public void cancelNotification(NotificationId aura, InjectingActivityBase action) {
        if (action != null) {
            action.onCreateComponent();
        }
        final ActiveEntry entry = store.findActive(aura);
        if (entry != null) {
            List<NotificationId> index = collectNotifications(entry, aura);
            removeNonPersistent(entry.getId(), index);
            filterAndShow(entry.getId(), index);
        }
    }

    /**
     * Keeps only recipients queued at this priority whose channel is keep-alive. For each of them
     * it writes the current time into the channel's last-shown preference, which
     * addAllNotifications reads back to suppress quick re-adds. The survivors then go to
     * removeAll, which selects again and updates the notification.
     */
    public final void filterAndShow(int priority, List<NotificationId> recipients) {
        List<NotificationId> filtered = new ArrayList<>(recipients.size());
        for (NotificationId aura : recipients) {
            QueuedItem item = store.findQueued(priority, aura);
            if (item != null && item.getChannel() != null && item.getChannel().shouldKeepAlive()) {
                Preference<Long> latestShownTime = item.getChannel().getTimeoutSeconds();
                if (latestShownTime != null) {
                    SettingsAccess2.putValue(latestShownTime, ComponentLocator.getComponent(AndroidVersion.class).getCurrentTime());
                }
                filtered.add(aura);
            }
        }
        removeAll(priority, filtered);
    }

    /**
     * Filters recipients in place through the iterator. It drops keys not queued at this priority,
     * keys with no channel and keys whose channel is retainable. The caller's list is changed, so
     * pass a list the caller owns.
     */
    public final void removeNonPersistent(int priority, List<NotificationId> recipients) {
        for (Iterator<NotificationId> it = recipients.iterator(); it.hasNext(); ) {
            NotificationId aura = it.next();
            QueuedItem item = store.findQueued(priority, aura);
            if (item == null || item.getChannel() == null || item.getChannel().isRetainable()) {
                it.remove();
            }
        }
    }

    /**
     * Same in-place filter as removeNonPersistent, but it drops keys whose channel is not
     * keep-alive instead of retainable ones.
     */
    public final void removeNonVisible(int priority, List<NotificationId> recipients) {
        for (Iterator<NotificationId> it = recipients.iterator(); it.hasNext(); ) {
            NotificationId aura = it.next();
            QueuedItem item = store.findQueued(priority, aura);
            if (item == null || item.getChannel() == null || !item.getChannel().shouldKeepAlive()) {
                it.remove();
            }
        }
    }

    public final QueuedItem peekNotification(int priority) {
        return selector != null ? selector.select(priority, getStore().getQueue(priority)) : null;
    }

    public NotificationQueue getStore() {
        return store;
    }

    /**
     * Precondition: the item's channel is non-null.
     */
    public final String getChannelId(QueuedItem item) {
        return item.getChannel().getChannelId();
    }

    /**
     * Returns an empty list unless the entry's own key equals aura; a null channel also gives an
     * empty list. Otherwise an ItemSource2 channel expands to the keys of all its items, and any
     * other channel yields just aura. The list is newly created, so callers may filter it in
     * place.
     */
    public final List<NotificationId> collectNotifications(ActiveEntry entry, NotificationId aura) {
        List<NotificationId> recipients = new ArrayList<NotificationId>();
        if (entry != null && entry.getItem().getKey().equals(aura)) {
            NotificationDetector source = entry.getItem().getChannel();
            if (source != null) {
                if (source instanceof ItemSource2) {
                    recipients.addAll(QueuedItem.keysOf(((ItemSource2) source).getItems()));
                } else {
                    recipients.add(aura);
                }
            }
        }
        return recipients;
    }

    /**
     * Cancels the active notification at this priority when the candidate's channel id differs
     * from the active one's, so the show that follows posts it anew. Precondition: an entry is
     * active at this priority, which updateNotification checks before calling.
     */
    public final void replaceIfChanged(ActiveEntry eligible, int priority) {
        ActiveEntry target = store.getActive(priority);
        if (!getChannelId(eligible.getItem()).equals(getChannelId(target.getItem()))) {
            cancelById(priority);
        }
    }

    /**
     * The store entry goes first, then priority 1 also leaves foreground mode, and finally the
     * Android notification whose id equals priority is cancelled.
     */
    public final void cancelById(int priority) {
        store.removeActive(priority);
        if (priority == 1) {
            CoreService.requestStopForegroundMode();
        }
        ActivityUtils.cancelNotification(priority);
    }

    /**
     * Runs the action here and passes null on, so dismissAndRefresh does not run it a second time.
     */
    public void dismiss(NotificationId aura, InjectingActivityBase action, final int priority) {
        if (action != null) {
            action.onCreateComponent();
        }
        dismissAndRefresh(aura, null, priority);
    }

    /**
     * setEnabled(true) cancels every active notification while the old store still lists them.
     * Swapping the store first would leave those notifications on screen with nothing tracking
     * them.
     */
    @Override
    public void refresh() {
        super.refresh();
        setEnabled(true);
        store = new NotificationQueue();
    }

    /**
     * Registers two low-importance channels under fixed ids, and the permanent one hides its
     * launcher badge. Nothing happens when the notification service is unavailable.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public final void createChannels() {
        NotificationManager service = (NotificationManager) ServiceLocator2.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (service != null) {
            NotificationChannel defaultChannel = new NotificationChannel("DEFAULT_CHANNEL_ID", ResourceHelper.getString2(CoreStrings.DEFAULT_CHANNEL_NAME), NotificationManager.IMPORTANCE_LOW);
            service.createNotificationChannel(defaultChannel);

            NotificationChannel permanentChannel = new NotificationChannel("PERMANENT_CHANNEL_ID", ResourceHelper.getString2(CoreStrings.PERMANENT_CHANNEL_NAME), NotificationManager.IMPORTANCE_LOW);
            permanentChannel.setShowBadge(false);
            service.createNotificationChannel(permanentChannel);
        }
    }

    /**
     * Removes through the queue's iterator every queued item whose key type is 255, and calls
     * registerIfSubscriber on that item's channel.
     */
    public final void removeCompleted(int priority) {
        for (Iterator<QueuedItem> it = getStore().getQueue(priority).iterator(); it.hasNext(); ) {
            QueuedItem item = it.next();
            if (item.getKey().getType() == 255) {
                it.remove();
                item.getChannel().registerIfSubscriber();
            }
        }
    }

    /**
     * Single-key form of removeAll. It returns true only if that key was queued at this priority.
     */
    public boolean notifyOne(int priority, NotificationId aura) {
        List<NotificationId> index = new ArrayList();
        index.add(aura);
        return removeAll(priority, index);
    }

    public final void notifyCleared() {
        if (listener != null) {
            listener.onCleared();
        }
    }

    /**
     * Removes each recipient queued at this priority and calls registerIfSubscriber on its
     * channel; recipients that are not queued are skipped. Only if at least one was removed does
     * it select again, update the notification with ignoreMissedTimeout set (no ticker, sound or
     * vibration) and fire onChanged. It returns whether anything was removed.
     */
    public boolean removeAll(int priority, List<NotificationId> recipients) {
        boolean removed = false;
        for (NotificationId recipient : recipients) {
            QueuedItem item = getStore().findQueued(priority, recipient);
            if (item != null) {
                store.removeQueued(priority, item);
                item.getChannel().registerIfSubscriber();
                removed = true;
            }
        }

        if (removed) {
            removeAndRefresh(priority);
            updateNotification(priority, true, false);
            notifyChanged();
        }
        return removed;
    }

    public final void notifyChanged() {
        if (listener != null) {
            listener.onChanged();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final Notification removeActionsFromNotification(Notification notification) {
        RemoteViews contentView = notification.bigContentView;
        if (contentView != null) {
            final Resources systemResources = Resources.getSystem();
            int actionsPlaceholderId = systemResources.getIdentifier("actions", "id", "android");
            int dividerId = systemResources.getIdentifier("action_divider", "id", "android");
            if (actionsPlaceholderId != 0 && dividerId != 0) {
                contentView.removeAllViews(actionsPlaceholderId);
                contentView.setViewVisibility(actionsPlaceholderId, View.GONE);
                contentView.setViewVisibility(dividerId, View.GONE);
            }
        }
        return notification;
    }

    /**
     * Posts updateNotification on the main thread with a delay of 400. ignoreMissedTimeout is true
     * only when the system restarted the process and Profiler.uptime() is still below timeout.
     * With the default 5000, an uptime of 3000 gives true and 6000 gives false.
     */
    public void scheduleUpdate(final int priority) {
        MainThreadExecutor.getInstance().postDelayed(new Task() {
            @Override
            public void run() {
                updateNotification(priority, RunningProcessManager.isRestartedBySystem() && Profiler.uptime() < NotificationDispatcher.getTimeout(), false);
            }
        }, 400);
    }

    /**
     * Wraps one source and key pair for addAllNotifications.
     */
    public void addNotification(int priority, NotificationDetector source, NotificationId aura) {
        List<Pair<NotificationDetector, NotificationId>> records = new ArrayList<>();
        records.add(new Pair(source, aura));
        addAllNotifications(priority, records);
    }

    /**
     * Each pair first evicts any item already queued at this priority under the same key, even
     * when the new item then turns out to be suppressed. delayed stays true if every pair was
     * suppressed; selection runs again and onCleared fires only when at least one item was
     * enqueued. The delayed update is scheduled in every case.
     */
    public void addAllNotifications(final int priority, List<Pair<NotificationDetector, NotificationId>> records) {
        boolean delayed = true;
        Preference<Long> latestShownTime;
        long delay;

        for (Pair<NotificationDetector, NotificationId> pair : records) {
            final NotificationId aura = pair.second;
            NotificationDetector source = pair.first;

            QueuedItem existing = getStore().findQueued(priority, aura);
            if (existing != null) {
                getStore().getQueue(priority).remove(existing);
                existing.getChannel().registerIfSubscriber();
            }

            // A source shown again within its delay is not queued
            boolean skipNotification = false;
            latestShownTime = source.getTimeoutSeconds();
            if (latestShownTime != null) {
                // Example: a stored time of 10000, a current time of 12000 and getDelayMillis of
                // 5000 give a delay of 2000, inside the window, so the item is skipped. A delay of
                // 0 or below never suppresses.
                delay = ComponentLocator.getComponent(AndroidVersion.class).getCurrentTime() - SettingsAccess2.getValue(latestShownTime);
                if (delay > 0 && delay < source.getDelayMillis()) {
                    skipNotification = true;
                }
            }

            if (!skipNotification) {
                getStore().enqueue(priority, new QueuedItem(source, null, aura));
                delayed = false;
            }

        }
        if (!delayed) {
            removeAndRefresh(priority);
            notifyCleared();
        }
        scheduleUpdate(priority);
    }

    /**
     * Does nothing once the dispatcher is shut down. Any exception is logged and swallowed, and the
     * active entry stays unchanged because putActive runs last.
     */
    public void showNotification(ActiveEntry entry, boolean ignoreMissedTimeout) {

        if (!isRunning()) {
            return;
        }

        QueuedItem item = entry.getItem();
        try {
            item.rebuildBuilder();
            fillBuilder(entry.getId(), item);

            // ignoreMissedTimeout shows the notification quietly: the ticker is cleared here, and
            // the sound and vibration defaults below are skipped.
            if (ignoreMissedTimeout) {
                item.getBuilder().setTicker(null);
            }

            Notification notification = buildNotification(item);

            if (!ignoreMissedTimeout) {
                // Sound is added for channels that report isHidden and vibration for those that
                // report isCancelable; the two checks are independent.
                if (item.getChannel().isHidden()) {
                    notification.defaults = notification.defaults | Notification.DEFAULT_SOUND;
                }
                if (item.getChannel().isCancelable()) {
                    notification.defaults = notification.defaults | Notification.DEFAULT_VIBRATE;
                }
            }

            final int notificationId = entry.getId();
            ActivityUtils.showNotification(notificationId, notification);
            item.getChannel().resetPending(this);

            // isActive is checked before putActive below, so the foreground request is sent only
            // when id 1 first becomes active, not on every update.
            if (notificationId == 1 && !store.isActive(notificationId)) {
                CoreService.requestUpdateForegroundMode(1, notification);
            }

            store.putActive(notificationId, entry);
        } catch (Exception e) {
            Logger3.error(NotificationDispatcher.class, "${996}", "${997}", entry.getId(), "${998}", item.getChannel()
                    .getClass(), "${999}", entry.getItem().getKey().getType(), e);
        }
    }

    /**
     * On API 16 and above, a builder with no actions gets the action area stripped from its
     * expanded view.
     */
    public final Notification buildNotification(QueuedItem item) {
        NotificationCompat.Builder builder = item.getBuilder();
        Notification notification = builder.build();
        if (AndroidVersion.isAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
            if (builder.mActions.isEmpty()) {
                this.removeActionsFromNotification(notification);
            }
        }
        return notification;
    }

    /**
     * Order matters here. setWhen(0) and the data's category and priority are set first and
     * overridden later: by data.getTime() when isShowWhen is set, and, on API 26 and above, by the
     * service category and default priority for retainable sources. Auto-cancel follows
     * shouldKeepAlive, ongoing follows isRetainable, and the badge number is the source's
     * getPriority().
     */
    public void fillBuilder(int priority, QueuedItem item) {
        NotificationDetector source = item.getChannel();
        NotificationContent data = source.getChannel();
        NotificationCompat.Builder builder = item.getBuilder();

        builder.setSmallIcon(data.getIcon());
        builder.setTicker(MarkupSpanner.applyAllTags(data.getTicker()));
        builder.setWhen(0);
        builder.setAutoCancel(source.shouldKeepAlive());
        builder.setOngoing(source.isRetainable());
        builder.setPriority(data.getPriority());
        builder.setCategory(data.getCategory());
        builder.setNumber(source.getPriority());

        // On API 24 and above, a title equal to either generic title string is replaced by the
        // text, and no body or big-text style is set. Otherwise the title, the big text and the
        // content text are all filled in.
        if (AndroidVersion.isAtLeast(Build.VERSION_CODES.N) && (ResourceHelper.getString2(CoreStrings.GENERIC_TITLE).equals(data.getTitle()) || ResourceHelper.getString2(CoreStrings.GENERIC_TITLE_ALT).equals(data.getTitle()))) {
            item.getBuilder().setContentTitle(data.getText());
        } else {
            item.getBuilder().setContentTitle(MarkupSpanner.applyAllTags(data.getTitle()));
            NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
            bigStyle.bigText(MarkupSpanner.applyAllTags(data.getText()));
            item.getBuilder().setStyle(bigStyle);
            item.getBuilder().setContentText(MarkupSpanner.applyAllTags(data.getText()));
        }

        if (AndroidVersion.isAtLeast(Build.VERSION_CODES.O)) {
            if (source.isRetainable()) {
                item.getBuilder().setCategory(NotificationCompat.CATEGORY_SERVICE);
                item.getBuilder().setPriority(NotificationCompat.PRIORITY_DEFAULT);
            }
        }

        // A negative colour resource means no accent colour is set.
        if (AndroidVersion.isAtLeast(Build.VERSION_CODES.LOLLIPOP) && data.getColorRes() >= 0) {
            item.getBuilder().setColor(ResourceHelper.getColor2(data.getColorRes()));
        }

        if (AndroidVersion.isAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            builder.setShowWhen(data.isShowWhen());
        }

        if (data.isShowWhen()) {
            item.getBuilder().setWhen(data.getTime());
        }

        if (data.getLargeIcon() != null) {
            int size = ResourceHelper.getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
            // Above KitKat the large icon is circle-cropped; otherwise it is resized square. Both
            // use the system large-icon width in pixels.
            Bitmap bitmapIcon = Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT ? BitmapUtils.circleCrop(data.getLargeIcon(), size) : BitmapUtils.resizeSquare(data.getLargeIcon(), size);
            item.getBuilder().setLargeIcon(bitmapIcon);
        }

        addActionButtons(priority, item, data);
        setContentIntent(priority, item);

        // Only non-retainable notifications get a delete intent.
        if (!source.isRetainable()) {
            setDeleteIntent(priority, item);
        }
        if (data.hasProgress()) {
            // Progress is out of a fixed maximum of 100 and is never indeterminate.
            item.getBuilder().setProgress(100, data.getProgress(), false);
        }
    }

    /**
     * Makes one broadcast to CoreReceiver per button, carrying the button's action string, the
     * attached action, the Android notification id and the key as a bundle. All of them use
     * request code priority with FLAG_CANCEL_CURRENT. PendingIntents are matched by request code
     * and Intent.filterEquals, which ignores extras, so buttons with the same action at the same
     * priority share one PendingIntent, and the latest replaces the earlier. Nothing is added
     * below API 16 or when the action list is null.
     */
    public final void addActionButtons(int priority, QueuedItem eligible, NotificationContent data) {
        List<Pair<ActionButton, InjectingActivityBase>> actions = data.getActions();
        if (actions != null && AndroidVersion.isAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
            for (Pair<ActionButton, InjectingActivityBase> blueprint : actions) {
                ActionButton button = blueprint.first;
                InjectingActivityBase action = blueprint.second;
                Intent intent = new Intent(ServiceLocator2.getContext(), CoreReceiver.class);
                intent.setAction(button.getAction());
                intent.putExtra("com.quanorix.core.NOTIFICATION_ACTION", action);
                intent.putExtra("ANDROID_NOTIFICATION_ID", priority);
                intent.putExtra("NOTIFICATION_ID", eligible.getKey().toBundle());
                PendingIntent pendingIntent = PendingIntent.getBroadcast(ServiceLocator2.getContext(), priority, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                eligible.getBuilder().addAction(button.getIcon(), button.getTitle(), pendingIntent);
            }
        }
    }

    /**
     * MAIN_ACTIVITY targets open the default activity directly, with the module path attached when
     * present; any other target broadcasts to CoreReceiver. Activity intents use
     * FLAG_CANCEL_CURRENT, while broadcasts use FLAG_UPDATE_CURRENT, which keeps the existing
     * PendingIntent and replaces its extras. Both use priority as the request code.
     */
    public final void setContentIntent(int priority, QueuedItem item) {
        PendingIntent pendingIntent;
        NavigationTarget target = item.getChannel().getNavigationTarget();

        final Class receiverClass = target == NavigationTarget.MAIN_ACTIVITY ? ActivityUtils.getDefaultActivity() : CoreReceiver.class;
        Intent intent = new Intent(ServiceLocator2.getContext(), receiverClass);
        intent.setAction("com.quanorix.ems2.action.NOTIFICATION_CLICKED");

        final InjectingActivityBase action = item.getChannel().getFallbackConfig();
        if (action != null) {
            intent.putExtra("com.quanorix.core.NOTIFICATION_ACTION", action);
        }

        final GuiModuleNavigationPath pageLoaderModule = item.getChannel().getModulePath();
        if (target == NavigationTarget.MAIN_ACTIVITY && pageLoaderModule != null) {
            intent.putExtra("DETAIL_PAGE_LOADER", item.getChannel().getModulePath());
        }
        intent.putExtra("NOTIFICATION_ID", item.getKey().toBundle());
        intent.putExtra("ANDROID_NOTIFICATION_ID", priority);

        if (target == NavigationTarget.MAIN_ACTIVITY) {
            pendingIntent = PendingIntent.getActivity(ServiceLocator2.getContext(), priority, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(ServiceLocator2.getContext(), priority, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        item.getBuilder().setContentIntent(pendingIntent);
    }

    /**
     * Broadcasts NOTIFICATION_DELETED with the delete action and the key bundle when the user
     * dismisses the notification. Unlike the other intents, it carries no ANDROID_NOTIFICATION_ID
     * extra.
     */
    public final void setDeleteIntent(int priority, QueuedItem item) {
        Intent intent = new Intent(ServiceLocator2.getContext(), CoreReceiver.class);
        intent.setAction("com.quanorix.ems2.action.NOTIFICATION_DELETED");
        final InjectingActivityBase action = item.getChannel().getDeleteAction();
        if (action != null) {
            intent.putExtra("com.quanorix.core.NOTIFICATION_ACTION", action);
        }
        intent.putExtra("NOTIFICATION_ID", item.getKey().toBundle());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ServiceLocator2.getContext(), priority, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        item.getBuilder().setDeleteIntent(pendingIntent);
    }

    /**
     * Purges type-255 items first, so the Selector never sees them, then enqueues whatever the
     * Selector returns for this priority.
     */
    public final void removeAndRefresh(int priority) {
        removeCompleted(priority);
        QueuedItem selected = peekNotification(priority);
        if (selected != null) {
            store.enqueue(priority, selected);
        }
    }

    /**
     * Works only while enabled is false. With a candidate from peekItem and nothing active, the
     * candidate is shown. With something active, it is replaced only when forceUpdate is set or
     * the items differ, and cancelled first when the channel id changed. With no candidate, any
     * active notification is cancelled.
     */
    public void updateNotification(int priority, boolean ignoreMissedTimeout, boolean forceUpdate) {
        if (!enabled) {
            ActiveEntry entry = store.peekItem(priority);
            if (entry != null) {
                if (!store.isActive(priority)) {
                    showNotification(entry, ignoreMissedTimeout);
                } else if (forceUpdate || !entry.getItem().equals(store.getActive(priority).getItem())) {
                    replaceIfChanged(entry, priority);
                    showNotification(entry, ignoreMissedTimeout);
                }
            }
            if (entry == null && store.isActive(priority)) {
                cancelById(priority);
            }
        }
    }

    /**
     * Runs the optional action first. When the active entry found for aura has exactly that key,
     * its keep-alive keys are removed from the queue and their shown time is stamped. Otherwise,
     * including when nothing is active, the Android notification with the given priority is simply
     * cancelled. ActivityUtils.refreshState runs in every case.
     */
    public void dismissAndRefresh(NotificationId aura, InjectingActivityBase action, final int priority) {
        if (action != null) {
            action.onCreateComponent();
        }
        ActiveEntry entry = store.findActive(aura);
        if (entry != null && entry.getItem().getKey().equals(aura)) {
            List<NotificationId> index = this.collectNotifications(entry, aura);
            removeNonVisible(entry.getId(), index);
            filterAndShow(entry.getId(), index);
        } else {
            cancelById(priority);
        }
        ActivityUtils.refreshState();
    }

    /**
     * onChanged follows removals in removeAll, and onCleared follows newly queued items in
     * addAllNotifications.
     */
    public interface Listener {
        void onChanged();

        void onShown();

        void onCleared();
    }

    /**
     * select receives the live queue for a priority, and removeAndRefresh enqueues whatever it
     * returns unless that is null.
     */
    public interface Selector {
        QueuedItem select(int priority, PriorityQueue<QueuedItem> queue);
    }
}
