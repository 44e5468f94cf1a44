package com.quanorix.ems.gui.aura.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a Spinner and registers itself as the spinner's item-selected listener. Each selection is
 * passed on to every registered SelectionListener.
 */
public class AuraSpinner<T> extends FrameLayout implements AdapterView.OnItemSelectedListener {

    public interface SelectionListener<T> {
        void onItemChosen(T object);
    }

    public List<SelectionListener<T>> listeners;

    public View containerLayout;
    public Spinner spinner;
    public ImageView icon;
    public ArrayAdapter<T> adapter;

    /**
     * Initializes a new instance of the {@link AuraSpinner} class from a given context.
     *
     * @param context Context to use for accessing resources and styles.
     */
    public AuraSpinner(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Initializes a new instance of the {@link AuraSpinner} class from a given context and set of attributes.
     *
     * @param context Context to use for accessing resources and styles.
     * @param attrs   If not null, extract attribute values from this object.
     */
    public AuraSpinner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Initializes a new instance of the {@link AuraSpinner} class from a given context, set of attributes and default style attribute.
     *
     * @param context      Context to use for accessing resources and styles.
     * @param attrs        If not null, extract attribute values from this object.
     * @param defStyleAttr Default style attribute.
     */
    public AuraSpinner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Initializes a views of the custom view.
     */
    public final void initViews() {
        inflate(getContext(), R.layout.aura_spinner, this);

        containerLayout = findViewById(R.id.container_layout);
        spinner = findViewById(R.id.spinner);
        icon = findViewById(R.id.icon);
        // Tapping the icon opens the spinner as if the spinner itself were tapped.
        icon.setOnClickListener(this::onIconClicked);
        spinner.setOnItemSelectedListener(this);
    }

    /**
     * Triggered when user clicks on the editor icon.
     *
     * @param source Source view.
     */
    private void onIconClicked(View source) {
        spinner.performClick();
    }

    /**
     * Adds listener to listen selection of spinner.
     *
     * @param listener Listener to add.
     */
    public void addSelectionListener(SelectionListener<T> listener) {
        // The list is created on first use. There is no removal, and a listener added twice is
        // notified twice.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        listeners.add(listener);
    }

    /**
     * Sets selected item in the spinner by its value.
     *
     * @param value New selected value.
     */
    public void setSelectedItem(T value) {
        // Does nothing until setAdapter has been called.
        if (adapter != null) {
            int position = adapter.getPosition(value);
            if (position >= 0) {
                spinner.setSelection(position);
            }
        }
    }

    /**
     * Position of selected item in the spinner.
     *
     * @return Position of the selected item in the spinner.
     */
    public int getSelectedItemPosition() {
        return spinner.getSelectedItemPosition();
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // With no listener added yet, selections are dropped.
        if (listeners != null) {
            for (SelectionListener<T> listener : listeners) {
                // Unchecked cast. It relies on the spinner's adapter being the ArrayAdapter<T>
                // passed to setAdapter.
                T chosenItem = (T) adapterView.getItemAtPosition(position);
                listener.onItemChosen(chosenItem);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Ignore.
    }

    /**
     * Sets data adapter containing a data to be shown in the spinner.
     *
     * @param adapter Data adapter to be used in the spinner.
     */
    public void setAdapter(ArrayAdapter<T> adapter) {
        // Kept for setSelectedItem lookups. An adapter set directly on the spinner leaves this
        // null.
        this.adapter = adapter;
        spinner.setAdapter(adapter);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The enabled state is pushed to each child, because ViewGroup.setEnabled does not
        // cascade.
        super.setEnabled(enabled);
        spinner.setEnabled(enabled);
        icon.setEnabled(enabled);
        containerLayout.setEnabled(enabled);
    }
}
