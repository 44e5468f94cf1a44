package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.quanorix.ems.guipages.bottombars.EmsAntivirusBottomBar;

/**
 * A page with the antivirus bar of buttons (close/cancel, remove) below its content.
 */
public interface BottomBarHost2 extends FooterBarHost {
    @Override
    default ViewGroup createContentView(Context context) {
        return BottomBarFactory.createContainer(this, context);
    }

    default EmsAntivirusBottomBar createBottomBar(Context context) {
        return BottomBarFactory.createBottomBar(this, context);
    }
}
