/*
 * Records which overlay is current on a host view group by storing it as a view tag. exit runs the
 * stored action only while this overlay is still the current one.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

public class ViewGroupOverlay {
    public Runnable runnable;

    public ViewGroup host;

    @Nullable
    public static ViewGroupOverlay getCurrent(@NonNull ViewGroup overlayHost) {
        return (ViewGroupOverlay) overlayHost.getTag(R.id.transition_current_scene);
    }

    public static void setCurrent(@NonNull ViewGroup overlayHost, @Nullable ViewGroupOverlay overlay) {
        overlayHost.setTag(R.id.transition_current_scene, overlay);
    }

    public void exit() {
        // host must be set before calling. Once another overlay has replaced this one, exit does
        // nothing.
        if (getCurrent(host) == this && runnable != null) {
            runnable.run();
        }
    }
}
