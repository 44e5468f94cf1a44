/*
 * Lock-screen page that reuses DeviceLockedPageComponent and changes only its buttons. The OK
 * button is hidden, and the secondary button becomes a try-again action that queues a lock event
 * through TaskQueueAdapter.
 */
package com.quanorix.ems.antitheft.newgui.devicelock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems2.tele2.R;

import unnamed.LockEvents;
import unnamed.TaskQueueAdapter;

@AnalyticsName("Lock Screen - Screen Lock Invalid")
public class ScreenLockInvalidPageComponent extends DeviceLockedPageComponent {


    public ScreenLockInvalidPageComponent(@NonNull Context context) {
        super(context);
    }

    public ScreenLockInvalidPageComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenLockInvalidPageComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the parent's button setup, so the secondary button gets this label and click
     * handler.
     */
    @Override
    public void setupButtons() {
        findViewById(R.id.ok_button).setVisibility(View.GONE);

        // The secondary button is the only action left visible on this page.
        Button btn = findViewById(R.id.secondary_action_button);
        btn.setText(R.string.lock_try_again);
        btn.setOnClickListener(this::onRetryClicked);
    }

    private void onRetryClicked(View v) {
        // Lifts the proactive-protection lock (mode 6) only, so the screen lock can be tried again.
        getViewModel2(TaskQueueAdapter.class).enqueueWith(LockEvents.lockStateMatches, 6);
    }
}
