/*
 * Builds a PIN keypad in code from the fixed key list given by KeypadLayout.buildButtons(), as a
 * vertical stack of horizontal rows of three keys each. Each key view is tagged with its list
 * index, and taps and long taps read the tag back to find the key. applyInput then edits the
 * shared TextState pin code and notifies pinCodeChangedListener. Color, text size and icon size
 * come from XML attributes; setColor rebuilds all key views, and the pin code survives state
 * saving through SavedState.
 */
package com.quanorix.authorization.gui.components.pin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.List;

import unnamed.KeypadKey;
import unnamed.KeypadLayout;
import com.quanorix.ems2.tele2.R;
import unnamed.TextState;

public class SimplePinBoardView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * A key's position in this list is the tag on its view, so the list must not be reordered once
     * the views exist.
     */
    public List<KeypadKey> buttons = KeypadLayout.buildButtons();

    public int buttonSize;
    public int color;
    /**
     * In pixels; the 8sp default is replaced by the pinDigitTextSize attribute when it is set.
     */
    public int digitTextSize;
    public int maxPinCodeLength = -1;
    public PinCodeChangedListener pinCodeChangedListener;
    public TextState pinCode = new TextState();
    public boolean touchable = true;

    public SimplePinBoardView(Context context) {
        this(context, null, 0);
    }

    public SimplePinBoardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimplePinBoardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * A positive icon id gives a centered container holding a buttonSize square tinted image;
     * otherwise a label TextView is made. A null key adds no view, which leaves the row short.
     * Weight 1 makes the keys in a row share its width equally.
     */
    public final void addButton(LinearLayout row, int index) {
        KeypadKey button = buttons.get(index);
        if (button != null) {
            View view;
            int iconResId = button.getIconResId();
            if (iconResId > 0) {
                // Creates button with icon
                LinearLayout iconView = new LinearLayout(getContext());
                iconView.setGravity(Gravity.CENTER);
                view = iconView;

                // Adds the image into the view
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setColorFilter(color);
                imageView.setImageResource(iconResId);
                iconView.addView(imageView, new LayoutParams(buttonSize, buttonSize));
            } else {
                // Creates button with text
                TextView textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, digitTextSize);
                textView.setTextColor(color);
                textView.setText(button.getLabel());
                view = textView;
            }
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            // Stores the list index as an Integer for getPinButton, and for findViewWithTag in
            // setPinButtonEnabled.
            view.setTag(index);
            row.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public final LinearLayout createRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        // Weight 1 on each row splits the board height evenly among the rows.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
        return row;
    }

    public final KeypadKey getPinButton(View view) {
        // A view with no tag yields null, and onClick then ignores it.
        Integer tag = (Integer) view.getTag();
        return (tag != null) ? buttons.get(tag) : null;
    }

    public final void initAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The defaults are turned into pixels first so they act as fallbacks for the attributes;
        // at density 2 with font scale 1, 8sp becomes 16px and 28dp becomes 56px.
        digitTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, metrics);
        buttonSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, metrics);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimplePinBoardView, defStyleAttr, 0);
        try {
            color = a.getColor(R.styleable.SimplePinBoardView_pinBoardColor, Color.BLACK);
            digitTextSize = a.getDimensionPixelSize(R.styleable.SimplePinBoardView_pinDigitTextSize, digitTextSize);
            buttonSize = a.getDimensionPixelSize(R.styleable.SimplePinBoardView_pinButtonSize, buttonSize);
        } finally {
            a.recycle();
        }

        // Runs after the attributes are read, because addButton uses color, digitTextSize and
        // buttonSize.
        populateButtons();
    }

    public final void populateButtons() {
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < buttons.size(); i++) {
            // Starts a new row every third key: indices 0-2 form the first row and 3-5 the second,
            // so 10 keys give four rows, the last with one key.
            if (i % 3 == 0) {
                row = createRow();
            }
            addButton(row, i);
        }
    }

    /**
     * "backspace", "clear" and "ok" are commands, and other non-null values are appended. The
     * listener is notified after every non-null value, even when the max length refuses the
     * append.
     */
    public final void applyInput(String value) {
        if (value != null) {
            switch (value) {
                case "backspace":
                    // Removes last character from the pin code
                    pinCode.setText(pinCode.getText().substring(0, Math.max(0, pinCode.getTextLength() - 1)));
                    break;

                case "clear":
                    // Clears the pin code
                    pinCode.reset();
                    break;

                case "ok":
                    // User finished the input of a pin code
                    pinCode.setFlag(true);
                    break;

                default:
                    // Appends a new character to the pin code
                    if (maxPinCodeLength == -1 || pinCode.getTextLength() < maxPinCodeLength) {
                        pinCode.setText((pinCode.getText() != null) ? pinCode.getText().concat(value) : value);
                    }
            }

            if (pinCodeChangedListener != null) {
                pinCodeChangedListener.onPinCodeChanged(pinCode);
            }
        }
    }

    public void clearPinCode() {
        pinCode.reset();
    }

    public TextState getPinCode() {
        return pinCode;
    }

    @Override
    public void onClick(View view) {
        if (touchable) {
            KeypadKey button = getPinButton(view);
            if (button != null) {
                applyInput(button.getClickValue());
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (touchable) {
            KeypadKey button = getPinButton(view);
            if (button != null) {
                applyInput(button.getLongClickValue());
                // Consumes the long tap only when a key was found.
                return true;
            }
        }
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the board square. One zero side takes the other side, and two non-zero sides take
        // the smaller: 0x500 gives 500, and 300x500 gives 300, passed as EXACTLY.
        int setWidth = MeasureSpec.getSize(widthMeasureSpec);
        int setHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (setWidth == 0 && setHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Make the measured size rectangle square
            int diameter = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(diameter, diameter);
        } else {
            // Measure at least one side
            int diameter = ((setWidth == 0) || (setHeight == 0)) ? Math.max(setWidth, setHeight) : Math.min(setWidth, setHeight);
            int diameterSpec = MeasureSpec.makeMeasureSpec(diameter, MeasureSpec.EXACTLY);
            super.onMeasure(diameterSpec, diameterSpec);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // Takes the saved TextState without notifying the listener.
        pinCode = savedState.getPinCode();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.setPinCode(pinCode);
        return ss;
    }

    public void setColor(int color) {
        this.color = color;
        // Colors are applied only when views are created, so a rebuild is needed to show the new
        // color.
        populateButtons();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Walks every key index; an index whose key is null has no view and is passed over by the
        // null check.
        for (int i = 0; i < buttons.size(); i++) {
            setPinButtonEnabled(i, enabled);
        }
    }

    public void setMaxPinCodeLength(int length) {
        this.maxPinCodeLength = length;
    }

    public void setPinButtonEnabled(int index, boolean enabled) {
        // Integer tags compare by equals, so the boxed index finds the view tagged in addButton.
        View view = findViewWithTag(index);
        if (view != null) {
            view.setEnabled(enabled);
            // A disabled key is drawn at 30% opacity.
            view.setAlpha(enabled ? 1 : 0.3f);
        }
    }

    public void setPinCodeChangedListener(PinCodeChangedListener pinCodeChangedListener) {
        this.pinCodeChangedListener = pinCodeChangedListener;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public static class SavedState extends BaseSavedState {

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public TextState pinCode;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            // Reads in the same order as writeToParcel: superclass fields, then the pin code.
            pinCode = in.readParcelable(TextState.class.getClassLoader());
        }

        public TextState getPinCode() {
            return pinCode;
        }

        public void setPinCode(TextState pinCode) {
            this.pinCode = pinCode;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(pinCode, 0);
        }
    }

    /**
     * Interface definition for a callback to be invoked when the pin code has been changed.
     */
    public interface PinCodeChangedListener {
        /**
         * Called when the pin code has been changed.
         *
         * @param pinCode The new pin code reference.
         */
        void onPinCodeChanged(TextState pinCode);
    }
}
