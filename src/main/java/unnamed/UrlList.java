/*
 * Mutable holder for a list of PackageInfoHolder entries; the list stays null until setUrls is
 * called, and the setter stores the caller's list without copying.
 */
package unnamed;

import java.util.List;

public class UrlList {

    public List<PackageInfoHolder> urls;

    public UrlList() {

    }

    public List<PackageInfoHolder> getUrls() {
        return urls;
    }

    public void setUrls(List<PackageInfoHolder> urls) {
        this.urls = urls;
    }

}
