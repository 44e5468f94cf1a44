/*
 * Thread-local flag whose value starts as Boolean.FALSE in each thread until that thread sets it.
 */
package unnamed;

public final class BooleanThreadLocal extends ThreadLocal {
   @Override
   public final Object initialValue() {
      return Boolean.FALSE;
   }
}
