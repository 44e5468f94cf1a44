package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Utility functions for TouchExplorationStateChangeListener
 */

public final class TouchExplorationUtils {

    public interface OnTouchExplorationListener {
        void onTouchExplorationStateChanged(boolean isEnabled);
    }

    /**
     * Method to add new listener to the
     * {@link AccessibilityManager#addTouchExplorationStateChangeListener(AccessibilityManager.TouchExplorationStateChangeListener)}
     * depending on Android SDK and null if needed. This method should therefore replace the
     * related AccessibilityManager method in application code.
     *
     * @return return {@code true} if listener was added successfully
     */
    public static boolean addTouchExplorationListener(AccessibilityManager accessibilityManager,
                                                      OnTouchExplorationListener onTouchExplorationListener) {
        boolean addSuccessful = false;
        // Prior KitKat ignore method as touch exploration was not present
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // A null listener returns false and registers nothing. Below API 19 the result is
            // false as well.
            if (onTouchExplorationListener == null) {
                return addSuccessful;
            }
            addSuccessful = accessibilityManager
                    .addTouchExplorationStateChangeListener(new TouchExplorationListenerWrapper(onTouchExplorationListener));
        }
        return addSuccessful;
    }

    /**
     * Method to remove listener from the
     * {@link AccessibilityManager#removeTouchExplorationStateChangeListener(AccessibilityManager.TouchExplorationStateChangeListener)}
     * depending on Android SDK and null if needed. This method should therefore replace the
     * related AccessibilityManager method in application code.
     *
     * @return return {@code true} if listener was removed successfully
     */
    public static boolean removeTouchExplorationListener(AccessibilityManager accessibilityManager,
                                                         OnTouchExplorationListener onTouchExplorationListener) {
        boolean removeSuccessful = false;
        // Prior KitKat ignore method as touch exploration was not present
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (onTouchExplorationListener == null) {
                return removeSuccessful;
            }
            // A new wrapper can remove the one added earlier because wrapper equals and hashCode
            // delegate to the wrapped listener.
            removeSuccessful = accessibilityManager
                    .removeTouchExplorationStateChangeListener(new TouchExplorationListenerWrapper(onTouchExplorationListener));
        }
        return removeSuccessful;
    }

    // Wrapper to make OnTouchExplorationListener as API level independent object having equals and hashCode implemented
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    public static class TouchExplorationListenerWrapper implements AccessibilityManager.TouchExplorationStateChangeListener {
        public final OnTouchExplorationListener listener;

        /**
         * The listener must not be null, since equals, hashCode and the callback all dereference
         * it.
         */
        public TouchExplorationListenerWrapper(@NonNull OnTouchExplorationListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Exact class comparison means a subclass instance is never equal to this wrapper,
            // even if it wraps the same listener.
            if (o == null || TouchExplorationListenerWrapper.class != o.getClass()) {
                return false;
            }

            TouchExplorationListenerWrapper that = (TouchExplorationListenerWrapper) o;
            return listener.equals(that.listener);
        }

        @Override
        public int hashCode() {
            return listener.hashCode();
        }

        @Override
        public void onTouchExplorationStateChanged(boolean isEnabled) {
            listener.onTouchExplorationStateChanged(isEnabled);
        }

    }
}
