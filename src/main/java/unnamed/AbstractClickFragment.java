package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base view component that routes clicks to an ActionListener and passes denied access checks up
 * to a parent callback.
 */
public abstract class AbstractClickFragment implements ViewComponent, View.OnClickListener, ConfigProvider, ExecutionListener {

    public boolean cleanedUp;
    public boolean enabled;
    public AccessLevel accessLevel;
    public ActionListener listener;
    public AccessRule accessRules;
    public LicenseType mode;
    public ExecutionListener parentCallback;

    public View rootView;

    public AbstractClickFragment() {
        this.enabled = false;
        accessLevel = AccessLevel.EVERYONE;
        this.accessRules = new AccessRule();
        cleanedUp = false;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Creates no view by default. getRootView returns only what setRootView was given.
        return null;
    }

    public void onViewClicked(View view) {
        performAction(view.getId());
    }

    public void onReset() {
    }

    /**
     * Unregisters from EventBus3 only for EventSubscriber instances, then drops both callback
     * references.
     */
    public void release() {
        if (this instanceof EventSubscriber) {
            EventBus3.unregisterListener((EventSubscriber) this);
        }
        this.listener = null;
        this.parentCallback = null;
    }

    public void performAction(int id) {

        // Without a listener the click is ignored.
        if (this.listener == null) {
            return;
        }

        try {
            // An enabled component in FREE mode sends every id to the default action; otherwise
            // the id is passed on. Listener exceptions are logged, not rethrown.
            if (isEnabled() && (mode == LicenseType.FREE)) {
                listener.onDefaultAction();
            } else {
                listener.onActionSelected(id);
            }
        } catch (Exception ex) {
            Logger3.error(AbstractClickFragment.class, "${946}", ex);
        }
    }

    public void setMode(final LicenseType mode) {
        this.mode = mode;
    }

    public void setParentCallback(ExecutionListener parentCallback) {
        this.parentCallback = parentCallback;
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public AccessLevel getConfig() {
        return accessLevel;
    }

    public final void cleanUpOnce() {
        // Guards release so it runs at most once per instance.
        if (!cleanedUp) {
            cleanedUp = true;
            release();
        }
    }

    @Override
    public void execute(AccessLevel id, CompletionCallback callback) {
        // With no parent callback the request is dropped and the callback is never completed.
        if (parentCallback != null) {
            parentCallback.execute(id, callback);
        }
    }

    @Override
    public void executeAt(int runLevel, AccessLevel id, CompletionCallback callback) {
        CallbackForwarder.forwardCall(this, runLevel, id, callback);
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * Binds the component to the view it presents; subclasses look up their child views here.
     */
    public void detachView(View view) {
        setRootView(view);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public final void onClick(View view) {
        /* Report click event. */
        EventBus3.executeWithParams(ViewEvents.viewClickedEvent, view);
        // The click event is published before the subclass handles the click.
        onViewClicked(view);
    }

    /**
     * Checks whether this element is allowed at given access level. If denied, the request is
     * passed on to the parent callback, otherwise the callback is completed.
     *
     * @param runLevel    run level to be tested
     * @param mCompletionCallback callback that is completed if element is allowed at requested run level
     */
    public void checkAccess(AccessLevel runLevel, CompletionCallback mCompletionCallback) {
        // Denied levels go to the parent; allowed levels complete immediately.
        if (isAccessDenied(runLevel)) {
            execute(runLevel, mCompletionCallback);
        } else {
            mCompletionCallback.onComplete();
        }
    }

    /**
     * @return the accessRules
     */
    public AccessRule getAccessRules() {
        return accessRules;
    }

    /**
     * @return the mode
     */
    public LicenseType getMode() {
        return mode;
    }

    public boolean isAccessDenied(AccessLevel runLevel) {
        return !accessRules.isAllowed(runLevel);
    }

    public void setAccessRules(AccessRule accessRules) {
        this.accessRules = accessRules;
    }

    /**
     * @return the enabled flag
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public interface ActionListener {
        void onDefaultAction();

        void onActionSelected(final int actionId);
    }

    public interface ModeChangeListener {
        void onModeChanged(final LicenseType newMode);
    }
}
