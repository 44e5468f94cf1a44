/*
 * Static helpers for DialogActionBarProvider: createContentView returns whatever the host's
 * createActionBar builds, and createActionBar makes a new EmsDialogActionBar for the given
 * context.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.quanorix.ems.guipages.actionbars.EmsDialogActionBar;

/**
 * Default method bodies of {@link DialogActionBarProvider}.
 */
public final class DialogViewFactory {
    public static ViewGroup createContentView(DialogActionBarProvider host, Context context) {
        return host.createActionBar(context);
    }

    public static EmsDialogActionBar createActionBar(DialogActionBarProvider host, Context context) {
        EmsDialogActionBar actionBar = new EmsDialogActionBar(context);
        return actionBar;
    }
}
