/*
 * Groups five string key constants for shared use.
 */
package unnamed;

public interface StringKeys {
    String KEY_A = "${677}";
    String KEY_B = "${678}";
    String KEY_C = "${679}";
    String KEY_D = "${680}";
    String KEY_E = "${681}";

}
