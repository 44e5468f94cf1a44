package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.quanorix.ems.guipages.bottombars.EmsAntivirusBottomBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;

/**
 * Bottom bar factory for {@link BottomBarHost} pages.
 */
public final class BottomBarFactory {

    /**
     * The host is ignored. This always returns a new EmsButtonsBottomBar.
     */
    public static EmsButtonsBottomBar createBottomBar(BottomBarHost host, Context context) {
        return new EmsButtonsBottomBar(context);
    }

    /**
     * The container that the page puts under its content is the host's own bottom bar.
     */
    public static ViewGroup createContainer(BottomBarHost host, Context context) {
        return host.createBottomBar(context);
    }

    /**
     * The antivirus pages' bar: a new EmsAntivirusBottomBar.
     */
    public static EmsAntivirusBottomBar createBottomBar(BottomBarHost2 host, Context context) {
        return new EmsAntivirusBottomBar(context);
    }

    public static ViewGroup createContainer(BottomBarHost2 host, Context context) {
        return host.createBottomBar(context);
    }
}
