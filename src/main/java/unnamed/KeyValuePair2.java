/*
 * A persistable pair of strings that is written to and read back from slots 1 (key) and 2 (value),
 * and that compares and hashes by key alone.
 */
package unnamed;

public class KeyValuePair2 implements Persistable {
  public String key;
  public String value;

  @Override // unnamed.Persistable
  public void writeTo(ListWriter listWriter) {
    listWriter.putString(1, this.key);
    listWriter.putString(2, this.value);
  }

  @Override // java.lang.Object
  public boolean equals(Object obj) {
    // Equality rests on key alone, and value plays no part.
    return obj != null && (obj instanceof KeyValuePair2) && this.key.equals(((KeyValuePair2) obj).key);
  }

  @Override // unnamed.Persistable
  public void readFrom(ListReader settingsStorage) {
    this.key = settingsStorage.getString(1);
    this.value = settingsStorage.getString(2);
  }

  @Override // java.lang.Object
  public int hashCode() {
    // Uses only the key, consistent with equals. A null key makes both this method and equals
    // throw NullPointerException.
    return this.key.hashCode();
  }

  public String getValue() {
    return this.value;
  }

  public KeyValuePair2(String key, String value) {
    this.key = key;
    this.value = value;
  }

  /**
   * Leaves both fields null for readFrom to fill.
   */
  public KeyValuePair2() {
  }
}
