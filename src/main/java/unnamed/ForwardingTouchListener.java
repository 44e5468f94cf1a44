package unnamed;

import androidx.appcompat.view.menu.ShowableListMenu;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.annotation.RestrictTo;

/**
 * A generic touch-forwarding listener.
 * <p/>
 * Forwards the touch stream of the host view to a popup once the pointer leaves the view or a
 * long press is detected.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class ForwardingTouchListener
        implements View.OnTouchListener, View.OnAttachStateChangeListener {
    /** Temporary array for storing calculated view offsets. */
    public final int[] tmpLocation = new int[2];

    /** Source view. */
    public final View source;

    /**
     * Delay in milliseconds before disabling the host view's parents from intercepting touch events.
     */
    public final int tapTimeout;

    /**
     * Delay in milliseconds before forwarding starts if the host view is still pressed.
     */
    public final int longPressTimeout;

    /** Disallows intercept on the source's parent once the tap timeout has passed. */
    public Runnable pendingDisallowTask;

    /** Starts forwarding once the long press timeout has passed. */
    public Runnable pendingCancelTask;

    /** Whether touch events are being forwarded to the popup. */
    public boolean forwarding;

    /**
     * Pointer ID for the touch that initiated forwarding. Set to {@link
     * MotionEvent#INVALID_POINTER_ID} when the host view is detached.
     */
    public int activePointerId;

    /** Slop for detecting if a motion event is outside the host view. */
    public final float touchSlop;

    /**
     * Creates a new forwarding listener bound to the specified view.
     *
     * @param source Host view for the forwarding listener.
     */
    public ForwardingTouchListener(View source) {
        this.source = source;

        // The view is made long clickable here; while it stays so, forwardCancel returns early,
        // and forwarding only starts once the pointer leaves the view.
        source.setLongClickable(true);
        // Registered so that detaching the view resets the forwarding state in
        // onViewDetachedFromWindow.
        source.addOnAttachStateChangeListener(this);

        final ViewConfiguration config = ViewConfiguration.get(source.getContext());
        touchSlop = config.getScaledTouchSlop();
        tapTimeout = ViewConfiguration.getTapTimeout();
        // Midway between the tap and long-press timeouts, so the pending cancel task fires before
        // the system long press would. With a 100 ms tap timeout and a 500 ms long-press timeout
        // this gives (100 + 500) / 2 = 300 ms.
        longPressTimeout = (tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Detach ends any forwarding and invalidates the pointer, so later ACTION_MOVE events find
        // no pointer index and cannot start forwarding until the next ACTION_DOWN.
        forwarding = false;
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        if (pendingDisallowTask != null) {
            source.removeCallbacks(pendingDisallowTask);
        }
    }

    /**
     * Returns the popup to which this listener is forwarding events.
     *
     * @return the popup to which this listener is forwarding events
     */
    public abstract ShowableListMenu getPopup();

    /**
     * Called before forwarding starts.
     *
     * @return whether forwarding can start
     */
    public abstract boolean canStartForwarding();

    /**
     * Called after a long press on the host view. Cancels the host view's own touch handling and
     * starts forwarding, if the view is enabled, not long clickable and forwarding may start.
     */
    public void forwardCancel() {
        // Cleared first so neither pending task runs again, even when this method returns early.
        clearCallbacks();

        final View src = source;
        if (!src.isEnabled() || src.isLongClickable()) {
            // Ignore the source view if it is disabled or long clickable.
            return;
        }

        if (!canStartForwarding()) {
            return;
        }

        // This will disallow intercept for ancestors of the source view.
        src.getParent().requestDisallowInterceptTouchEvent(true);
        // A synthetic ACTION_CANCEL makes the source drop its pressed state and its own long-press
        // handling before the popup takes over the stream.
        final long now = SystemClock.uptimeMillis();
        final MotionEvent e = MotionEvent.obtain(now, now,
                MotionEvent.ACTION_CANCEL, 0, 0, 0);
        src.onTouchEvent(e);
        e.recycle();

        // From here onTouch sends every event through forwardEvent.
        forwarding = true;
    }

    /**
     * Cancels any pending longpress tasks.
     */
    public final void clearCallbacks() {
        if (pendingCancelTask != null) {
            source.removeCallbacks(pendingCancelTask);
        }
        if (pendingDisallowTask != null) {
            source.removeCallbacks(pendingDisallowTask);
        }
    }

    /**
     * Attempts to forward the specified event to the popup's list, converting it from source view
     * coordinates to the list's coordinates.
     *
     * @param srcEvent event in source view coordinates
     * @return {@code true} if the event was forwarded, handled and the touch stream goes on
     */
    public final boolean forwardEvent(final MotionEvent srcEvent) {
        final View source = this.source;
        final ShowableListMenu popup = getPopup();
        // A false result here makes onTouch dismiss the popup and stop forwarding.
        if (popup == null || !popup.isShowing()) {
            // The popup is not showing.
            return false;
        }

        // The popup's list must be a ForwardingListView; any other list type throws
        // ClassCastException here.
        final ForwardingListView dst = (ForwardingListView) popup.getListView();
        if (dst == null || !dst.isShown()) {
            // The popup's list is not showing.
            return false;
        }

        // Convert the event from source view coordinates to destination view coordinates.
        final MotionEvent dstEvent = MotionEvent.obtainNoHistory(srcEvent);
        // Going through screen coordinates maps between views in different windows. The copy drops
        // history, so only the current position is moved. Example: source at screen (100, 200),
        // list at (50, 600): local (10, 10) becomes (110, 210), then (60, -390).
        offsetToScreen(source, dstEvent);
        offsetToLocal(dst, dstEvent);

        // Forward converted event to destination view.
        final boolean handled = dst.onForwardedEvent(dstEvent, activePointerId);
        // The copy is recycled right after dispatch and must not be used later.
        dstEvent.recycle();

        // Always cancel forwarding when the touch stream ends.
        final int action = srcEvent.getActionMasked();
        // ACTION_UP and ACTION_CANCEL return false even when handled, so onTouch ends forwarding
        // and dismisses the popup.
        final boolean keepForwarding = action != MotionEvent.ACTION_UP
                && action != MotionEvent.ACTION_CANCEL;
        return handled && keepForwarding;
    }

    /**
     * Called when the host view is being touched to determine whether the touch event should be
     * forwarded to the popup.
     *
     * @param srcEvent Event being forwarded from the host view.
     * @return True if the pointer moved outside the host view and forwarding should start.
     */
    public final boolean onTouchInternal(MotionEvent srcEvent) {
        boolean handled = false;

        final View source = this.source;
        if (!source.isEnabled()) {
            // A disabled view that receives touch events should
            // not handle the event chain.
            return false;
        }

        switch (srcEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the first pointer of the gesture is tracked; ACTION_MOVE ignores other
                // pointers.
                activePointerId = srcEvent.getPointerId(0);

                if (pendingDisallowTask == null) {
                    pendingDisallowTask = new DisallowInterceptTask();
                }

                // After the tap timeout ancestors stop intercepting, so a scrolling parent cannot
                // take over a gesture that may turn into forwarding.
                source.postDelayed(pendingDisallowTask, tapTimeout);

                // Start forwarding after a longer delay if the view is still pressed.
                if (pendingCancelTask == null) {
                    pendingCancelTask = new ForwardCancelTask();
                }
                source.postDelayed(pendingCancelTask, longPressTimeout);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Gesture ended before either timeout: both pending tasks are dropped.
                clearCallbacks();
                break;

            case MotionEvent.ACTION_MOVE:
                final int activePointerIndex = srcEvent.findPointerIndex(activePointerId);
                // A negative index means the tracked pointer is not part of this event, for
                // example after detach reset the ID.
                if (activePointerIndex >= 0) {
                    final float x = srcEvent.getX(activePointerIndex);
                    final float y = srcEvent.getY(activePointerIndex);

                    // Has the pointer moved outside of the view?
                    if (!isPointInsideView(source, x, y, touchSlop)) {
                        clearCallbacks();

                        // Cancel the view's long press and begin
                        // forwarding the event stream to the popup
                        // window.
                        source.getParent().requestDisallowInterceptTouchEvent(true);
                        // Only reports that forwarding may start; onTouch still requires
                        // canStartForwarding.
                        handled = true;
                    }
                }

                break;
        }
        return handled;
    }

    /**
     * @return {@code true} if the specified point is inside the bounds of the
     * view
     */
    public static boolean isPointInsideView(View v, float localX, float localY, float slop) {
        // Bounds are grown by slop on every side; right and bottom are exclusive. Example: width
        // 200, slop 8 accepts x from -8 up to but not including 208.
        return localX >= -slop && localY >= -slop && localX < (v.getRight() - v.getLeft() + slop)
                && localY < (v.getBottom() - v.getTop() + slop);
    }

    /**
     * Called when forwarding stops. Dismisses the popup if it is showing.
     *
     * @return always {@code true}
     */
    public boolean dismissForwardedPopup() {
        final ShowableListMenu popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        // Always true, so in onTouch the negated call is false and whether forwarding goes on
        // rests on forwardEvent alone.
        return true;
    }

    /**
     * Translates the {@code event} offset by the resolved location of {@code view}.
     *
     * @param view the view to resolve the location of
     * @param event the event to translate
     * @return {@code true} if the event was translated
     */
    public final boolean offsetToScreen(View view, MotionEvent event) {
        // tmpLocation is shared and overwritten by each call; its values are used at once, before
        // any other call.
        final int[] location = tmpLocation;
        view.getLocationOnScreen(location);
        event.offsetLocation(location[0], location[1]);
        return true;
    }

    /**
     * Translates {@code event} offset by the inverse of the resolved location of {@code view}.
     *
     * @param view the view to resolve the location of
     * @param event the event to translate
     * @return {@code true} if the event was translated
     */
    public final boolean offsetToLocal(View view, MotionEvent event) {
        final int[] location = tmpLocation;
        view.getLocationOnScreen(location);
        event.offsetLocation(-location[0], -location[1]);
        return true;
    }

    @Override
    public boolean onTouch(View ignoredSource, MotionEvent srcEvent) {
        // Captured first because forwarding is reassigned below.
        final boolean wasForwarding = forwarding;
        boolean consume = false;

        if (wasForwarding) {
            consume = forwardEvent(srcEvent) || !dismissForwardedPopup();
        } else {
            // First, check whether we should start forwarding events.
            consume = onTouchInternal(srcEvent) && canStartForwarding();

            if (consume) {
                // Force the source view to cancel its internal long press.
                final long now = SystemClock.uptimeMillis();
                // Same synthetic cancel as in forwardCancel, so the source's own long press does
                // not fire once forwarding starts.
                final MotionEvent e = MotionEvent.obtain(now, now,
                        MotionEvent.ACTION_CANCEL, 0, 0, 0);
                source.onTouchEvent(e);
                e.recycle();
            }
        }

        forwarding = consume;
        // The event that ends forwarding is still reported as consumed, so the source never sees
        // the tail of a forwarded stream.
        return consume || wasForwarding;
    }

    /**
     * Posted at the tap timeout from ACTION_DOWN; the parent is null when the view has been
     * detached.
     */
    public class DisallowInterceptTask implements Runnable {
        @Override
        public void run() {
            final ViewParent parent = source.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    /**
     * Posted at the long-press timeout from ACTION_DOWN; removed by clearCallbacks when the
     * gesture ends or the pointer leaves the view.
     */
    public class ForwardCancelTask implements Runnable {
        @Override
        public void run() {
            forwardCancel();
        }
    }
}
