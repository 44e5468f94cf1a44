/*
 * A predicate that tells whether a non-null ItemMetadata item is accepted.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ItemFilter2 {
  boolean accept(@NonNull ItemMetadata item);
}
