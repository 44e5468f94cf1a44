package com.quanorix.ems.gui.aura.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.quanorix.ems2.tele2.R;

import androidx.core.content.ContextCompat;
import unnamed.Logger3;
import unnamed.ResourceHelper;
import unnamed.StringUtils2;

/**
 * Compound view inflated from aura_edittext. The public fields hold its configuration, and only
 * updateViews pushes them into the child views. Assigning a field alone changes nothing on screen;
 * setIcon is the exception because it calls updateIcon itself.
 */
public class AuraEditText extends RelativeLayout {

    public EditText editText;
    public ImageView icon;
    public ImageView errorIcon;
    public TextView errorText;

    public ViewGroup editTextLayout;
    public ViewGroup iconsLayout;

    public String hint;
    public String text;
    public int lines;
    public boolean showErrorText;
    public boolean enabled;
    @DrawableRes
    public int iconResId;
    public int inputType;

    /**
     * Initializes a new instance of the {@link AuraEditText} class from a given context.
     *
     * @param context Context to use for accessing resources and styles.
     */
    public AuraEditText(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Initializes a new instance of the {@link AuraEditText} class from a given context and set of attributes.
     *
     * @param context Context to use for accessing resources and styles.
     * @param attrs   If not null, extract attribute values from this object.
     */
    public AuraEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Initializes a new instance of the {@link AuraEditText} class from a given context, set of attributes and default style attribute.
     *
     * @param context      Context to use for accessing resources and styles.
     * @param attrs        If not null, extract attribute values from this object.
     * @param defStyleAttr Default style attribute.
     */
    public AuraEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Always passes 0 as the default style resource, so only the theme and defStyleAttr supply
        // defaults.
        initViews(context, attrs, defStyleAttr, 0);
    }

    /**
     * Adds watcher to change text.
     *
     * @param watcher Text watcher.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        // The watcher is attached to the inner EditText, so it also fires for text set through
        // setText or updateViews.
        editText.addTextChangedListener(watcher);
    }

    /**
     * Updates all internal views.
     */
    public final void updateViews() {
        // Each call overwrites whatever the user typed with the text field, and the hint with the
        // hint field.
        editText.setHint(hint);
        editText.setText(text);
        // Equal minimum and maximum fix the height at exactly the lines rows.
        editText.setMinLines(lines);
        editText.setMaxLines(lines);

        int type = inputType;
        // The multi-line flag is added only for more than one line. For example, TYPE_CLASS_TEXT
        // (0x1) with lines = 3 gives 0x1 | 0x20000 = 0x20001.
        if (lines > 1) {
            type = type | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        }

        editText.setInputType(type);
        editText.setEnabled(enabled);
        // This visibility comes from showErrorText only; setErrorState may change it afterwards.
        errorText.setVisibility(showErrorText ? VISIBLE : GONE);

        updateIcon();
    }

    /**
     * Initializes a views.
     *
     * @param context      Context.
     * @param attrs        Attributes.
     * @param defStyleAttr Default style attributes.
     * @param defStyleRes  Default style resource.
     */
    public final void initViews(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Must run before the findViewById calls, which need the inflated children.
        inflate(getContext(), R.layout.aura_edittext, this);

        editText = findViewById(R.id.edittext);
        icon = findViewById(R.id.icon);
        errorIcon = findViewById(R.id.error_icon);
        // Kept hidden until setErrorState(true) finds no visible regular icon.
        errorIcon.setVisibility(GONE);
        errorText = findViewById(R.id.error_text);

        editTextLayout = findViewById(R.id.edittext_layout);
        iconsLayout = findViewById(R.id.icons_layout);

        // Order matters: defaults first, so attributes missing from XML keep them, then XML
        // values, then one updateViews to apply the result.
        resetDefaults();
        readAttributes(context, attrs, defStyleAttr, defStyleRes);

        updateViews();
    }

    /**
     * Resets default values.
     */
    public final void resetDefaults() {
        hint = null;
        text = null;
        lines = 1;
        showErrorText = false;
        enabled = true;
        // 0 means no icon; updateIcon hides the icon and its layout for this value.
        iconResId = 0;
        inputType = InputType.TYPE_CLASS_TEXT;
    }

    /**
     * Updates last icon view.
     */
    public final void updateIcon() {
        if (iconResId != 0) {
            icon.setVisibility(VISIBLE);
            icon.setImageResource(iconResId);
            iconsLayout.setVisibility(VISIBLE);
        } else { // iconResId == 0
            icon.setVisibility(GONE);
            // Hides the whole icons layout, including the container of the error icon.
            iconsLayout.setVisibility(GONE);
        }
    }

    /**
     * Returns edittext instance.
     *
     * @return Edittext instance.
     */
    public EditText getEditText() {
        return editText;
    }

    /**
     * Returns the text from the edittext.
     *
     * @return Text.
     */
    public Editable getText() {
        return editText.getText();
    }

    /**
     * Reads values from custom attributes.
     *
     * @param context      Context.
     * @param attrs        Attributes.
     * @param defStyleAttr Default style attributes.
     * @param defStyleRes  Default style resource.
     */
    public final void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Only attributes actually present are visited (getIndexCount), so the fallback values
        // passed to the getters rarely apply.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, com.quanorix.ems.R.styleable.AuraEditText, defStyleAttr, defStyleRes);

