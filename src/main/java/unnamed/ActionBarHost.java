/*
 * Narrows ActionBarProvider to implementers that build both a ViewGroup and an EmsActionBar from a
 * Context.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;

public interface ActionBarHost extends ActionBarProvider {
     @Override
     ViewGroup createView( Context context);

     @Override
     EmsActionBar createActionBar( Context context);
}
