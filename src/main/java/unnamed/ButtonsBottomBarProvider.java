/*
 * Both default methods hand this provider and a Context to BottomBarFactory2. One builds the
 * content view and the other builds the dialog buttons bottom bar.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;

public interface ButtonsBottomBarProvider extends FooterBarHost {

    @Override
    default ViewGroup createContentView(Context context) {
        return BottomBarFactory2.createBottomBarView(this, context);
    }

    default EmsButtonsBottomBar createButtonsBottomBar(Context context) {
        return BottomBarFactory2.createDialogButtonsBottomBar(this, context);
    }
}
