/*
 * A data holder for a title, a URL and a timestamp. A null title is stored as an empty string,
 * while the URL is kept exactly as given.
 */
package unnamed;

public class LabeledUrlEntry {
    public String title;
    public String url;
    public long timestamp;

    public LabeledUrlEntry(String title, String url, long timestamp) {
        this.title = title == null ? "" : title;
        this.url = url;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
