/*
 * Enum with two constants, REPLACE and KEEP, with no behaviour of their own.
 */
package unnamed;

public enum ConflictPolicy {

    REPLACE,

    KEEP
}
