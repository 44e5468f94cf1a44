/*
 * A pluggable two-argument equality test for values of type T.
 */
package unnamed;

public interface EqualityChecker<T> {
  boolean areEqual(T left, T right);
}
