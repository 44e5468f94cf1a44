/*
 * Static predicates over a MotionEvent. Action checks use getActionMasked so that pointer-index
 * bits do not affect the comparison. Button checks go through hasButton, and modifier checks go
 * through hasMetaFlag on the meta state.
 */
package unnamed;

import android.graphics.Point;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

public final class MotionEventUtils {

    /**
     * Casting truncates the float coordinates toward zero: 12.9 becomes 12, and -0.5 becomes 0.
     */
    public static Point toPoint(@NonNull MotionEvent me) {
        return new Point(
                (int) me.getX(),
                (int) me.getY()
        );
    }

    public static boolean isActionCancel(@NonNull MotionEvent me) {
        return me.getActionMasked() == MotionEvent.ACTION_CANCEL;
    }

    public static boolean isActionMove(@NonNull MotionEvent me) {
        return me.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    public static boolean isActionPointerUp(@NonNull MotionEvent me) {
        // A non-last pointer lifting gives ACTION_POINTER_UP; the last pointer lifting gives
        // ACTION_UP, which isActionUp checks instead.
        return me.getActionMasked() == MotionEvent.ACTION_POINTER_UP;
    }

    public static boolean isActionUp(@NonNull MotionEvent me) {
        return me.getActionMasked() == MotionEvent.ACTION_UP;
    }

    public static boolean hasAltModifier(@NonNull MotionEvent me) {
        return hasMetaFlag(me.getMetaState(), KeyEvent.META_ALT_ON);
    }

    // True only when every bit of the given button mask is pressed; an empty mask never matches.
    public static boolean hasButton(MotionEvent me, int button) {
        if (button == 0) {
            return false;
        }
        return (me.getButtonState() & button) == button;
    }

    public static boolean hasCtrlModifier(@NonNull MotionEvent me) {
        return hasMetaFlag(me.getMetaState(), KeyEvent.META_CTRL_ON);
    }

    public static boolean isMouseTool(@NonNull MotionEvent me) {
        // Looks only at pointer index 0, so a mouse that is a later pointer in the event is not
        // detected.
        return me.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE;
    }

    public static boolean isPrimaryDrag(MotionEvent me) {
        // A move with the primary button held; other buttons may be down as well.
        return isPrimaryPressed(me) && isActionMove(me);
    }

    public static boolean isPrimaryPressed(@NonNull MotionEvent me) {
        return hasButton(me, MotionEvent.BUTTON_PRIMARY);
    }

    public static boolean isSecondaryPressed(@NonNull MotionEvent me) {
        return hasButton(me, MotionEvent.BUTTON_SECONDARY);
    }

    public static boolean hasShiftModifier(@NonNull MotionEvent me) {
        return hasMetaFlag(me.getMetaState(), KeyEvent.META_SHIFT_ON);
    }

    public static boolean isTertiaryPressed(@NonNull MotionEvent me) {
        return hasButton(me, MotionEvent.BUTTON_TERTIARY);
    }

    public static boolean isHoverMove(@NonNull MotionEvent me) {
        // Besides being a mouse hover move, the event must have no button held at all; a hover
        // move with, say, BUTTON_SECONDARY set gives false.
        return isMouseTool(me) && me.getActionMasked() == MotionEvent.ACTION_HOVER_MOVE
                && me.getButtonState() == 0;
    }

    public static boolean hasMetaFlag(int metaState, int flag) {
        // Any shared bit makes this true, whereas hasButton needs every bit of its mask; for a
        // single-bit flag the two tests agree.
        return (metaState & flag) != 0;
    }
}
