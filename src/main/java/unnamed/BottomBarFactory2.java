/*
 * Builds bottom bars: createDialogButtonsBottomBar ignores the provider and returns a dialog-style
 * bar, while createBottomBarView delegates creation to the provider.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems.guipages.bottombars.EmsDialogButtonsBottomBar;

public final class BottomBarFactory2 {
    public static EmsButtonsBottomBar createDialogButtonsBottomBar(ButtonsBottomBarProvider buttonsBottomBarProvider, Context context) {
        return new EmsDialogButtonsBottomBar(context);
    }

    public static ViewGroup createBottomBarView(ButtonsBottomBarProvider buttonsBottomBarProvider, Context context) {
        return buttonsBottomBarProvider.createButtonsBottomBar(context);
    }
}
