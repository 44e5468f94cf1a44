package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.quanorix.ems.guipages.actionbars.EmsDialogActionBar;

/**
 * Dialog pages supply their own action bar alongside the view from ViewHost.
 */
public interface DialogActionBarProvider extends ViewHost {

    EmsDialogActionBar createActionBar(Context context);

    @Override
    ViewGroup createView(Context context);
}
