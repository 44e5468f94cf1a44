package unnamed;

/**
 * A custom server that detection-module updates are fetched from instead of the default one
 * (AntivirusSettings2.updateMirror, used when the update mode is 2).
 */
public class UpdateMirror {
    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
