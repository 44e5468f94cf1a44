/*
 * Mutable holder for one scan entry's label, category, summary and result, with plain getters and
 * setters that do no validation.
 */
package unnamed;

public class ScanEntry {
  public String label;
  public ScanCategory category;
  public String summary;
  public ScanResult result;

  public String getSummary() {
    return summary;
  }

  public String getLabel() {
    return label;
  }

  public ScanResult getResult() {
    return result;
  }

  public ScanCategory getCategory() {
    return category;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setResult(ScanResult result) {
    this.result = result;
  }

  public void setCategory(ScanCategory category) {
    this.category = category;
  }
}
