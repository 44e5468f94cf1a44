/*
 * Builds the user properties and attributes that go into analytics reports, and holds a suspended
 * flag that gates sending. populateDeviceInfo fills the device, build and setup properties and
 * then computes the flavor. sendEvent and sendPairedEvents hand work to a RequestDispatcher; the
 * paired path first builds one event JSON per item from the current properties, attributes and
 * flavor. suspend stops both send paths until setReportingMode is called again.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTrackedApp implements ComponentProvider4 {

    public MinVersionConfig reportingMode = MinVersionConfig.DEFAULT;
    public JsonPayloadBuilder2 userProperties = new JsonPayloadBuilder2();
    public JsonPayloadBuilder attributes = new JsonPayloadBuilder();
    public boolean initialized;
    /**
     * Null until populateDeviceInfo runs, so events built earlier by sendPairedEvents carry a null
     * flavor.
     */
    public String flavor;
    /** Set by suspend: nothing is sent until a reporting mode is set again. */
    public boolean suspended;

    public void addAttribute(String key, AttributeValue value){
        attributes.put(key, value);
    }

    public void addProperty(String key, Object value) {
        userProperties.put(key, value);
    }

    public String getFlavor() {
        return flavor;
    }

    public abstract String computeFlavor();

    /**
     * Tablet takes priority: if hasFeatureFlag is true the television check is skipped, so a
     * device reporting both gets "tablet". With both false the result is "phone".
     */
    public final String getDeviceType() {
        return getPresenter(DeviceInfo2.class).hasFeatureFlag() ? "tablet"
                : getPresenter(DeviceInfo2.class).isTelevision() ? "television"
                : "phone";
    }

    public JsonPayloadBuilder getAttributes() {
        return attributes;
    }

    public JsonPayloadBuilder2 getProperties(){
        return userProperties;
    }

    public MinVersionConfig getReportingMode() {
        return reportingMode;
    }

    public PropertyStoreAdapter getSetupStatus() {
        return getViewModel2(PropertyStoreAdapter.class);
    }

    /**
     * Reads every value from the DiagnosticsInfoProvider feature and the setup status, so those
     * components must be available when this is called.
     */
    public void populateDeviceInfo() {
        final DiagnosticsInfoProvider diagnosticsInfoProvider =
                getViewModel2(DiagnosticsInfoProvider.class);
        addProperty("buildVersion", diagnosticsInfoProvider.getInstallId());
        addProperty("buildVersionCode", diagnosticsInfoProvider.getBuildNumber());
        addProperty("productCode", diagnosticsInfoProvider.getPremiumTotalTime());
        addProperty("dealCode", diagnosticsInfoProvider.getPremiumRemainingTime());
        addProperty("packageId", diagnosticsInfoProvider.getFlavor());

        addProperty("systemVersion", diagnosticsInfoProvider.getOsVersion());
        addProperty("manufacturer", diagnosticsInfoProvider.getManufacturer());
        addProperty("model", diagnosticsInfoProvider.getModel());

        addProperty("country", diagnosticsInfoProvider.getSecondaryId());
        addProperty("systemArchitecture", diagnosticsInfoProvider.getCpuArchitecture());
        addProperty("deviceType", getDeviceType());

        addProperty("license", diagnosticsInfoProvider.getManufacturer());
        addProperty("licenseStatus", diagnosticsInfoProvider.getModel());

        // Stores whatever the startupWizardCompleted setting holds at this moment; the property is
        // only refreshed by calling this method again.
        addProperty("setupCompleted", getSetupStatus().get(AppSettings2.startupWizardCompleted));

        // Runs after every addProperty above, so a computeFlavor implementation can read the
        // finished properties through getProperties.
        flavor = computeFlavor();

        // Set last, so isInitialized becomes true only once the properties and the flavor are in
        // place; an exception from any getter above leaves it false.
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Updates only the license related properties.
     */
    public void populateLicenseInfo() {
        // Uses the same two keys and getters as the end of populateDeviceInfo, so callers can
        // refresh them without rebuilding the other properties or the flavor.
        final DiagnosticsInfoProvider diagnosticsInfoProvider =
                getViewModel2(DiagnosticsInfoProvider.class);
        addProperty("license", diagnosticsInfoProvider.getManufacturer());
        addProperty("licenseStatus", diagnosticsInfoProvider.getModel());
    }

    public void removeProperty(String key) {
        userProperties.remove(key);
    }

    /**
     * While suspended the event is dropped, not queued.
     */
    public void sendEvent(String eventId, String activity, DumpReport.ReportType reportType) {
        if (suspended) {
            return;
        }
        getPresenter(RequestDispatcher.class).sendRequest(eventId, activity, reportType);
    }

    public void sendPairedEvents(List<NamedValues> list, DumpReport.ReportType reportType) {
        if (suspended) {
            return;
        }
        List<Pair<String, String>> events = new ArrayList<>();
        Pair<String, String> event;

        for (NamedValues pair : list) {
            // A new EventJsonBuilder per item captures the properties, attributes and flavor as
            // they stand now; each pair keys the built JSON by the item's name.
            event = new Pair<>(pair.getName(), new EventJsonBuilder(getProperties(), getAttributes(), getFlavor()).buildUserActionEvent(pair.getName(), pair.getValues()));
            events.add(event);
        }
        // All events go out in one sendRequests call; an empty input list still reaches it as an
        // empty list.
        getEnvironment().getModule(RequestDispatcher.class).sendRequests(events, reportType);
    }

    /**
     * Resumes sending as a side effect, even when the mode passed in is the current one.
     */
    public void setReportingMode(MinVersionConfig reportingMode) {
        this.reportingMode = reportingMode;
        this.suspended = false;
    }

    public void suspend() {
        this.suspended = true;
    }

    /** The user id goes into every report as the userId property. */
    public void setUserId(String userId) {
        addProperty("userId", userId);
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    /**
     * Each accessor forwards to ComponentAccessKt with an unchecked cast: getViewModel2 to
     * getFeature, getPresenter to getComponent, getRouter to getModule.
     */
    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> modelClass) {
        return (T) ComponentAccessKt.getFeature(this, modelClass);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> apiClass) {
        return (T) ComponentAccessKt.getComponent(this, apiClass);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> navigationClass) {
        return (T) ComponentAccessKt.getModule(this, navigationClass);
    }
}
