/*
 * EditText that shows a clear icon in the end-side compound drawable slot (left in RTL, right
 * otherwise) while it has focus and text, and empties the field when a touch lifts inside that
 * icon's strip. It registers itself as its own touch, focus and text listener, so listeners given
 * to the public setters are stored and called after its own handling instead of replacing it. The
 * icon is taken from whatever drawable already sits in that slot, or a bundled cancel icon, and is
 * re-read whenever compound drawables are set from outside.
 */
package com.quanorix.ems.gui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.ViewCompat;

import com.quanorix.ems2.tele2.R;

/**
 * EditText with clear icon on the right side (left side in RTL) if it has text
 * and the icon clears text when is clicked.
 */
@SuppressLint("AppCompatCustomView")
public class ClearableEditText extends EditText
        implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {

    public Drawable clearDrawable;

    public OnTouchListener userTouchListener;
    public OnFocusChangeListener userFocusListener;

    public boolean forceRtl;

    public ClearableEditText(Context context) {
        super(context);
        initialize();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private Drawable getDisplayedButton() {
        // Index 0 is the left drawable and 2 the right one in getCompoundDrawables order.
        return getCompoundDrawables()[isRightToLeft() ? 0 : 2];
    }

    private void setClearButtonVisible(boolean visible) {
        boolean isHidden = getDisplayedButton() == null;

        // Changes drawables only when the requested state differs from the current one.
        if (visible == isHidden) {
            Drawable[] compoundDrawables = getCompoundDrawables();
            Drawable drawable = visible ? clearDrawable : null;
            // Calls super to bypass the override below, which would otherwise re-run
            // loadClearDrawable on each show or hide.
            super.setCompoundDrawables(
                    isRightToLeft() ? drawable : compoundDrawables[0],
                    compoundDrawables[1],
                    isRightToLeft() ? compoundDrawables[2] : drawable,
                    compoundDrawables[3]
            );
        }
    }

    @SuppressLint("RtlHardcoded")
    public final void initialize() {
        // The super setters are used because this class's own overrides only store user listeners.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
        loadClearDrawable();
        setClearButtonVisible(false);
        // Gravity follows the direction at this moment; setForceRtlEnabled calls initialize again
        // to re-apply it.
        setGravity(isRightToLeft() ? Gravity.RIGHT : Gravity.LEFT);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text changes while unfocused, such as setText from code, leave the icon as is until
        // focus returns.
        if (isFocused()) {
            setClearButtonVisible(!TextUtils.isEmpty(s));
        }
    }

    public final void loadClearDrawable() {
        clearDrawable = getCompoundDrawables()[isRightToLeft() ? 0 : 2];

        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.ic_action_cancel);
        }

        // Explicit bounds are needed because setCompoundDrawables draws drawables at their set
        // bounds.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());

        // Raises the minimum height so the icon plus vertical padding fits, but never lowers it.
        int height = getPaddingTop() + clearDrawable.getIntrinsicHeight() + getPaddingBottom();
        if (height > getSuggestedMinimumHeight()) {
            setMinimumHeight(height);
        }
    }

    public final boolean isRightToLeft() {
        return forceRtl || ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearButtonVisible(!TextUtils.isEmpty(getText()));
        } else {
            setClearButtonVisible(false);
        }

        if (userFocusListener != null) {
            userFocusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean isClearTapped = false;

        if (getDisplayedButton() != null) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            int left;
            int right;
            if (isRightToLeft()) {
                left = 0;
                right = getPaddingLeft() + clearDrawable.getIntrinsicWidth();
            } else {
                left = getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth();
                right = getWidth();
            }

            // The hit strip spans the full height and runs from the view edge through the icon and
            // that side's padding. Example LTR: width 500, right padding 16, icon 48 give x
            // 436..500.
            isClearTapped = x >= left && x <= right && y >= 0 && y <= (getBottom() - getTop());

            // Text clears only on ACTION_UP inside the strip, while the down and moves there are
            // still reported as consumed.
            if (isClearTapped && MotionEvent.ACTION_UP == event.getAction()) {
                setText(null);
            }
        }

        // A user listener's return value decides consumption; the clear above has already happened
        // by then.
        if (userTouchListener != null) {
            return userTouchListener.onTouch(v, event);
        }

        return isClearTapped;
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        loadClearDrawable();
    }

    public void setForceRtlEnabled(boolean enabled) {
        // Hides the icon in the current slot before switching direction, so it is not left on the
        // old side.
        setClearButtonVisible(false);
        this.forceRtl = enabled;
        initialize();
        if (isFocused()) {
            setClearButtonVisible(!TextUtils.isEmpty(getText()));
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener userListener) {
        userFocusListener = userListener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener userListener) {
        userTouchListener = userListener;
    }

}
