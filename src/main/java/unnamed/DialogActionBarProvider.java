/*
 * Gives implementers a dialog action bar and a dialog content view by default. DialogViewFactory
 * builds both from the implementing object and the given context.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.quanorix.ems.guipages.actionbars.EmsDialogActionBar;

public interface DialogActionBarProvider extends ViewHost {

    default EmsDialogActionBar createActionBar(Context context) {
        return DialogViewFactory.createActionBar(this, context);
    }

    @Override
    default ViewGroup createView(Context context) {
        return DialogViewFactory.createContentView(this, context);
    }
}
