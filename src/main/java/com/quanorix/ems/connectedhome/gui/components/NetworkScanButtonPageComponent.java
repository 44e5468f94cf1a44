/*
 * Shows a scan card whose look follows one of four scan states. setState sets the status text, the
 * progress bar, whether the action button is enabled and the background drawable, and it starts or
 * releases the animated background. The child views are looked up in onLifecycleAttached, so
 * setState, setProgress, showAnimation and hideAnimation all need that call to have run first, or
 * they hit null fields. Taps on the action button pass through ClickGuardKt into onDebouncedClick,
 * which hands them to the listener given to setButtonClickListener.
 */
package com.quanorix.ems.connectedhome.gui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.gui.view.TextureAnimationView;
import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import unnamed.DebouncedClickListener;
import androidx.lifecycle.LifecycleOwner;
import unnamed.ScanningAnimationRenderer;
import unnamed.ClickGuardKt;

public class NetworkScanButtonPageComponent extends PageComponent implements DebouncedClickListener {

    /** The scanner states. */
    public enum ScanState {
        /** Disabled. */
        DISABLED,
        /** Idling. */
        IDLE,
        /** Scanning network. */
        SCANNING_NETWORK,
        /** Scanning devices. */
        SCANNING_DEVICES
    }

    /**
     * These view fields stay null until onLifecycleAttached fills them.
     */
    public View staticBackground;
    public TextureAnimationView animatedBackground;
    public TextView statusText;
    public ProgressBar progressBar;
    public View actionButton;
    /**
     * May be null, and then onDebouncedClick drops the click.
     */
    public OnClickListener buttonClickListener;

    /**
     * Instantiates a new Network scan button page component.
     *
     * @param context The application context.
     */
    public NetworkScanButtonPageComponent(@NonNull Context context) {
        super(context);
    }

    /**
     * Instantiates a new Network scan button page component.
     *
     * @param context The application context.
     * @param attrs The view attributes.
     */
    public NetworkScanButtonPageComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new Network scan button page component.
     *
     * @param context The application context.
     * @param attrs The view attributes.
     * @param defStyleAttr The view style resource id.
     */
    public NetworkScanButtonPageComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayout() {
        // This layout must contain every id that onLifecycleAttached looks up.
        return R.layout.network_scan_button;
    }

    @Override
    public void onInit(@NonNull LifecycleOwner lifecycleOwner, @NonNull Context context) {
        super.onInit(lifecycleOwner, context);
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        super.onLifecycleAttached(lifecycleOwner);

        // The lookups happen here rather than in the constructors. If the action button id is
        // missing from the layout, findViewById returns null and setOnClickListener throws a
        // NullPointerException.
        staticBackground = findViewById(R.id.network_scan_button_static_background);
        animatedBackground = findViewById(R.id.network_scan_button_animated_background);
        statusText = findViewById(R.id.network_scan_button_status);
        progressBar = findViewById(R.id.network_scan_button_progress);
        actionButton = findViewById(R.id.network_scan_button_action_scan);
        // Registering this component sends taps to onClick, so every tap passes the click guard
        // before it reaches buttonClickListener.
        actionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Raw clicks go through ClickGuardKt, which passes them on to onDebouncedClick.
        ClickGuardKt.onClick(this, v);
    }

    @Override
    public void onDebouncedClick(View v) {
        // Only the action button id is handled, and clicks from any other view fall through to
        // default and are ignored.
        switch (v.getId()) {
            case R.id.network_scan_button_action_scan:
                // Reading the field into a local means the null check and the call use the same
                // listener, even if setButtonClickListener runs in between.
                OnClickListener clickListener = buttonClickListener;
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                break;
            default:
                break;
        }
    }

    public final void hideAnimation() {
        // Called by setState for DISABLED and IDLE, so the view is hidden and its renderer
        // released whenever the card leaves a scanning state.
        animatedBackground.setVisibility(View.INVISIBLE);
        animatedBackground.release();
    }

    public final void showAnimation(TextureAnimationView.Renderer renderer) {
        // Rendering starts before the view is shown. setState passes a new
        // ScanningAnimationRenderer on every call, so each switch between the two scanning states
        // starts a fresh renderer.
        animatedBackground.startRendering(renderer);
        animatedBackground.setVisibility(View.VISIBLE);
    }

    /**
     * Set the button click listener.
     *
     * @param clickListener The click listener.
     */
    public void setButtonClickListener(OnClickListener clickListener) {
        this.buttonClickListener = clickListener;
    }

    /**
     * Sets the progress value.
     *
     * @param progress The progress.
     */
    public void setProgress(int progress) {
        // The value is read against the ProgressBar's maximum, which defaults to 100. Only
        // DISABLED and IDLE reset it to 0.
        progressBar.setProgress(progress);
    }

    /**
     * Sets the scan state.
     *
     * @param state The scan state.
     */
    public void setState(ScanState state) {
        // A null state throws a NullPointerException here, because Java switches on an enum read
        // its ordinal.
        switch (state) {
            // DISABLED and IDLE differ only in the enabled flag and the background drawable. Both
            // clear the progress and release the animation.
            case DISABLED:
                statusText.setText(R.string.action_scan_network);
                progressBar.setProgress(0);
                actionButton.setEnabled(false);
                staticBackground.setBackgroundResource(R.drawable.scan_card_disabled_background);
                hideAnimation();
                break;
            case IDLE:
                statusText.setText(R.string.action_scan_network);
                progressBar.setProgress(0);
                actionButton.setEnabled(true);
                staticBackground.setBackgroundResource(R.drawable.scan_card_default_background);
                hideAnimation();
                break;
            case SCANNING_NETWORK:
                // The scanning states leave the progress untouched, so values from setProgress
                // stay shown. The button stays enabled, so a tap still reaches the listener during
                // a scan.
                statusText.setText(R.string.scanner_state_scanning_network);
                actionButton.setEnabled(true);
                staticBackground.setBackgroundResource(R.drawable.scan_card_default_background);
                showAnimation(new ScanningAnimationRenderer());
                break;
            case SCANNING_DEVICES:
                statusText.setText(R.string.scanner_state_scanning_devices);
                actionButton.setEnabled(true);
                staticBackground.setBackgroundResource(R.drawable.scan_card_default_background);
                showAnimation(new ScanningAnimationRenderer());
                break;
        }
    }
}
