/*
 * Adds a time-limited special offer to the two-button purchase control: while an offer is active,
 * the second button buys the offer's product and shows a countdown to the offer's end. onInit gets
 * the offer view model and asks it to refresh. onLifecycleAttached observes the offer state, and
 * each change either starts or cancels a CountDownTimer that rewrites the offer text every half
 * second until the end time.
 */
package com.quanorix.ems.activation.newgui.common.components;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.quanorix.ems2.tele2.R;

import unnamed.CountryFilter;
import unnamed.Clock;
import unnamed.DateTimeUtils;
import androidx.lifecycle.LifecycleOwner;
import unnamed.ResourceHelper;
import unnamed.StatefulFragment;

public class SubscriptionBuyButtonWithSpecialOfferComponent
        extends SubscriptionBuyButtonComponent implements View.OnClickListener {

    public TextView offerText;
    public StatefulFragment offerViewModel;
    public CountDownTimer countDownTimer;

    public SubscriptionBuyButtonWithSpecialOfferComponent(@NonNull Context context) {
        super(context);
    }

    public SubscriptionBuyButtonWithSpecialOfferComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.subscribe_buttons_special_control;
    }

    @Override
    public String getSecondItemSku() {
        // While an offer is present, its display name is used as the SKU, so prices and purchases
        // follow the offer; with no state, the fixed special SKU is used. offerViewModel is
        // assigned only in onInit, so this must not run before then.
        final CountryFilter special = offerViewModel.getState().getValue();
        return special != null ? special.getDisplayName() : "eset.gp.subscription.yearly.special";
    }

    @Override
    public void onInit(@NonNull LifecycleOwner lifecycleOwner, Context context) {
        super.onInit(lifecycleOwner, context);
        offerViewModel = getViewModel(StatefulFragment.class);
        refreshOffer();
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        super.onLifecycleAttached(lifecycleOwner);
        // offerText is found before the state observer is added, because each countdown tick
        // writes to it.
        offerText = findViewById(R.id.offer_text);
        offerViewModel.getState().observe(lifecycleOwner, this::onOfferChanged);
        // Replaces the background that setConfig applied inside super.onLifecycleAttached, so this
        // line must stay after the super call.
        secondButton.setBackgroundResource(R.drawable.special_offer_background);
    }

    private void setOfferCountDownText(long remainingTime) {
        if (remainingTime > 0) {
            // Whole days come from integer division, e.g. 90,000,000 ms gives 1 day, and the full
            // time also goes to formatHms; a time of zero or less leaves the previous text.
            int days = (int) (remainingTime / DateUtils.DAY_IN_MILLIS);
            CharSequence text = ResourceHelper.formatPluralText(R.plurals.premium_features_special_offer_ends_in,
                    days, days, DateTimeUtils.formatHms(remainingTime));
            offerText.setText(text);
        }
    }

    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * A missing offer state counts as an end time of 0, and the result is clamped at 0, so an
     * expired or absent offer yields 0 rather than a negative duration.
     */
    public final long remainingOfferMillis() {
        final LiveData<CountryFilter> state = offerViewModel.getState();
        final long endTime = state.getValue() != null ? state.getValue().getEndTime() : 0;
        return Math.max(0, endTime - Clock.now());
    }

    public final CountDownTimer createCountDownTimer() {
        // Counts down the remaining offer time with a tick every 500 ms; onFinish clears the field
        // so the next startCountDown creates a fresh timer.
        return new CountDownTimer(remainingOfferMillis(), 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                setOfferCountDownText(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                cancelCountDown();
            }
        };
    }

    public void refreshOffer() {
        offerViewModel.refresh();
    }

    public final void onOfferChanged(@Nullable CountryFilter countryFilter) {
        if (countryFilter != null) {
            startCountDown();
        } else {
            cancelCountDown();
        }
    }

    public final void startCountDown() {
        // Any running timer is cancelled first, so only one timer updates the text at a time.
        if (countDownTimer != null) {
            cancelCountDown();
        }
        countDownTimer = createCountDownTimer();
        countDownTimer.start();
    }
}
