package unnamed;

import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Sends a support request: the request's form (SupportRequestHelper.buildSupportEmailBody) and,
 * when given as the task's param, the zip of attachments made by AttachmentZipper. The request
 * goes to the configured ECP server (EcpClient); an export account writes it to the export folder
 * instead. Reports {@link #SENT} or {@link #FAILED}.
 */
public class SupportUploadTask extends BackgroundTask {
    public static final int SENT = -3;
    public static final int FAILED = -4;

    public final ConnectionAccount account;

    public SupportUploadTask(ConnectionAccount account) {
        this.account = account;
    }

    @Override
    public void runInBackground(Object attachment) {
        File zip = attachment instanceof File ? (File) attachment : null;
        String form = SupportRequestHelper.buildSupportEmailBody(account, ActiveUser.getLicenseType());
        boolean sent = account.isExportAccount() ? export(form, zip) : upload(form, zip);
        sendProgress(sent ? SENT : FAILED, account);
    }

    public final boolean upload(String form, File zip) {
        SupportRequest request = new SupportRequest(form, zip);
        EcpClient.getInstance().execute(request);
        return request.getResponse().isSuccessful();
    }

    /** Writes the form and the attachments beside it into the export folder. */
    public final boolean export(String form, File zip) {
        String folder = BackupHelper.getExportFolder();
        if (folder == null) {
            return false;
        }
        String name = "support_" + SupportRequestHelper.generateRequestId();
        boolean written = FileUtils.writeText(folder + name + ".xml", form);
        if (written && zip != null) {
            try {
                written = AndroidVersion.writeBytes(folder + name + ".zip", Files.readAllBytes(zip.toPath()));
            } catch (IOException e) {
                Logger3.error(SupportUploadTask.class, e);
                written = false;
            }
        }
        return written;
    }

    /** The ECP command of a support request. */
    public static class SupportRequest extends BaseRequest<Boolean> {
        public final String form;
        public final File zip;

        public SupportRequest(String form, File zip) {
            this.form = form;
            this.zip = zip;
        }

        @Override
        public String getRequestName() {
            return "support-request";
        }

        @Override
        public void writeRequest(ContentNode command) {
            command.addChildWithValue("form", Base64.encodeToString(form.getBytes(), Base64.NO_WRAP));
            if (zip != null) {
                try {
                    command.addChildWithValue("attachment", Base64.encodeToString(Files.readAllBytes(zip.toPath()), Base64.NO_WRAP));
                } catch (IOException e) {
                    Logger3.error(SupportUploadTask.class, e);
                }
            }
        }

        @Override
        public void parseResponse(VersionedPolicy response, DataStore document) {
            setResult(new SuccessResult<>(Boolean.TRUE));
        }
    }
}
