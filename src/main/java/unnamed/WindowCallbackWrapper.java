/*
 * Window.Callback that forwards every method to the callback given at construction, passing
 * arguments through and returning its result unchanged. Subclasses override single methods to
 * intercept window events and call super to keep the forwarding. The wrapped callback sits in a
 * final field and is reachable through getCallback.
 */
package unnamed;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.util.List;

/**
 * Marks the class as internal to its androidx library group prefix, so lint flags use from outside
 * it.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class WindowCallbackWrapper implements Window.Callback {
    public final Window.Callback callback;

    public WindowCallbackWrapper(Window.Callback callback) {
        // Rejecting null up front lets every forwarding method dereference the field without a
        // check.
        if (callback == null) {
            throw new IllegalArgumentException("Window callback may not be null");
        }
        this.callback = callback;
    }

    public final Window.Callback getCallback() {
        return this.callback;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent aMotionEvent) {
        return this.callback.dispatchGenericMotionEvent(aMotionEvent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent aKeyEvent) {
        // The boolean means the event was consumed, so returning the wrapped answer keeps its
        // consumption decision.
        return this.callback.dispatchKeyEvent(aKeyEvent);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent aKeyEvent) {
        return this.callback.dispatchKeyShortcutEvent(aKeyEvent);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent aEvent) {
        return this.callback.dispatchPopulateAccessibilityEvent(aEvent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent aMotionEvent) {
        return this.callback.dispatchTouchEvent(aMotionEvent);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent aMotionEvent) {
        return this.callback.dispatchTrackballEvent(aMotionEvent);
    }

    @Override
    public void onActionModeFinished(ActionMode aMode) {
        this.callback.onActionModeFinished(aMode);
    }

    @Override
    public void onActionModeStarted(ActionMode aMode) {
        this.callback.onActionModeStarted(aMode);
    }

    @Override
    public void onAttachedToWindow() {
        this.callback.onAttachedToWindow();
    }

    @Override
    public boolean onCreatePanelMenu(int aFeatureId, Menu aMenu) {
        // Per Window.Callback, true lets the panel be displayed; the wrapped callback's answer is
        // used as is.
        return this.callback.onCreatePanelMenu(aFeatureId, aMenu);
    }

    @Override
    public void onContentChanged() {
        this.callback.onContentChanged();
    }

    @Override
    public View onCreatePanelView(int aFeatureId) {
        return this.callback.onCreatePanelView(aFeatureId);
    }

    @Override
    public void onDetachedFromWindow() {
        this.callback.onDetachedFromWindow();
    }

    @Override
    public boolean onMenuItemSelected(int aFeatureId, MenuItem aItem) {
        return this.callback.onMenuItemSelected(aFeatureId, aItem);
    }

    @Override
    public boolean onMenuOpened(int aFeatureId, Menu aMenu) {
        return this.callback.onMenuOpened(aFeatureId, aMenu);
    }

    @Override
    public void onPanelClosed(int aFeatureId, Menu aMenu) {
        this.callback.onPanelClosed(aFeatureId, aMenu);
    }

    @Override
    @RequiresApi(26)
    public void onPointerCaptureChanged(boolean aHasCapture) {
        // RequiresApi marks that this callback exists only from API 26; the methods marked 24 and
        // 23 below follow the same rule.
        this.callback.onPointerCaptureChanged(aHasCapture);
    }

    @Override
    public boolean onPreparePanel(int aFeatureId, View aV, Menu aMenu) {
        return this.callback.onPreparePanel(aFeatureId, aV, aMenu);
    }

    @Override
    @RequiresApi(24)
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> aData, Menu aMenu, int aDeviceId) {
        this.callback.onProvideKeyboardShortcuts(aData, aMenu, aDeviceId);
    }

    @Override
    @RequiresApi(23)
    public boolean onSearchRequested(SearchEvent aSearchEvent) {
        return this.callback.onSearchRequested(aSearchEvent);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams aAttrs) {
        this.callback.onWindowAttributesChanged(aAttrs);
    }

    @Override
    public void onWindowFocusChanged(boolean aHasFocus) {
        this.callback.onWindowFocusChanged(aHasFocus);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback aCallback) {
        // This one-argument form forwards to the wrapped one-argument form, not to the typed
        // overload below.
        return this.callback.onWindowStartingActionMode(aCallback);
    }

    @Override
    public boolean onSearchRequested() {
        // The no-argument search request is forwarded separately from the SearchEvent version,
        // which exists only from API 23.
        return this.callback.onSearchRequested();
    }

    @Override
    @RequiresApi(23)
    public ActionMode onWindowStartingActionMode(ActionMode.Callback aCallback, int aType) {
        // The typed overload passes the type unchanged to the wrapped callback.
        return this.callback.onWindowStartingActionMode(aCallback, aType);
    }
}
