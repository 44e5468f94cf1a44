package unnamed;

public class TextValue {
  public boolean localized;
  /**
   * Holds either an AppPackage or a String. Any other type makes getText and getKey throw
   * ClassCastException.
   */
  public Object value;

  public TextValue(Object value) {
    this.value = value;
  }

  public String getText() {
    Object value = this.value;
    if (value instanceof AppPackage) {
      return ((AppPackage) value).getPackageName();
    }
    // Only strings are localized. For an AppPackage the flag is ignored, and getKey never localizes.
    return this.localized ? AndroidVersion.localize((String) value) : (String) value;
  }

  public boolean isLocalized() {
    return this.localized;
  }

  public String getKey() {
    Object value = this.value;
    if (value instanceof AppPackage) {
      return ((AppPackage) value).getId();
    }
    return (String) value;
  }

  public Object getRawValue() {
    return this.value;
  }

  public TextValue(String text, boolean localized) {
    this.value = text;
    this.localized = localized;
  }

  public TextValue(AppPackage appInfo) {
    this.value = appInfo;
  }
}
