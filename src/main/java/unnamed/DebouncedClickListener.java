/*
 * Keeps shared static press and click times so callers can test whether 500 ms have passed since
 * the last click.
 */
package unnamed;

import android.view.View;

public interface DebouncedClickListener extends View.OnClickListener {
    // Time span used by the debounce logic
    public final static long DEBOUNCE_INTERVAL_MS = 500L;


    @Override
    void onClick(View v);

    void onDebouncedClick(View v);

    public static class ClickTimer {
        public static long lastPressMillis = 0;
        public static long lastClickMillis = 0;


        public static void markClickTime() {
            lastClickMillis = System.currentTimeMillis();
        }

        public static void markPressTime() {
            lastPressMillis = System.currentTimeMillis();
        }


        /*
         * Checks whether the debounce period has expired.
         */
        public static boolean isDebounceExpired() {

            long currentMillis = System.currentTimeMillis();

            // With lastClickMillis 1000, a check at 1400 gives 900 > 1000, false, and at 1600
            // gives 1100 > 1000, true; the second clause holds only when the press time lies over
            // 500 ms after now, such as after the clock is set back.
            return ((currentMillis - DEBOUNCE_INTERVAL_MS > lastClickMillis)
                    ||
                    ((lastPressMillis - currentMillis) > DEBOUNCE_INTERVAL_MS));
        }
    }
}
