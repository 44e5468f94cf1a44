/*
 * Single-method contract that supplies an AccessLevel configuration.
 */
package unnamed;

public interface ConfigProvider {
    AccessLevel getConfig();
}
