/*
 * Text view that keeps a touch only when it lands on a clickable span and declines every other
 * touch, so it can reach views beneath it.
 */
package com.quanorix.ems.gui.view;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that lets touches outside of clickable spans pass through to the views below it.
 */
public class PermeableTextView extends androidx.appcompat.widget.AppCompatTextView {

    public PermeableTextView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev != null) {
            Layout layout = getLayout();
            if (layout != null) {
                // Maps the touch point to the character offset under it. Past the last character
                // the offset equals the text length, which is also treated as a miss.
                int line = layout.getLineForVertical((int) ev.getY());
                int offset = layout.getOffsetForHorizontal(line, ev.getX());

                CharSequence text = getText();
                if (text instanceof Spanned) {
                    if (((Spanned) text).getSpans(offset, offset, ClickableSpan.class).length == 0
                            || text.length() == offset) {
                        // Returning false reports the event as unhandled, so the parent can offer
                        // it to other views under the point.
                        return false;
                    }
                }
            }
        }

        // Text that is not Spanned, a missing layout or a null event falls through to normal
        // handling.
        return super.dispatchTouchEvent(ev);
    }

    public PermeableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PermeableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
