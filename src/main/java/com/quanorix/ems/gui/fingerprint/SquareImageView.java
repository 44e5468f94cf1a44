/*
 * Image view that always measures as a square whose side is the smaller of its two resolved
 * dimensions, and dims to 30% opacity while disabled. Each measure spec is resolved on its own
 * first, then both sides take the minimum.
 */
package com.quanorix.ems.gui.fingerprint;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Applies the dim state at construction, so a view created disabled starts at 0.3 alpha
        // rather than waiting for the next setEnabled call.
        setEnabledAlpha(isEnabled());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int suggestedMinimumWidth = getSuggestedMinimumWidth();
        int suggestedMinimumHeight = getSuggestedMinimumHeight();
        int resolvedWidth = resolveDimension(suggestedMinimumWidth, widthMeasureSpec);
        int resolvedHeight = resolveDimension(suggestedMinimumHeight, heightMeasureSpec);
        // Example: EXACTLY 400 wide and AT_MOST 300 tall resolve to 400 and 300, so the view
        // measures 300 by 300.
        int min = Math.min(resolvedWidth, resolvedHeight);

        setMeasuredDimension(min, min);
    }

    /**
     * Resolves a dimension from its measure spec, falling back to the suggested minimum when unspecified.
     */
    public final int resolveDimension(int suggestedMinimumSize, int measureSpec) {
        int measuredSize = MeasureSpec.getSize(measureSpec);
        int resultSpecMode = MeasureSpec.getMode(measureSpec);

        switch (resultSpecMode) {
            case MeasureSpec.AT_MOST:
                // AT_MOST acts as a lower bound here: the result is the larger of the offered size
                // and the suggested minimum, so it can exceed the parent's limit when the minimum
                // is larger.
                return Math.max(measuredSize, suggestedMinimumSize);

            case MeasureSpec.EXACTLY:
                return measuredSize;

            case MeasureSpec.UNSPECIFIED:
            default:
                return suggestedMinimumSize;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setEnabledAlpha(enabled);
    }

    public final void setEnabledAlpha(boolean enabled) {
        if (enabled) {
            setAlpha(1);
        } else {
            setAlpha(0.3f);
        }
    }
}
