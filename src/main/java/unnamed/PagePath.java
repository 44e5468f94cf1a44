/*
 * Holds a page path, falling back to "index.html" when the given path is blank.
 */
package unnamed;

public class PagePath {
    public final String path;

    public PagePath(String path) {
        if (StringUtils2.isBlank(path)) {
            this.path = "index.html";
        } else {
            this.path = path;
        }
    }

    public String getPath() {
        return path;
    }
}
