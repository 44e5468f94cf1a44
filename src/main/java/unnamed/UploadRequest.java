package unnamed;

import java.io.File;

/**
 * A file to upload as a dump report: the file, the app id whose report storage keeps it and the
 * request fields sent with it (DumpStore.createDump).
 */
public class UploadRequest {

    public File file;
    public String appId;
    public ChcRequestBuilder info;

    public File getFile() {
        return file;
    }

    public String getAppId() {
        return appId;
    }

    public ChcRequestBuilder getInfo() {
        return info;
    }

    public static class Builder {

        public final UploadRequest request = new UploadRequest();

        public Builder setFile(File file) {
            request.file = file;
            return this;
        }

        public Builder setAppId(String appId) {
            request.appId = appId;
            return this;
        }

        public Builder setInfo(ChcRequestBuilder info) {
            request.info = info;
            return this;
        }

        public UploadRequest build() {
            return request;
        }
    }
}
