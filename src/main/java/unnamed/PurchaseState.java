/*
 * Four purchase states, in declaration order: NONE, PENDING, PURCHASED, ACKNOWLEDGED.
 */
package unnamed;

public enum PurchaseState {
    NONE,
    PENDING,
    PURCHASED,
    ACKNOWLEDGED
}
