/*
 * Wraps an OverlayDialogHelper popup in a content fragment and reports dismissal through a single
 * OnDismissListener. attachOverlay shows the popup and then installs the key listener. Back closes
 * a showing popup or otherwise tells the listener directly. release drops the listener, the
 * helper's listeners and the host.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.quanorix.commongui.gui.helpers.OverlayDialogHelper;

public class OverlayDialogFragment extends ContentFragment2 {
    /**
     * Defaults to this fragment; release sets it to null.
     */
    public Object host = this;
    public OnDismissListener dismissListener;
    public OverlayDialogHelper overlayHelper = new OverlayDialogHelper();

    public OverlayDialogFragment() {
    }

    public OverlayDialogFragment(int layoutResId) {
        super(layoutResId);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public static void dismissOverlay(OverlayDialogFragment overlayDialogFragment) {
        overlayDialogFragment.notifyDismiss();
    }

    @Override
    public void release() {
        this.dismissListener = null;
        this.overlayHelper.clearListeners();
        this.host = null;
        super.release();
    }

    /**
     * Back closes a showing popup first; the dismiss listener is told directly only when none is
     * showing.
     */
    public void handleBack() {
        if (this.overlayHelper.isShowing()) {
            this.overlayHelper.dismiss();
        } else {
            notifyDismiss();
        }
    }

    public final void notifyDismiss() {
        OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public Object getHost() {
        return this.host;
    }

    /**
     * Every key event is consumed and turned into performAction with the id of the view it came
     * from, so keys never reach other handlers.
     */
    public final void installKeyListener() {
        this.overlayHelper.setKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                OverlayDialogFragment.this.performAction(view.getId());
                return true;
            }
        });
    }

    public boolean isOverlayShown() {
        return this.overlayHelper.isShowing();
    }

    public boolean isOverlayShownFor(View view) {
        return this.overlayHelper.ensurePopup(view, this);
    }

    /**
     * The helper's callback reads the field at call time through dismissOverlay, so a listener
     * cleared by release is simply skipped.
     */
    public void setDismissListener(OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
        this.overlayHelper.setDismissListener(new OverlayDialogHelper.DismissListener() {
            @Override
            public void onDismiss2() {
                OverlayDialogFragment.dismissOverlay(OverlayDialogFragment.this);
            }
        });
    }

    public void setHost(Object host) {
        this.host = host;
    }

    public void attachOverlay(View view) {
        this.overlayHelper.showAt(view, this);
        installKeyListener();
    }
}
