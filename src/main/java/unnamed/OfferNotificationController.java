/*
 * Tracks the state of an offer notification in settings and decides whether it may be shown.
 * setState persists each new state and then tells the listener whether the notification now counts
 * as displayed. Visibility changes move the state from READY to DISPLAYED or from DISPLAYED to
 * DISMISSED. Showing stores the current time and version, which canShowOffer compares against the
 * configured interval.
 */
package unnamed;

import android.content.Context;

import com.quanorix.commoncore.common.entities.OfferNotificationState;

public class OfferNotificationController implements ComponentProvider4 {
    public StateListener listener;

    public boolean canShowOffer() {
        long currentTime = getViewModel2(TimeProvider.class).getCurrentTime();
        long interval = getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.offersNotificationsInterval);
        long lastNotificationTime = getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.offersLastNotificationTime);
        int lastNotificationDiscount = getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.offersLastNotificationDiscount);
        // The comparison is strict and short-circuits. Example: interval 100, last time 50, now
        // 151 gives an elapsed 101 > 100, which is true without reading getVersion. At now 150,
        // the elapsed 100 fails, so the stored value is compared with getVersion instead.
        return ((currentTime - lastNotificationTime) > interval) || (lastNotificationDiscount < getVersion());
    }

    public void notifyStateChanged(OfferNotificationState state) {
        // The listener sees true only when notifications are enabled in settings and the state is
        // DISPLAYED. The listener is called without a null check, so setListener must run before
        // any state change.
        boolean isDisplayed = SettingsAccess2.getValue(AppSettings2.offersNotificationsEnabled) && state == OfferNotificationState.DISPLAYED;
        listener.onDisplayChanged(isDisplayed);
    }

    public OfferNotificationState getState() {
        return SettingsAccess2.getValue(AppSettings2.offersCurrentOfferNotificationState);
    }

    /**
     * Whether special offers are offered at all (the configuration's switch).
     */
    public boolean isEnabled() {
        return AppSettings3.getInstance3().specialOfferAvailable;
    }

    public final void recordDisplay() {
        long currentTime = getViewModel2(TimeProvider.class).getCurrentTime();
        getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.offersLastNotificationTime, currentTime);
        getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.offersLastNotificationDiscount, getVersion());
    }

    public int getVersion() {
        throw null;
    }


    public void dismiss() {
        setState(OfferNotificationState.DISMISSED);
    }

    public void onDismissed() {
        setState(OfferNotificationState.DISMISSED);
    }

    public void reset() {
        setState(OfferNotificationState.NONE);
    }

    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            // Only a READY notification becomes visible, and only a DISPLAYED one is dismissed on
            // hiding. Every other combination leaves the state unchanged.
            if (getState() == OfferNotificationState.READY) {
                showIfEligible();
            }
        } else {
            if (getState() == OfferNotificationState.DISPLAYED) {
                setState(OfferNotificationState.DISMISSED);
            }
        }
    }

    public final void setState(OfferNotificationState state) {
        // The state is persisted before notifying, so a listener that calls getState sees the new
        // value.
        SettingsAccess2.putValue(AppSettings2.offersCurrentOfferNotificationState, state);
        notifyStateChanged(state);
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public void showIfEligible() {
        if (canShowOffer()) {
            // The state becomes DISPLAYED first, and then the display time and version are stored.
            // These stored values make the next canShowOffer call wait for the interval.
            setState(OfferNotificationState.DISPLAYED);
            recordDisplay();
        }
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> aClass) {
        // The casts are unchecked, so a mismatched class fails only as a ClassCastException where
        // the caller uses the result.
        return (T) ComponentAccessKt.getComponent(this, aClass);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> aClass) {
        return (T) ComponentAccessKt.getModule(this, aClass);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> aClass) {
        return (T) ComponentAccessKt.getFeature(this, aClass);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    public interface StateListener {
        void onDisplayChanged(boolean state);
    }
}
