/*
 * Factory contract that returns a non-null Fragment on each createFragment call.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public interface FragmentProvider {
  @NonNull
  Fragment createFragment();
}
