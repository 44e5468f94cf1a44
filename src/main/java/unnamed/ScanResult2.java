/*
 * Mutable holder of a label, an active flag and a string array, which default to empty values
 * rather than null.
 */
package unnamed;

public class ScanResult2 {
  public String label = "";
  public boolean active;

  public String[] items = new String[0];

  public String[] getItems() {
    return items;
  }

  public String getLabel() {
    return label;
  }

  public boolean isActive() {
    return active;
  }
}
