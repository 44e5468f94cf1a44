/*
 * Requests a license file under the name "get-license-file", with API version 2.0 and no retries,
 * and stores the file on disk. The constructor takes the license ID and sequence number from the
 * item when it is a License. writeRequest sends them as licfileid and seqnum. parseResponse
 * decodes the Base64 licfile value and writes it to a fixed temp file in the files directory. It
 * then sets a result holding that path, or EMPTY when the value is blank.
 */
package unnamed;

import android.util.Base64;

import java.io.File;

public class LicenseFileRequest extends BaseRequest<LicenseFileRequest.LicenseFileResult>
        implements ActivationErrorsTracker.ActivationErrorsListener {

    public final String licFileId;
    public final int seqNum;
    public boolean skipSeqNum;

    public LicenseFileRequest(RequestOptions options) {
        this(options, null);
    }

    public LicenseFileRequest(RequestOptions options, MediaItemInfo item) {
        super(options);

        // Any other item type, or the null passed by the one-argument constructor, leaves
        // licFileId null and seqNum 0. The request then carries only seqnum=0.
        License license = item instanceof License ? (License) item : null;
        licFileId = license != null ? license.getDescription() : null;

        seqNum = license != null ? license.getQuantity() : 0;
    }

    public final String getLicenseFilePath() {
        StoragePathProvider storagePathProvider = ServiceLocator2.getModule(StoragePathProvider.class);
        // Every response overwrites this same file, so a path from an earlier result points at the
        // latest content.
        return StoragePathProvider.getFilesDirPath() + File.separator + "dexresp.tmp";
    }

    @Override
    public String getRequestName() {
        return "get-license-file";
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return RetryPolicy.DO_NOT_RETRY;
    }

    @Override
    public String getApiVersion() {
        return "2.0";
    }

    @Override
    public void parseResponse(VersionedPolicy data, DataStore metaData) {
        String licFileContent = data.getChild("licfile").getValue();
        if (!StringUtils2.isBlank(licFileContent)) {
            String licFilePath = getLicenseFilePath();
            byte[] nonBase64Bytes;

            nonBase64Bytes = Base64.decode(licFileContent, Base64.DEFAULT);
            AndroidVersion.writeFile(licFilePath, nonBase64Bytes);

            setResult(new SuccessResult<>(
                    new LicenseFileResult(licFilePath)));

        } else {
            setResult(new SuccessResult<>(LicenseFileResult.EMPTY));
        }
    }

    public void setSkipSeqNum(boolean skipSeqNum) {
        this.skipSeqNum = skipSeqNum;
    }

    @Override
    public void writeRequest(ContentNode params) {
        if (licFileId != null) {
            params.setProperty("licfileid", this.licFileId);
        }
        // A seqNum of 0 is still sent; only a negative value or setSkipSeqNum(true) drops it. That
        // setter has effect only if called before writeRequest.
        if (!skipSeqNum && seqNum >= 0) {
            params.setProperty("seqnum", String.valueOf(seqNum));
        }
    }

    public static class LicenseFileResult {
        /**
         * Shared instance with a null path, used when the response carries no license content.
         */
        public static LicenseFileResult EMPTY = new LicenseFileResult(null);

        public final String path;

        public LicenseFileResult(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }
}
