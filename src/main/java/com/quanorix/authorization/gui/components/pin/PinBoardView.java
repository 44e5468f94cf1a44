/*
 * Shows a PIN keypad as a 4-row, 3-column grid whose key views come from a PinButtonAdapter, and
 * edits a shared TextState as keys are tapped. setPinButtonAdapter registers dataSetObserver, so
 * each adapter data change runs populateButtons and rebuilds the children. A tap or long tap is
 * turned into a key by the tapped child's index in the grid. applyInput then turns the key's value
 * into an edit of pinCode and notifies pinCodeChangedListener. The board color is kept here and
 * pushed into the adapter before each rebuild, and the pin code survives state saving through
 * SavedState.
 */
package com.quanorix.authorization.gui.components.pin;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;

import java.util.List;

import unnamed.KeypadKey;
import unnamed.LayoutIds;
import unnamed.ResourceIds15;
import com.quanorix.ems2.tele2.R;
import unnamed.TextState;

public class PinBoardView extends GridLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Registered only on the current adapter, so any data-change notification from it rebuilds
     * every key view through populateButtons.
     */
    public final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateButtons();
        }
    };

    public int color;
    /**
     * -1 means no limit; it is checked only when applyInput appends a character.
     */
    public int maxPinCodeLength = -1;
    /**
     * The same object is handed to the listener and returned by getPinCode, so holders see later
     * edits in place until onRestoreInstanceState replaces it.
     */
    public TextState pinCode = new TextState();
    /**
     * When false, taps and long taps are ignored, but the key views keep their enabled look.
     */
    public boolean touchable = true;
    public PinButtonAdapter adapter;
    public PinCodeChangedListener pinCodeChangedListener;

    public PinBoardView(Context context) {
        this(context, null);
    }

    public PinBoardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinBoardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Relies on populateButtons adding adapter item i as child i, so the child index equals the
     * adapter position; returns null when no adapter is set.
     */
    public final KeypadKey getPinButton(View view) {
        return (adapter == null) ? null : (KeypadKey) adapter.getItem(indexOfChild(view));
    }

    public final void populateButtons() {
        // The overridden removeAllViewsInLayout detaches this view's listeners from the old
        // children before they are dropped.
        removeAllViewsInLayout();
        if (adapter != null && !adapter.isEmpty()) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // Only the first 12 items fit the grid and later items are skipped; for example,
                // item 7 goes to row 7 / 3 = 2, column 7 % 3 = 1.
                if (i < 12) {
                    LayoutParams params = new LayoutParams();
                    params.rowSpec = spec(i / 3, 1, 1);
                    params.columnSpec = spec(i % 3, 1, 1);

                    // A null convertView makes the adapter inflate a fresh view for every key on
                    // each rebuild.
                    View view = adapter.getView(i, null, this);
                    // Adding inside layout skips a layout request per child; the single
                    // requestLayout after the loop covers them all.
                    addViewInLayout(view, i, params, true);
                    view.setOnClickListener(this);
                    view.setOnLongClickListener(this);
                }
            }
        }
        requestLayout();
    }

    public final void initAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        setOrientation(HORIZONTAL);
        setRowCount(4);
        setColumnCount(3);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PinBoardView, defStyleAttr, 0);
        try {
            // Falls back to black when the attribute is absent; recycle in finally returns the
            // TypedArray even if reading fails.
            color = a.getColor(R.styleable.PinBoardView_pinBoardColor, Color.BLACK);
        } finally {
            a.recycle();
        }
    }

    /**
     * "backspace", "clear" and "ok" are commands, and any other non-null value is appended; a null
     * value returns without notifying. The listener fires for every non-null value, even when
     * appending is refused: with a max of 4 and text "1234", the value "5" leaves the text as it
     * is but still notifies.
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
                        // When there is no text yet, the value becomes the whole text.
                        pinCode.setText((pinCode.getText() != null) ? pinCode.getText().concat(value) : value);
                    }
            }
            if (pinCodeChangedListener != null) {
                pinCodeChangedListener.onPinCodeChanged(pinCode);
            }
        }
    }

    /**
     * Resets without notifying the listener.
     */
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
                // Consumes the long tap only when a key was found; returning false otherwise lets
                // normal long-click handling go on.
                return true;
            }
        }
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the board square. If both sizes are 0, it measures normally and shrinks to the
        // smaller side. Otherwise, if one side is 0, the other side is used, or else the smaller
        // side: 0x600 gives a 600 square, and 400x600 gives 400, passed as EXACTLY on both axes.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (width == 0 && height == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Make the measured size rectangle square
            int diameter = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(diameter, diameter);
        } else {
            // Measure at least one side
            int diameter = ((width == 0) || (height == 0)) ? Math.max(width, height) : Math.min(width, height);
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

    @Override
    public void removeAllViewsInLayout() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(null);
            getChildAt(i).setOnLongClickListener(null);
        }
        super.removeAllViewsInLayout();
    }

    public void setColor(int color) {
        this.color = color;
        // The adapter must hold the new color before the rebuild, because getView tints from the
        // adapter's own field.
        PinButtonAdapter.applyColor(adapter, color);
        populateButtons();
    }

    @Override
    public void setEnabled(boolean enabled) {
        for (int i = 0; i < getChildCount(); i++) {
            // Goes through setPinButtonEnabled for each current child.
            setPinButtonEnabled(i, enabled);
        }
    }

    public void setMaxPinCodeLength(int length) {
        maxPinCodeLength = length;
    }

    /**
     * Sets the adapter that provides the data and the views to represent the data in this view.
     */
    public void setPinButtonAdapter(PinButtonAdapter newAdapter) {
        if (adapter != null) {
            // Stops the old adapter's changes from rebuilding this view.
            adapter.unregisterDataSetObserver(dataSetObserver);
        }

        adapter = newAdapter;
        if (adapter != null) {
            PinButtonAdapter.applyColor(adapter, color);
            adapter.registerDataSetObserver(dataSetObserver);
        }
        populateButtons();
    }

    public void setPinButtonEnabled(int index, boolean enabled) {
        View view = getChildAt(index);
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

    /**
     * Carries the pin code through saving and restoring, next to the superclass state.
     */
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
            // Reads in the same order that writeToParcel writes: superclass fields first, then the
            // pin code.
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

    public static class PinButtonAdapter extends BaseAdapter {

        /**
         * Does nothing when the adapter is null, so callers can pass the current adapter field
         * unchecked.
         */
        public static void applyColor(PinButtonAdapter adapter, int color) {
            if (adapter != null) {
                adapter.setColor(color);
            }
        }

        public int color;
        public List<KeypadKey> buttons;

        public PinButtonAdapter(List<KeypadKey> buttons) {
            this.buttons = buttons;
        }

        public final void setColor(int color) {
            this.color = color;
        }

        @Override
        public int getCount() {
            return (buttons != null) ? buttons.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return (buttons != null) ? buttons.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates the key layout only when there is no view to reuse.
                convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.buttonLayout, parent, false);
            }

            KeypadKey button = (KeypadKey) getItem(position);
            if (button != null) {
                // Sets the icon
                ImageView iconView = (ImageView) convertView.findViewById(ResourceIds15.iconView);
                int iconResId = button.getIconResId();
                // A positive resource id shows the icon tinted with the adapter color; otherwise
                // the image is cleared, so a reused view keeps no old icon.
                if (iconResId > 0) {
                    iconView.setImageResource(iconResId);
                    iconView.setColorFilter(color);
                } else {
                    iconView.setImageDrawable(null);
                }

                // Sets the label
                TextView labelView = (TextView) convertView.findViewById(ResourceIds15.labelView);
                labelView.setText(button.getLabel());
                labelView.setTextColor(color);
            }

            return convertView;
        }
    }

    /**
     * Interface definition for a callback to be invoked when the pin code has been changed.
     */
    public interface PinCodeChangedListener {
        /**
         * Called when the pin code has been changed.
         */
        void onPinCodeChanged(TextState pinCode);
    }
}
