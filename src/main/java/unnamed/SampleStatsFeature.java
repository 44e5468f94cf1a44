package unnamed;

/**
 * Counts the malware samples submitted from this installation. SampleUploadViewModel asks for the
 * count once for each sample request it builds and sends it with the request (DeviceRecordWriter's
 * 8406F attribute), so each call counts that request in: the first submission reports 1.
 */
public class SampleStatsFeature extends AbstractFeatureHandler implements BaseCallback {
    public static final Preference<Integer> submittedSamples =
            SettingKeyFactory.createDefault("SUBMITTED_SAMPLES_COUNT", Integer.class, 0);

    /** The number of sample requests built so far, this one included; stored for the next. */
    public int getCount() {
        PropertyStoreAdapter store = getViewModel2(PropertyStoreAdapter.class);
        int count = store.get(submittedSamples) + 1;
        store.put(submittedSamples, count);
        return count;
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return SampleStatsFeature.class;
    }
}
