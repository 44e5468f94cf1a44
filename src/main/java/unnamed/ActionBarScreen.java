/*
 * A screen contract: from a Context, implementers build both the content ViewGroup and the
 * EmsActionBar shown with it.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;

public interface ActionBarScreen extends ActionBarProvider {

    @Override
    ViewGroup createView(Context context);

    @Override
    EmsActionBar createActionBar(Context context);
}
