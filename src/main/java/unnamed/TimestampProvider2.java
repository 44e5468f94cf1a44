/*
 * Supplies one long timestamp on request; the units are left to implementations.
 */
package unnamed;

public interface TimestampProvider2 {
   long getTimestamp();
}