        try {
            for (int index = 0; index < typedArray.getIndexCount(); index++) {
                int attr = typedArray.getIndex(index);

                // Attribute indices within the AuraEditText styleable.
                switch (attr) {
                    case 6:
                        lines = typedArray.getInt(attr, 1);
                        break;
                    case 5:
                        iconResId = typedArray.getResourceId(attr, 0);
                        break;
                    case 4:
                        showErrorText = typedArray.getBoolean(attr, false);
                        break;
                    case 2:
                        hint = typedArray.getString(attr);
                        break;
                    case 0:
                        enabled = typedArray.getBoolean(attr, true);
                        break;
                    case 1:
                        text = typedArray.getString(attr);
                        break;
                    case 3:
                        inputType = typedArray.getInt(attr, InputType.TYPE_CLASS_TEXT);
                        break;
                    default:
                        // Unknown indices are logged and otherwise ignored.
                        Logger3.error(getClass(), "${664}", attr, "${666}", index);
                        break;
                }
            }
        } finally {
            // Recycled in finally, so the array is returned even if a read throws.
            typedArray.recycle();
        }
    }

    /**
     * Sets to edittext the error state shown or hidden.
     *
     * @param isError {@code True} for error state.
     */
    public void setErrorState(boolean isError) {

        // With empty error text the error view is always GONE. Otherwise an error makes it
        // VISIBLE, and clearing makes it INVISIBLE, which keeps its space in the layout.
        if (StringUtils2.isEmptySequence(errorText.getText())) {
            errorText.setVisibility(GONE);
        } else {
            if (isError) {
                errorText.setVisibility(VISIBLE);
            } else {
                errorText.setVisibility(INVISIBLE);
            }
        }

        // The error icon is shown only when the regular icon is not visible. The icons layout
        // stays visible whenever either icon is shown.
        if (isError) {
            if (icon.getVisibility() == VISIBLE) {
                errorIcon.setVisibility(GONE);
                iconsLayout.setVisibility(VISIBLE);
            } else {
                errorIcon.setVisibility(VISIBLE);
                iconsLayout.setVisibility(VISIBLE);
            }
        } else {
            if (icon.getVisibility() == VISIBLE) {
                errorIcon.setVisibility(GONE);
                iconsLayout.setVisibility(VISIBLE);
            } else {
                errorIcon.setVisibility(GONE);
                iconsLayout.setVisibility(GONE);
            }
        }

        // Background and text colour switch together with the error state.
        editTextLayout.setBackgroundResource(isError
                ? R.drawable.aura_edittext_background_error
                : R.drawable.aura_edittext_background);
        editText.setTextColor(isError
                ? ContextCompat.getColor(this.getContext(), R.color.aura_control_error)
                : ContextCompat.getColor(this.getContext(), R.color.aura_text_headline));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // ViewGroup.setEnabled does not reach children, so the inner EditText is updated
        // explicitly.
        editText.setEnabled(enabled);
    }

    /**
     * Sets a text to error text view and changes a state to error state.
     *
     * @param error Error text.
     */
    public void setError(String error) {
        // A blank error clears the state but keeps the previous error text. setErrorState then
        // sees non-empty text and makes it INVISIBLE rather than GONE.
        if (StringUtils2.isBlank(error)) {
            setErrorState(false);
        } else {
            errorText.setText(error);
            setErrorState(true);
        }
    }

    /**
     * Sets a text to error text view.
     *
     * @param text Error text.
     */
    public void setErrorMessage(String text) {
        // Does not change visibility; that updates on the next setErrorState or setError call.
        errorText.setText(text);
    }

    /**
     * Sets a text to error text view.
     *
     * @param resId Error text.
     */
    public void setErrorMessage(@StringRes int resId) {
        errorText.setText(ResourceHelper.getHtml(resId));
    }

    /**
     * Sets hint string by resource id.
     *
     * @param resId Hint string identifier.
     */
    public void setHint(@StringRes int resId) {
        // Bypasses the hint field, so a later updateViews restores the field's value.
        editText.setHint(resId);
    }

    /**
     * Sets icon the class is of.
     *
     * @param resId Icon identifier.
     */
    public void setIcon(@DrawableRes int resId) {
        // Stored in the field, so a later updateViews keeps the icon.
        iconResId = resId;
        updateIcon();
    }

    /**
     * Sets listener for icon click.
     *
     * @param listener Listener.
     */
    public void setIconClickedListener(IconClickListener listener) {
        // Replaces any earlier listener. The listener receives this compound view, not the
        // ImageView.
        icon.setOnClickListener(view -> notifyIconClicked(listener, view));
    }

    /**
     * Notify listener about click on icon.
     *
     * @param listener Listener.
     * @param view     Clicked icon view.
     */
    private void notifyIconClicked(IconClickListener listener, View view) {
        listener.onIconClicked(this);
    }

    /**
     * Sets the text that already present in the control.
     *
     * @param text Text.
     */
    public void setText(CharSequence text) {
        // Bypasses the text field, so a later updateViews replaces this text with the field's
        // value.
        editText.setText(text);
    }

    public interface IconClickListener {
        void onIconClicked(AuraEditText editText);
    }

}
