/*
 * Turns incoming item groups into tiles for two observable lists, answers several eligibility
 * checks, and sends requests and setting changes through the task queue. The instance registers
 * itself with TaskQueueAdapter when it is created. Its handlers post to LiveData, so observers are
 * updated on the main thread. A finished purchase is signalled through a third observable that
 * carries no value.
 */
package unnamed;

import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class PromoViewModel extends ComponentBase implements EventSubscriber {
    public MutableLiveValue<List<WidgetBounds>> visibleItems = new MutableLiveValue<>();
    public MutableLiveValue<List<WidgetBounds>> pendingItems = new MutableLiveValue<>();
    public MutableLiveValue<Void> dismissSignal = new MutableLiveValue<>();

    public PromoViewModel() {
        getViewModel2(TaskQueueAdapter.class).register(this);
    }

    @Handler(declaredIn = FeatureKeys.class, key = "${785}")
    private void onItemsUpdated(List<SortedItemGroup> groupedItems) {
        // Visible tiles come from groups holding at least one entry. Pending tiles are collected
        // only while pendingItems has no value yet.
        List<WidgetBounds> filtered = new LinkedList<>();
        List<WidgetBounds> waiting = new LinkedList<>();

        for (SortedItemGroup item : groupedItems) {
            // A disabled group, or one that yields no tile, is left out of both lists.
            if (!item.isEnabled()) continue;

            WidgetBounds tile = BenefitMapper.createFeatureTile(item);
            if (tile == null) continue;

            if (!item.getItems().isEmpty()) {
                filtered.add(tile);
            }
            // Once pendingItems holds a list, this branch is never taken, so later updates post an
            // empty pending list.
            if (pendingItems.getValue() == null && !tile.isVisible()) {
                waiting.add(tile);
            }
        }

        pendingItems.postValue(waiting);
        visibleItems.postValue(filtered);
    }

    /**
     * Both promo checks need the promoEnabled setting and a TRUE queue result for their own config
     * key. The queue is not asked when the setting is off, and a null result counts as false.
     */
    public boolean isPromoTwoEligible() {
        return getViewModel2(ModuleProvider2.class)
                .getModule(SettingsRegistry2.class)
                .getValue(SettingsRegistry2.promoEnabled) &&
                Boolean.TRUE.equals(getViewModel2(TaskQueueAdapter.class)
                        .enqueue(SettingKeys3.configBoolEighthKey).getResult());
    }

    public boolean isPromoEligible() {
        return getViewModel2(ModuleProvider2.class)
                .getModule(SettingsRegistry2.class)
                .getValue(SettingsRegistry2.promoEnabled) &&
                Boolean.TRUE.equals(getViewModel2(TaskQueueAdapter.class)
                        .enqueue(SettingKeys3.configBoolSeventhKey).getResult());
    }

    public LiveData<List<WidgetBounds>> getVisibleItemsLive() {
        return visibleItems;
    }

    public LiveData<List<WidgetBounds>> getPendingItemsLive() {
        return pendingItems;
    }

    public MutableLiveValue<Void> getDismissSignalLive() {
        return dismissSignal;
    }

    /**
     * Offsets are in months. The start is now shifted by the argument, and the end is one month
     * after the start; for 0 the interval runs from now to the same time next month. Calendar
     * clamps the day, so a start on the 31st gets an end on the last day of a shorter month.
     */
    public void startSubscriptionPeriod(int days) {
        Calendar calendar = getCurrentCalendar();
        calendar.add(Calendar.MONTH, days);
        long start = calendar.getTimeInMillis();
        calendar.add(Calendar.MONTH, 1);
        long end = calendar.getTimeInMillis();
        TaskQueueAdapter manager = getViewModel2(TaskQueueAdapter.class);
        manager.enqueueWith(FeatureCommands.intervalRequest, new Pair<>(start, end));
    }

    public long getRemainingMillis() {
        // Returns the stored installDate value unchanged.
        return getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.installDate);
    }

    public boolean isNotSubscribed() {
        // True unless the flagState query returns TRUE, so a null result also counts as not
        // subscribed.
        return !Boolean.TRUE.equals(getViewModel2(TaskQueueAdapter.class).enqueue(FeatureCommands.flagState).getResult());
    }

    public boolean hasCustomLicense() {
        RatingModule licenseGroup = getRouter(RatingModule.class);
        // The network check runs only when a RatingModule exists and its report mode is CUSTOM.
        return licenseGroup != null &&
                ReportMode.CUSTOM.equals(licenseGroup.getReportMode()) &&
                getPresenter(NetworkUtils.class).hasInternetConnection();
    }

    public boolean isDeviceSupported() {
        return ActiveUser.isActive();
    }

    public boolean isAdsAllowed() {
        return AppSettings3.getInstance3().adsAllowed &&
                Boolean.TRUE.equals(getViewModel2(TaskQueueAdapter.class)
                        .enqueue(BillingSettings.FLAG_PROPERTY_THREE).getResult()) &&
                !SettingsAccess.isEnabled();
    }

    public void dismissPromo() {
        getViewModel2(TaskQueueAdapter.class).cancel(FeatureCommands.refresh);
    }

    public void setPromoHidden(boolean visible) {
        // The queued value is the negation of the argument: passing true enqueues false.
        getViewModel2(TaskQueueAdapter.class)
                .enqueueWith(FeatureCommands.flagUpdate, !visible);
    }

    @Handler(declaredIn = EventTypes.class, key = "${570}")
    public void onPurchaseFinished() {
        // Posting null still notifies observers, which react to the event itself rather than to a
        // payload.
        dismissSignal.postValue(null);
    }

    public final Calendar getCurrentCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Clock.normalizeTime(System.currentTimeMillis()));
        return calendar;
    }


}
