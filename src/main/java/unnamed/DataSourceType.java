/*
 * Enumerates four kinds of source: camera, location, last flare location and network snapshot.
 */
package unnamed;

public enum DataSourceType {
    CAMERA,
    LOCATION,
    LAST_FLARE_LOCATION,
    NETWORK_SNAPSHOT;

    DataSourceType() {
    }
}
