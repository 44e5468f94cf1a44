/*
 * Uploads stored report files to an analytics server as multipart POST requests and retries
 * failures through a RetryScheduler that is given scheduleSend as its callback. sendReport,
 * sendReports and scheduleSend each submit a task on the shared worker through TaskScheduler2. The
 * task calls sendFile per report, which parses the file into form fields and posts them through
 * post, and the task's boolean result decides whether a retry is scheduled. The two flags gate
 * which report types are sent, and basePath locates stored files for the scheduled sweep.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class ReportUploader implements ApplicationReloadListener, ComponentProvider4 {
    public RetryScheduler scheduler;
    public OperationTask worker;
    public String basePath;
    /**
     * Both flags start false, so nothing is sent until enableEvents or enableExceptions runs;
     * isEnabled maps each report type onto one of them.
     */
    public boolean eventsEnabled;
    public boolean exceptionsEnabled;

    public ReportUploader() {
        scheduler = new RetryScheduler(this::scheduleSend, "ANALYTICS");
        worker = new OperationTask("charon", false);
        basePath = "";
    }

    public static boolean hasEndBoundary(HttpDownloader httpClient) {
        // Writes the closing delimiter of the multipart body, which shares its boundary token with
        // createRequest's Content-Type header and with each part written before it.
        return httpClient.uploadString("--------------------------3kMBisMe5123389--\r\n");
    }

    private Boolean sendPending(DumpReport report) throws Exception {
        KeyValueConfig entries = sendFile(report.getName());
        // A missing file, a file with no entries or an invalid reply all yield false.
        return entries != null && entries.isChsReplyValid();
    }

    private void onSingleSent(Boolean sent) {
        // A failure schedules a retry only when the scheduler's state is 0; in any other state the
        // result is dropped.
        if (!sent && scheduler.getState() == 0)
            scheduler.scheduleRetry();
    }

    private Boolean allSent(List<DumpReport> reports) throws Exception {
        boolean allSentCorrectly = true;
        for (DumpReport report : reports) {
            // Reports of disabled types are skipped and don't count as failures, and every enabled
            // report is tried even after an earlier one fails.
            if (isEnabled(report.getType())) {
                KeyValueConfig serverResponse = sendFile(report.getName());
                if (serverResponse == null || !serverResponse.isChsReplyValid())
                    allSentCorrectly = false;
            }
        }
        return allSentCorrectly;
    }

    private void onBatchSent(Boolean allSentCorrectly) {
        if (!allSentCorrectly && scheduler.getState() == 0)
            scheduler.scheduleRetry();
    }

    /**
     * Sent files are removed as each is sent; failed files are kept for the next attempt. A type's
     * stored files are all deleted when its flag is off. The result is false if any enabled type
     * had a file that failed.
     */
    private Boolean sendStoredReports() throws Exception {
        boolean sentCorrectly = true;
        if (eventsEnabled) {
            boolean eventReportsSent = isTypeSent(DumpReport.ReportType.EVENTS);
            sentCorrectly = eventReportsSent;
        }

        if (!eventsEnabled)
            ReportStorage.deleteReports(basePath, DumpReport.ReportType.EVENTS);

        if (exceptionsEnabled) {
            boolean exceptionReportsSent = isTypeSent(DumpReport.ReportType.EXCEPTIONS);
            // Both types are sent before either result is checked, so application dumps still go
            // out when an exception report fails.
            boolean applicationDumpReportsSent = isTypeSent(DumpReport.ReportType.APPLICATION_DUMP);

            if (!exceptionReportsSent) {
                sentCorrectly = false;
            }
            if (!applicationDumpReportsSent) {
                sentCorrectly = false;
            }
        }

        if (!exceptionsEnabled) {
            ReportStorage.deleteReports(basePath, DumpReport.ReportType.EXCEPTIONS);
            ReportStorage.deleteReports(basePath, DumpReport.ReportType.APPLICATION_DUMP);
        }

        return sentCorrectly;
    }

    public final boolean isTypeSent(DumpReport.ReportType type) {
        // A disabled type counts as sent, so it cannot fail the sweep.
        if (!isEnabled(type))
            return true;

        boolean allSent = true;
        for (File report : ReportStorage.listReports(basePath, type)) {
            KeyValueConfig serverResponse = sendFile(report.getPath());
            // Each listed file is tried even after a failure; sendFile deletes a file once its
            // reply is valid.
            if (serverResponse == null || !serverResponse.isChsReplyValid())
                allSent = false;
        }
        return allSent;
    }

    public final boolean writeFormFields(HttpDownloader httpClient, List<SeparatedPair> postFields) {
        for (SeparatedPair entry : postFields) {
            if (!writeFormField(httpClient, entry)) {
                return false;
            }
        }
        return true;
    }

    public final boolean writeFormField(HttpDownloader httpClient, SeparatedPair entry) {
        // Each field becomes one part: the delimiter line, a Content-Disposition header naming the
        // field, an 8bit transfer-encoding header, a blank line, then the value written as is.
        String formField = "--------------------------3kMBisMe5123389\r\n" + "Content-Disposition: form-data; name=\"" + entry.getFirst() + "\"\r\n" + "Content-Transfer-Encoding: 8bit\r\n\r\n" + entry.getSecond() + "\r\n";
        return httpClient.uploadString(formField);
    }

    public final KeyValueConfig post(ItemGroup itemGroup) {
        HttpDownloader httpClient = null;
        KeyValueConfig keyValueConfig = null;
        try {
            httpClient = createRequest();
            // Each multipart section is written only if the previous one succeeded
            if (writeFormFields(httpClient, itemGroup.getItems()) && writeFile(httpClient, itemGroup.getTitle()) && hasEndBoundary(httpClient)) {
                // The body is read only after the closing delimiter is written; any failed write
                // or exception leaves the result null.
                keyValueConfig = KeyValueConfig.parse(readResponse(httpClient));
            }
        } catch (Exception ex) {
            Logger3.error(getClass(), ex);
        } finally {
            if (httpClient != null)
                httpClient.disconnect2();
        }
        return keyValueConfig;
    }

    public void sendReport(DumpReport report) {
        if (report == null || !isEnabled(report.getType())) 
            return;

        // Without a connection no upload is tried, and a retry is scheduled only when the
        // scheduler's state is 0.
        boolean internetConnectionAvailable = getPresenter(NetworkUtils.class).hasInternetConnection();
        if (internetConnectionAvailable) {
            final OperationTask.Builder builder = new OperationTask.Builder<>();
            builder.setTask(() -> {
                return sendPending(report);
            });
            builder.setResultListener((ResultCallback6<Boolean>) sent -> {
                onSingleSent(sent);
            });
            getViewModel2(TaskScheduler2.class).submit(worker, builder);
        } else if (scheduler.getState() == 0) {
            scheduler.scheduleRetry();
        }
    }

    public void sendReports(List<DumpReport> reports) {
        // Unlike sendReport, this makes no connectivity check; with no network each enabled report
        // runs through all three of sendFile's tries before the batch fails.
        OperationTask.Builder builder = new OperationTask.Builder<>();
        builder.setTask(() -> {
            return allSent(reports);
        });
        builder.setResultListener((ResultCallback6<Boolean>) allSentCorrectly -> {
            onBatchSent(allSentCorrectly);
        });
        getViewModel2(TaskScheduler2.class).submit(worker, builder);
    }

    public final boolean writeFile(HttpDownloader httpClient, String fileName) {
        // Writes the file part's headers, passes the report file to httpClient.download, then
        // writes the CRLF that ends the part; && stops at the first failing step.
        return httpClient.uploadString("--------------------------3kMBisMe5123389\r\n" + "Content-Disposition: form-data; name=\"file\"; filename=\"file\"\r\n" + "Content-Type: application/octet-stream\r\n\r\n") && httpClient.download(new File(fileName)) && httpClient.uploadString("\r\n");
    }

    public void scheduleSend() {
        boolean isNetworkAvailable = getPresenter(NetworkUtils.class).hasInternetConnection();
        if (isNetworkAvailable) {
            OperationTask.Builder builder = new OperationTask.Builder<>();
            builder.setTask(() -> {
                return sendStoredReports();
            });
            builder.setResultListener((ResultCallback6<Boolean>) allSentCorrectly -> {
                onUploadResult(allSentCorrectly);
            });
            getViewModel2(TaskScheduler2.class).submit(worker, builder);
        } else if (scheduler.getState() == 0) {
            scheduler.scheduleRetry();
        }
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public final HttpDownloader createRequest() {
        HttpDownloader.Builder builder = new HttpDownloader.Builder();
        builder.setUrl("https://telemetry.example/query/chsquery.php");
        builder.setFlags(6);
        builder.setRequestMethod2("POST");
        builder.setRequestProperty2("Content-Type", "multipart/form-data; boundary=--------------------------3kMBisMe5123389");
        builder.setRequestProperty2("Connection", "Keep-Alive");
        // Because gzip is requested, readResponse always gunzips the body.
        builder.setRequestProperty2("Accept-Encoding", "gzip");
        builder.setTimeout(60000);
        return builder.build();
    }

    public void disableEvents() {
        // Only clears the flag; stored event files are deleted on the next sendStoredReports
        // sweep.
        eventsEnabled = false;
    }

    public void disableExceptions() {
        exceptionsEnabled = false;
    }

    public final String readResponse(HttpDownloader httpClient) {
        StringBuilder rawResponse = new StringBuilder();
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            httpClient.downloadToStream(stream);

            ByteArrayInputStream inputStream = new ByteArrayInputStream(stream.toByteArray());
            GZIPInputStream zipInputStream = new GZIPInputStream(inputStream);

            BufferedReader in = new BufferedReader(new InputStreamReader(zipInputStream, Charset.forName("UTF-8")));
            String lineToBeSent;
            // Each line is appended with "\n", the last one included.
            while ((lineToBeSent = in.readLine()) != null) {
                rawResponse.append(lineToBeSent).append("\n");
            }
        } catch (Exception ex) {
        }
        // An error while reading or decompressing ends the loop, and the lines read so far are
        // returned for KeyValueConfig.parse.
        return rawResponse.toString();
    }

    public void enableEvents() {
        eventsEnabled = true;
        // Enabling events starts a sweep of stored reports at once, while enableExceptions only
        // sets its flag.
        scheduleSend();
    }

    public void enableExceptions() {
        exceptionsEnabled = true;
    }

    public KeyValueConfig sendFile(String pathName) {
        KeyValueConfig keyValueConfig = null;
        try {
            File reportFile = ReportStorage.getReportFile(pathName);
            if (reportFile.exists()) {
                byte[] readBytes = FileUtils2.readFileBytes(new File(reportFile.getAbsolutePath()));
                String reportContent = new String(readBytes);
                List<SeparatedPair> parsedBytes = ChcRequestBuilder.parseEntries(reportContent);
                // A file that parses to no entries is never posted: null is returned and the file
                // stays in storage.
                if (!parsedBytes.isEmpty()) {
                    ItemGroup itemGroup = new ItemGroup(pathName, parsedBytes);
                    // Up to three attempts, one second apart
                    for (int tries = 0; tries < 3; tries++) {
                        keyValueConfig = post(itemGroup);
                        if (keyValueConfig != null) {
                            if (keyValueConfig.isChsReplyValid()) {
                                // On a valid reply the file is deleted before returning, so a
                                // later sweep won't send it again.
                                ReportStorage.deleteReport(pathName);
                            } else {
                                // The reply is flattened onto one line, with newlines turned into
                                // spaces, and a blank reply becomes empty text.
                                String responseText = StringUtils2.isBlank(keyValueConfig.getRawText()) ? "" : keyValueConfig.getRawText().replace("\n", " ");
                                getPresenter(ModuleRegistry3.class).sendToModule(ReportingModule.class, "Send report iteration:", tries, new File(pathName).getName(), responseText);
                            }
                        }
                        if (keyValueConfig != null && keyValueConfig.isChsReplyValid())
                            return keyValueConfig;
                        // The sleep also follows the third failed try, so a file that always fails
                        // costs three posts and about three seconds.
                        ThreadUtils2.sleep(1000L);
                    }
                }
            } else {
                // A path with no file is removed from storage and yields null, which callers count
                // as a failed send.
                ReportStorage.deleteReport(pathName);
            }
        } catch (Throwable ex) {
            // Any throwable is logged, and the last reply, valid or not, is returned.
            Logger3.error(getClass(), ex);
        }
        return keyValueConfig;
    }

    public final boolean isEnabled(DumpReport.ReportType type) {
        // STATS shares the events flag and APPLICATION_DUMP the exceptions flag; unlisted types
        // are logged and treated as enabled.
        switch (type) {
            case EXCEPTIONS:
            case APPLICATION_DUMP:
                return exceptionsEnabled;
            case EVENTS:
            case STATS:
                return eventsEnabled;
            default:
                Logger3.log(ReportUploader.class, "${1412}", type);
                return true;
        }
    }

    private void onUploadResult(Boolean uploadedCorrectly) {
        // A fully successful sweep resets the scheduler; a failure schedules a retry without the
        // state check that the single and batch paths make.
        if (uploadedCorrectly) {
            scheduler.reset();
        } else {
            scheduler.scheduleRetry();
        }
    }

    @Override
    public void onApplicationReload() {
    }

    @Override
    public DependencyProvider getEnvironment() {
        // The component accessors all delegate to ComponentAccessKt with this object as owner.
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> cls) {
        return (T) ComponentAccessKt.getFeature(this, cls);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> cls) {
        return (T) ComponentAccessKt.getComponent(this, cls);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> cls) {
        return (T) ComponentAccessKt.getModule(this, cls);
    }

}
