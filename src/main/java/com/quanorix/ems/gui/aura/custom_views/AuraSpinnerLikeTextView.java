package com.quanorix.ems.gui.aura.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

/**
 * Shows plain text styled like a spinner. Taps on the icon reach this view's own click listener.
 */
public class AuraSpinnerLikeTextView extends FrameLayout {

    public View containerLayout;
    public TextView text;
    public ImageView icon;

    /**
     * Initializes a new instance of the {@link AuraSpinnerLikeTextView} class from a given context.
     *
     * @param context Context to use for accessing resources and styles.
     */
    public AuraSpinnerLikeTextView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Initializes a new instance of the {@link AuraSpinnerLikeTextView} class from a given context and set of attributes.
     *
     * @param context Context to use for accessing resources and styles.
     * @param attrs   If not null, extract attribute values from this object.
     */
    public AuraSpinnerLikeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Initializes a new instance of the {@link AuraSpinnerLikeTextView} class from a given context, set of attributes and default style attribute.
     *
     * @param context      Context to use for accessing resources and styles.
     * @param attrs        If not null, extract attribute values from this object.
     * @param defStyleAttr Default style attribute.
     */
    public AuraSpinnerLikeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Initializes all views of the custom view.
     */
    public final void initViews() {
        inflate(getContext(), R.layout.aura_spinner_like_textview, this);

        containerLayout = findViewById(R.id.container_layout);
        text = findViewById(R.id.text);
        icon = findViewById(R.id.icon);
        icon.setClickable(true);
        icon.setOnClickListener(this::onIconClicked);
    }

    /**
     * Triggered when user clicks on the editor icon.
     *
     * @param source Source view.
     */
    private void onIconClicked(View source) {
        // Forwards icon taps to this view, so a click listener set on the whole control also
        // handles the icon.
        performClick();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Each child is updated explicitly, because ViewGroup.setEnabled does not cascade.
        super.setEnabled(enabled);
        text.setEnabled(enabled);
        icon.setEnabled(enabled);
        containerLayout.setEnabled(enabled);
    }

    /**
     * Sets the text of the control.
     *
     * @param string Text.
     */
    public void setText(String string) {
        text.setText(string);
    }
}
