package unnamed;

public class TextValue {
  public boolean localized;
  /**
   * Holds either an AppPackage or a String. Any other type makes getText and getKey throw
   * ClassCastException.
   */
  public Object value;

  public TextValue(Object obj) {
    this.value = obj;
  }

  public String getText() {
    Object obj = this.value;
    if (obj instanceof AppPackage) {
      return ((AppPackage) obj).getPackageName();
    }
    // Only strings are localized. For an AppPackage the flag is ignored, and getKey never localizes.
    return this.localized ? AndroidVersion.localize((String) obj) : (String) obj;
  }

  public boolean isLocalized() {
    return this.localized;
  }

  public String getKey() {
    Object obj = this.value;
    if (obj instanceof AppPackage) {
      return ((AppPackage) obj).getId();
    }
    return (String) obj;
  }

  public Object getRawValue() {
    return this.value;
  }

  public TextValue(String str, boolean z) {
    this.value = str;
    this.localized = z;
  }

  public TextValue(AppPackage appInfo) {
    this.value = appInfo;
  }
}
