/*
 * Contract for an object that reports a feature's state as a value of the enum type T, along with
 * counts, indexes, flags, text labels, an enabled switch, a dialog listener, forwarded activity
 * results and a reset.
 */
package unnamed;

import android.content.Intent;

public interface FeatureStateHost<T extends Enum> {
    T getCurrentState();

    int getPageCount();

    int getItemCount();

    int getSelectedIndex();

    int getFlags();

    int getMode();

    int getRetryCount();

    int getStatusCode();

    int getTimeout();

    int getLimit();

    String getTitleFor(SecurityStatus categoryId);

    String getLabel();

    boolean isEnabled();

    void setEnabledState(boolean enabled);

    void setListener(BaseDialogFragment2 listener);

    boolean isVisible();

    ThreatSeverity getOptions();

    void onActivityResultReceived(int i, int j, Intent data);

    void reset();

    SecurityStatus getSource();
}
