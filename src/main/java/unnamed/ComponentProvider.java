/*
 * Contract for anything that can hand out a non-null FocusMeteringController.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ComponentProvider
{
    @NonNull
    FocusMeteringController getComponent();
}
