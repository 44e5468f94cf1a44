/*
 * Default methods give any implementing page a container and a bottom button bar by passing the
 * host itself to BottomBarFactory.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;

/**
 klass lejashi metody sozdaniya nizhnei paneli s knopkami
 */
public interface BottomBarHost extends FooterBarHost {
    @Override
    default ViewGroup createContentView(Context context) {
        return BottomBarFactory.createContainer(this, context);
    }

    default EmsButtonsBottomBar createBottomBar(Context context) {
        return BottomBarFactory.createBottomBar(this, context);
    }
}
