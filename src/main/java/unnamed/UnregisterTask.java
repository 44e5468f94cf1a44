package unnamed;

import android.util.Base64;

/**
 * Sends the uninstall report (its token, built by UninstallReportController) to the ECP server
 * before the app is removed; reports SENT (-3) or FAILED (-4) to its listener.
 */
public class UnregisterTask extends BackgroundTask {
    public static final int SENT = -3;
    public static final int FAILED = -4;

    public String token = "";

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void doInBackground() {
        UninstallReportRequest request = new UninstallReportRequest(this.token);
        EcpClient.getInstance().execute(request);
        boolean sent = request.getResponse() != null && request.getResponse().isSuccessful();
        sendProgress(sent ? SENT : FAILED, this.token);
    }

    /** The ECP command carrying the uninstall report. */
    public static class UninstallReportRequest extends BaseRequest<Boolean> {
        public final String report;

        public UninstallReportRequest(String report) {
            this.report = report;
        }

        @Override
        public String getRequestName() {
            return "uninstall-report";
        }

        @Override
        public void writeRequest(ContentNode command) {
            command.addChildWithValue("report", Base64.encodeToString(this.report.getBytes(), Base64.NO_WRAP));
        }

        @Override
        public void parseResponse(VersionedPolicy response, DataStore document) {
            setResult(new SuccessResult<>(Boolean.TRUE));
        }
    }
}
