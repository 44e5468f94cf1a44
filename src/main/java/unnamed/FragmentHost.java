/*
 * Gives access to a hosted fragment, its host activity and an invalidate call, on top of
 * ResultFragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public interface FragmentHost extends ResultFragment
{
   Fragment getFragment();

   void invalidate();

   FragmentActivity getHostActivity();
}
