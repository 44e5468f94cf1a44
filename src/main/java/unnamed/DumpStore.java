package unnamed;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * Stores the dump of an upload request as a report (its request fields followed by the file's
 * content) in the report storage of the request's app id, where ReportUploader sends it from.
 */
public final class DumpStore {

    private DumpStore() {
    }

    /**
     * @return the stored report, named by its path; null when the file cannot be read or the
     * report cannot be written
     */
    public static DumpReport createDump(UploadRequest request) {
        File file = request.getFile();
        byte[] content = file != null && file.isFile() ? FileUtils2.readFileBytes(file) : null;
        if (content == null) {
            return null;
        }
        ChcRequestBuilder info = request.getInfo();
        // The request fields carry the key of the dumped content.
        info.setCertificate(new DumpReport(file.getName(), file.getPath(), content, info.getDataType()));
        byte[] fields = info.toRequestString().getBytes(StandardCharsets.UTF_8);
        byte[] dump = new byte[fields.length + content.length];
        System.arraycopy(fields, 0, dump, 0, fields.length);
        System.arraycopy(content, 0, dump, fields.length, content.length);
        String path = ReportStorage.saveReport(request.getAppId(), info.getDataType(), file.getName(), dump);
        return path != null ? new DumpReport(path, path, dump, info.getDataType()) : null;
    }

    /** Deletes a stored report by the name createDump gave it. */
    public static void deleteDump(String name) {
        ReportStorage.deleteReport(name);
    }
}
