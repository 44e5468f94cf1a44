package unnamed;

/**
 * The spyware (dangerous apps) found on the device, as a stream, and the user's choice to ignore
 * one. EventRouter subscribes to the stream and opens DangerousAppDialog (or its notification) for
 * each app; the dialog hands the app back through ForwardingFragment to be ignored. Ignored apps
 * go to AntivirusSettings2.ignoredSpywareList, the list of ThreatWarningItem the settings keep for
 * spyware and that nothing else writes. DebugMenuActions posts a sample into the stream.
 */
public class SpyWareChecker extends AbstractFeatureHandler implements BaseCallback {
    public final SettingsValue<RecordItem> threats = new SettingsValue<>();

    public SettingsValue<RecordItem> getThreatsObservable() {
        return threats;
    }

    /** Adds the app's threat record to the ignored spyware list. */
    public void ignoreThreat(RecordItem item) {
        getViewModel2(PropertyStoreAdapter.class).set(AntivirusSettings2.ignoredSpywareList, new ThreatWarningItem(item.getPayload()));
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return SpyWareChecker.class;
    }
}
