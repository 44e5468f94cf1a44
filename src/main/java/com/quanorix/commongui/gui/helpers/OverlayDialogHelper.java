/*
 * Shows a content fragment's view as a full-screen, focusable PopupWindow and routes its back key.
 * ensurePopup builds the popup once, wrapping the content in a CustomViewGroup whose key listener
 * is this helper, and showAt then posts the display to the parent's queue. A tracked back-key
 * release reaches onKey, which forwards to the optional keyListener, fires the back-pressed event
 * and dismisses. Dismissal then notifies the optional DismissListener.
 */
package com.quanorix.commongui.gui.helpers;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import unnamed.ContentFragment2;
import unnamed.EventBus3;
import unnamed.Logger3;
import unnamed.ViewEvents;

public class OverlayDialogHelper implements View.OnKeyListener {

    public PopupWindow popupWindow;
    public View.OnKeyListener keyListener;
    public DismissListener dismissListener;

    /**
     * Applied only when ensurePopup creates the popup and only on API 26 or later, so it must be
     * set before the first showAt.
     */
    public int windowLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;

    public class CustomViewGroup extends FrameLayout {
        public View.OnKeyListener keyListener;
        public CustomViewGroup(Context context) {
            super(context);
        }

        // Passes the back key to the listener only once a tracked press is released without cancel
        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                KeyEvent.DispatcherState state = getKeyDispatcherState();

                if (state == null) {
                    return super.dispatchKeyEvent(event);
                }

                // Only the first down press starts tracking and is consumed; repeated downs fall
                // through to the default dispatch.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    state = getKeyDispatcherState();
                    if (state != null) {
                        state.startTracking(event, this);
                    }
                    return true;
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    state = getKeyDispatcherState();
                    // A release counts only if its press was tracked here and not cancelled;
                    // otherwise it goes to the default dispatch.
                    if (state != null && state.isTracking(event) && !event.isCanceled()) {
                        if (keyListener != null) {
                            keyListener.onKey(OverlayDialogHelper.CustomViewGroup.this, event.getKeyCode(), event);
                        }
                        return true;
                    }
                }
                return super.dispatchKeyEvent(event);

            } else
                return super.dispatchKeyEvent(event);
        }

        @Override
        public void setOnKeyListener(View.OnKeyListener l) {
            this.keyListener = l;
            super.setOnKeyListener(l);
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Needs popupWindow to exist; ensurePopup calls it right after creating the window. The
     * listener field is read at dismiss time, so a later setDismissListener or clearListeners
     * still takes effect.
     */
    public final void attachDismissListener() {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss2();
                }
            }
        });
    }

    public interface DismissListener {
        void onDismiss2();
    }

    public boolean isShowing() {
        return popupWindow != null ? popupWindow.isShowing() : false;
    }

    public final void clearListeners() {
        this.dismissListener = null;
        this.keyListener = null;
    }

    /**
     * Returns true only when this call built the popup; once one exists, content and
     * windowLayoutType are not used again. The true focusable flag lets the window receive key
     * events.
     */
    public boolean ensurePopup(View parent, ContentFragment2 content) {
        boolean newPopup = false;
        if (popupWindow == null) {
            newPopup = true;
            ViewGroup popupView = (ViewGroup) content.createView(LayoutInflater.from(parent.getContext()), null, null);
            CustomViewGroup viewGroup = new CustomViewGroup(parent.getContext());
            viewGroup.addView(popupView);
            popupWindow = new PopupWindow(viewGroup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                popupWindow.setWindowLayoutType(windowLayoutType);
            }
            popupWindow.getContentView().setFocusableInTouchMode(true);

            attachDismissListener();
            viewGroup.setOnKeyListener(this);
        }
        return newPopup;
    }

    public void setKeyListener(View.OnKeyListener listener) {
        this.keyListener = listener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void showAt(final View parent, ContentFragment2 content) {
        ensurePopup(parent, content);

        // Showing is posted to the parent's queue; any exception from showAtLocation is logged and
        // swallowed, leaving the popup unshown instead of crashing.
        parent.post(new Runnable() {
            @Override
            public void run() {
                try {
                    popupWindow.showAtLocation(parent.getRootView(), Gravity.CENTER, 0, 0);
                } catch (Exception e) {
                    Logger3.error(OverlayDialogHelper.class, "${931}", e);
                }
            }
        });
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Every key, not only back, goes to the external listener first, and its return value is
        // ignored.
        if (this.keyListener != null){
            this.keyListener.onKey(view, keyCode, event);
        }

        // Back is always consumed: the back-pressed event goes out before dismiss, so the dismiss
        // callback follows it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus3.execute(ViewEvents.backPressedEvent);
            this.dismiss();
            return true;
        }

        return false;
    }
}
