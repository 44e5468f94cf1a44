/*
 * Mutable holder of four text fields (title, subtitle, summary and detail) with a getter and
 * setter for each. Nothing is validated, and every field starts out null.
 */
package unnamed;

public class ContactInfo {

    public String detail;

    public String subtitle;

    public String summary;

    public String title;

    public String getTitle() {
        return this.title;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
