/*
 * Names the two SQLite full-text search versions, FTS3 and FTS4.
 */
package unnamed;

public enum FtsVersion {
    FTS3,
    FTS4;

    private FtsVersion() {
    }
}
