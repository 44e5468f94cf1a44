/*
 * Marker interface adding nothing to Menu, with use restricted to the library group prefix.
 */
package unnamed;

import android.view.Menu;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface AppMenu extends Menu
{
}
