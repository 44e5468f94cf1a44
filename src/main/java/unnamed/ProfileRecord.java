/*
 * Mutable record of five string properties: key, type, value, summary and title, with a getter and
 * setter for each. All start null and setters store whatever they are given.
 */
package unnamed;

public class ProfileRecord {

    public String key;
    public String type;
    public String value;
    public String summary;
    public String title;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setType(String type) {
        this.type = type;
    }
}
