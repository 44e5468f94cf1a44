/*
 * Front for reporting. Most tracking calls first lazily create a CrashReporter and a ScreenTracker
 * configured with the current mode. They then log the call through the EventDispatcher2 component
 * under ReportingModule and hand it to one of the two trackers. It also keeps a per-day session
 * count in the property store, which reads as zero once the stored timestamp falls on another day.
 * putParam, suspend, resume, setUserId, onApplicationReload and trackApplicationDump skip
 * ensureTrackers, so they rely on trackers created by an earlier call.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

public class DumpCounter implements ApplicationReloadListener, StatisticsSender, ComponentProvider4 {

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> aEntity) {
        return (T) ComponentAccessKt.getFeature(this, aEntity);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> aComponentClass) {
        return (T) ComponentAccessKt.getComponent(this, aComponentClass);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> aReceiverClass) {
        return (T) ComponentAccessKt.getModule(this, aReceiverClass);
    }

    /**
     * Created lazily by ensureTrackers, and null until then.
     */
    public CrashReporter eventTracker = null;

    public ScreenTracker screenTracker = null;

    /**
     * Applied to both trackers when they are created and again on each setMode or updateMode call.
     */
    public MinVersionConfig mode = MinVersionConfig.DEFAULT;


    public void trackEvent(NamedValues aEventInfo) {
        ensureTrackers();

        getViewModel2(EventDispatcher2.class).dispatchTracked(ReportingModule.class, aEventInfo);
        eventTracker.reportCrashEvent(aEventInfo);
    }

    public void trackPage(String aPath) {
        ensureTrackers();

        getViewModel2(EventDispatcher2.class).dispatchTracked(ReportingModule.class, "page =", aPath);
        screenTracker.trackScreen(aPath);
    }

    public void trackItems(List<NamedValues> aGoods) {
        ensureTrackers();

        StringBuilder goods = new StringBuilder();
        // Each item's toString goes on its own line, and the whole block is logged as one
        // argument; an empty list logs an empty string.
        for (NamedValues good : aGoods)
            goods.append(good).append("\n");

        getViewModel2(EventDispatcher2.class).dispatchTracked(ReportingModule.class, goods);
        screenTracker.trackItems(aGoods);
    }

    public void trackEventPair(String aCategory, String aAction) {
        ensureTrackers();

        getViewModel2(EventDispatcher2.class).dispatchTracked(ReportingModule.class, aCategory, aAction);
        screenTracker.trackPair(aCategory, aAction);
    }

    public void registerParam(String aKey, AttributeValue aParam)
    {
        ensureTrackers();

        screenTracker.addParam(aKey, aParam);
    }

    public void putParam(String aKey, Object aArg) {
        screenTracker.addProperty(aKey, aArg);
        eventTracker.addProperty(aKey, aArg);
    }

    /**
     * Creates only the missing trackers, so an existing one keeps its state. The crash reporter
     * gets its mode before device info is filled in, the screen tracker after.
     */
    public final void ensureTrackers() {
        if (eventTracker == null || screenTracker == null)
        {
            if (eventTracker == null) {
                eventTracker = new CrashReporter();
                eventTracker.setReportingMode(mode);
                eventTracker.populateDeviceInfo();
            }

            if (screenTracker == null) {
                screenTracker = new ScreenTracker();
                screenTracker.populateDeviceInfo();
                screenTracker.setReportingMode(mode);
            }
        }
    }


    public int getDaySessionCount()
    {
        // Returns the stored count only if it was saved on the current day; otherwise it returns
        // zero without clearing the stored value.
        return isSameDay() ? getViewModel2(PropertyStoreAdapter.class).get(ReportKeys.DAY_SESSION_COUNT) : 0;
    }

    // Compares the stored timestamp and the current time truncated to whole days
    public final boolean isSameDay() {
        long lastModified = getViewModel2(PropertyStoreAdapter.class).get(ReportKeys.DAY_SESSION_TIMESTAMP);
        // Days are cut at multiples of 86,400,000 ms since the epoch, that is at UTC midnight;
        // e.g. 90,000,000 ms truncates to 86,400,000.
        long dayMillis = 24 * 3600 * 1000;
        lastModified -= lastModified % dayMillis;

        long timeNow = getViewModel2(TimeProvider.class).now();
        timeNow -= timeNow % dayMillis;
        return timeNow == lastModified;
    }

    public void setMode(MinVersionConfig aMode) {
        mode = aMode;
        ensureTrackers();
        eventTracker.setReportingMode(mode);
        screenTracker.setReportingMode(mode);
    }

    public void suspend() {
        screenTracker.suspend();
        eventTracker.suspend();
    }

    public void resume() {
        screenTracker.clearReported();
        eventTracker.clearReported();
    }

    public void updateMode(MinVersionConfig aMode) {
        mode = aMode;
        ensureTrackers();
        eventTracker.setReportingMode(mode);
        screenTracker.setReportingMode(mode);
    }

    public void setUserId(String userId) {
        screenTracker.setUserId(userId);
        eventTracker.setUserId(userId);
    }

    @Override
    public void onApplicationReload()
    {
        eventTracker.populateDeviceInfo();
        screenTracker.populateDeviceInfo();
    }

    /**
     * Stores the count together with the current time, which isSameDay later compares by day.
     */
    public void setDaySessionCount(int aCount) {
        getViewModel2(PropertyStoreAdapter.class).put(ReportKeys.DAY_SESSION_COUNT, aCount);
        getViewModel2(PropertyStoreAdapter.class).put(ReportKeys.DAY_SESSION_TIMESTAMP, getViewModel2(TimeProvider.class).now());
    }

    public void trackCampaign(String aUrlQuery) {
        if (!StringUtils2.isBlank(aUrlQuery)) {
            Uri uri = null;
            try {
                // The decoded query is attached to a fixed base URL so that Uri can read its
                // utm_campaign, utm_source and utm_medium parameters. If decoding throws the
                // encoding exception, uri stays null and nothing is tracked.
                uri = Uri.parse("http://campaign.example?" + URLDecoder.decode(aUrlQuery, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                Logger3.logException(DumpCounter.class, e);
            }
            // Absent parameters come back from getQueryParameter as null and are passed on as
            // null.
            if (uri != null && uri.isHierarchical()) {
                ensureTrackers();
                screenTracker.trackCampaign(uri.getQueryParameter("utm_campaign"),
                        uri.getQueryParameter("utm_source"),
                        uri.getQueryParameter("utm_medium"));
            }
        }
     }

    public void trackCustom(NamedValues aValues) {
        ensureTrackers();

        getViewModel2(EventDispatcher2.class).dispatchTracked(ReportingModule.class, aValues);
        screenTracker.trackCustom(aValues);
    }

    public void trackError(String aTitle, Throwable aError, Map<String, Object> aParams) {
        ensureTrackers();

        // aError must be non-null, since its message is read for the log entry.
        getViewModel2(EventDispatcher2.class).dispatchTracked(ReportingModule.class, aTitle, aError.getMessage());
        eventTracker.reportException(aTitle, aError, aParams);
    }

    public void trackApplicationDump(DumpReport.DumpType aDumpType, File aDumpFile) {
        getViewModel2(EventDispatcher2.class).dispatchTracked(ReportingModule.class, "applicationDump", aDumpType, aDumpFile.getAbsolutePath());
        eventTracker.sendMinidump(aDumpType, aDumpFile);
    }

    public void trackStatistics() {
        ensureTrackers();

        getViewModel2(EventDispatcher2.class).dispatchTracked(ReportingModule.class, "statistics");
        screenTracker.trackStatistics();
    }

    public void trackEventObject(NonFatalEvent aEvent) {
        ensureTrackers();

        getViewModel2(EventDispatcher2.class).dispatchTracked(ReportingModule.class, aEvent.getName(), aEvent.getValues());
        eventTracker.reportNonFatal(aEvent);
    }
}
