package unnamed;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * The answer of LocalHttpServer to one request for a file: its status (the file for GET and HEAD, 404
 * without a file, 501 for other methods) and the header block that goes before the file's bytes.
 */
public class FileResponse {
    public final RequestParams request;
    public final File file;
    public final ResponseStatus status;

    /**
     * @param file the file asked for, or null when there is none to serve
     */
    public FileResponse(RequestParams request, File file) {
        this.request = request;
        this.file = file;
        if (request.getMethod() != HttpMethod.GET && request.getMethod() != HttpMethod.HEAD) {
            status = ResponseStatus.RESPONSE_NOT_IMPLEMENTED;
        } else if (file == null || !file.isFile()) {
            status = ResponseStatus.RESPONSE_NOT_FOUND;
        } else {
            status = ResponseStatus.RESPONSE_OK;
        }
    }

    public ResponseStatus getStatus() {
        return status;
    }

    public String getContentType() {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
        return type != null ? type : "application/octet-stream";
    }

    /** Status line and headers, each ended by CRLF, and the empty line that ends them. */
    public String getHeaders() {
        StringBuilder sb = new StringBuilder(status.getStatusLine(request.getVersion())).append("\r\n");
        if (status == ResponseStatus.RESPONSE_OK) {
            sb.append("Content-Type: ").append(getContentType()).append("\r\n");
            sb.append("Content-Length: ").append(file.length()).append("\r\n");
        } else {
            sb.append("Content-Length: 0\r\n");
        }
        sb.append("Connection: close\r\n\r\n");
        return sb.toString();
    }
}
