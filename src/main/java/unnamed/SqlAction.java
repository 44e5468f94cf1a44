/*
 * Four SQL operation kinds, each marked @Keep for code shrinking.
 */
package unnamed;

import com.quanorix.framework.proguard.Keep;

public enum SqlAction {
  @Keep CHECK,
  @Keep INSERT,
  @Keep UPDATE,
  @Keep DELETE,
}
