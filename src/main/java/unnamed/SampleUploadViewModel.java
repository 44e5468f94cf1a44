/*
 * Feature handler that lists candidate app samples and submits one for analysis, publishing
 * results through two live values. Both operations run as OperationTask jobs on TaskScheduler2,
 * and their callbacks write into userSamples or submitResult. A submission packs the sample
 * details into a ResultInfo and wraps it with device data into an upload request. That request is
 * stored as a dump, sent through ReportUploader and then deleted, and the reply is mapped to a
 * result code.
 */
package unnamed;

import android.util.Base64;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public class SampleUploadViewModel extends AbstractFeatureHandler implements SampleSubmissionFeature {
    public MutableLiveValue<List<AppPackage>> userSamples = new MutableLiveValue<>();
    public MutableLiveValue<Integer> submitResult = new MutableLiveValue<>();

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return SampleSubmissionFeature.class;
    }

    @Override
    public MutableLiveValue<List<AppPackage>> observeUserSamples() {
        // Each observe call starts a new load, so repeated observers cause repeated scheduling.
        loadUserSamples();
        return userSamples;
    }

    public final void loadUserSamples() {
        // The list from TaskQueueAdapter is copied into a new ArrayList, and the scheduled task
        // and the callback share this copy rather than the source list.
        final List<AppPackage> installedApps = new ArrayList<>((Collection) getViewModel2(TaskQueueAdapter.class).enqueue(SettingKeys3.listAltKey).getResult());
        final String opGuid = "usersamples";
        final OperationTask listOperation = new OperationTask(opGuid);
        final OperationTask.Builder svcBuilder = new OperationTask.Builder<>();
        svcBuilder.setTask(new ListSaveCallable(this, installedApps));
        svcBuilder.setCallback(new ResultCallback6<List>() {
            @Override
            public void onResult(List results) {
                publishUserSamples(installedApps, results);
            }
        });
        getViewModel2(TaskScheduler2.class).schedule(listOperation, svcBuilder);
    }

    @Override
    public MutableLiveValue<Integer> observeSubmitResult() {
        return submitResult;
    }

    @Override
    public void submitSample(final SampleSubmission protodefSampleInfo) {
        // Each submission replaces submitResult with a fresh live value, so callers must fetch it
        // through observeSubmitResult after calling submitSample; a live value obtained earlier
        // never receives this result.
        submitResult = new MutableLiveValue<>();
        final String opGuid = "submit_sample";
        final OperationTask submitOperation = new OperationTask(opGuid);
        final OperationTask.Builder svcBuilder = new OperationTask.Builder<>();
        svcBuilder.setTask(new Callable() {

            @Override
            public Object call() throws Exception {
                return executeSubmit(protodefSampleInfo);
            }
        });
        svcBuilder.setCallback(new ResultCallback6<Integer>() {
            @Override
            public void onResult(Integer results) {
                publishSubmitResult(results);
            }
        });
        getViewModel2(TaskScheduler2.class).schedule(submitOperation, svcBuilder);
    }

    private Integer executeSubmit(SampleSubmission protodefSampleInfo) throws Exception {
        ResultInfo resultInfo = createSampleRequest(protodefSampleInfo);
        DeviceInfo2 deviceInfo = getPresenter(DeviceInfo2.class);
        ChcRequestBuilder chcRequestBuilder = new DeviceRecordWriter(resultInfo);
        chcRequestBuilder.setProductVersion(AppInfo.getPackageOverride());
        chcRequestBuilder.setAppKey(deviceInfo.getCpuArchitecture().getValue());
        chcRequestBuilder.setDumpFile(deviceInfo.getStoredIdentifier());
        chcRequestBuilder.setDataType(DumpReport.ReportType.APPLICATION_DUMP);
        chcRequestBuilder.setSessionTime(getViewModel2(TimeProvider.class).getCurrentTime());
        chcRequestBuilder.setProcessName(deviceInfo.getAndroidId());
        chcRequestBuilder.setUserAgent(deviceInfo.getModel());
        chcRequestBuilder.setOsVersion(deviceInfo.getOsVersion());
        chcRequestBuilder.setAppName(AppInfo.getProductName());
        chcRequestBuilder.setModuleName(getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.ecpSeatId));
        chcRequestBuilder.setSalt(getPresenter(RequestDispatcher.class).getKeyBytes());

        UploadRequest.Builder builder = new UploadRequest.Builder();
        builder.setFile(new File(resultInfo.getUrl()));
        builder.setAppId(getPresenter(RequestDispatcher.class).getAppId());
        builder.setInfo(chcRequestBuilder);

        DumpReport report = DumpStore.createDump(builder.build());
        KeyValueConfig reply = null;

        if (report != null) {
            // The dump is deleted right after it is sent. If createDump returns null, nothing is
            // sent and reply stays null.
            reply = getEnvironment().getModule(ReportUploader.class).sendFile(report.getName());
            DumpStore.deleteDump(report.getName());
        }

        return toResultCode(reply);
    }

    /**
     * Maps the reply to 0 when it is valid, 2 when it is present but invalid, and 1 when there is
     * none, for example when no dump could be created.
     */
    public final int toResultCode(KeyValueConfig reply) {
        int resultCode = 1;
        if (reply != null) {
            resultCode = reply.isChsReplyValid() ? 0 : 2;
        }
        return resultCode;
    }

    public final ResultInfo createSampleRequest(SampleSubmission protodefSampleInfo) {
        ResultInfo.Builder resultInfoBuilder = new ResultInfo.Builder();

        resultInfoBuilder.withUrl(protodefSampleInfo.getPath());
        resultInfoBuilder.withTitle(protodefSampleInfo.getName());

        resultInfoBuilder.withCode(findSampleOrigin());
        resultInfoBuilder.withSummary(describeEntries());
        resultInfoBuilder.withCount(getRouter(SampleStatsFeature.class).getCount());

        resultInfoBuilder.withMessage(encodeSampleNote(protodefSampleInfo.getMalwareType(), protodefSampleInfo.getSymptoms(),
            protodefSampleInfo.getNote()));

        return resultInfoBuilder.build();
    }

    public static int findSampleOrigin() {
        for (RegistryEntry entryF : EntryRegistry.getEntries()) {
            // Takes the value of the first registry entry whose id is 0x19; when no entry has that
            // id, the result is 0.
            if (entryF.getId() == 0x19) {
                return entryF.getValue();
            }
        }

        return 0;
    }

    /**
     * Joins fixed labels with the three values and Base64-encodes the bytes without line breaks.
     * For type "a", symptoms "b" and note "c", the encoded text is
     * "TYPEMALWAREORIGINaSYMPTOMSbNOTEc". getBytes uses the platform default charset, and a null
     * argument appears as "null".
     */
    public static String encodeSampleNote(String typeOfMalware, String symptoms, String note) {
        String serialized = "TYPEMALWARE" + "ORIGIN" + typeOfMalware + "SYMPTOMS" + symptoms + "NOTE" + note;

        return Base64.encodeToString(serialized.getBytes(), Base64.NO_WRAP);
    }

    public static String describeEntries() {
        // Lists every registry entry as id=value with a ", " separator; for example, ids 3 and 25
        // with values 1 and 7 give "3=1, 25=7".
        List<String> entries = new ArrayList<>();
        for (RegistryEntry extensiveTestTypeF : EntryRegistry.getEntries()) {
            entries.add(extensiveTestTypeF.getId() + "=" + extensiveTestTypeF.getValue());
        }

        return StringUtils2.join(entries, ", ");
    }

    private void publishSubmitResult(Integer callbackResult) {
        submitResult.setValue(callbackResult);
    }

    private void publishUserSamples(List userSamples, List list) {
        this.userSamples.setValue(userSamples);
    }

    private List loadInstallTimes(List samples) throws Exception {
        for (AppPackage sample : (List<AppPackage>) samples) {
            sample.setInstallTime(getPresenter(AppPackageHelper.class).getFirstInstallTime(sample.getPackageName()));
        }
        return samples;
    }

    /**
     * Sets each sample's install time in place and returns the same list; any exception, including
     * a checked one, is rethrown unwrapped.
     */
    public List enrichSamples(List items) {
        try {
            loadInstallTimes(items);
            return items;
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw rethrow(ex).
        throw (T) thrown;
    }
}
