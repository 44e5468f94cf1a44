/*
 * Page showing a user's promo code progress from promo_inner_layout. On init it reads
 * PromoCodeInfo from the SettingsProvider view model. It then fills in a plural text for remaining
 * uses and the used count, and places a single-row PromoCodeCounterView into promo_code_layout.
 * The refer button opens PromoCodeWizard2 while keeping the back stack. When the settings hold no
 * promo code, the layout is left as inflated and the button gets no listener.
 */
package com.quanorix.ems.promocodes.newgui.components;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.promocodes.newgui.views.PromoCodeCounterView;
import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import unnamed.LegacyCompatHelper;
import unnamed.PageNavigator;
import unnamed.PromoCodeInfo;
import unnamed.PromoCodeWizard2;
import unnamed.ResourceHelper;
import unnamed.SettingsProvider;

public class ShareReferralCodeComponent extends PageComponent  implements View.OnClickListener {
    public PromoCodeCounterView counterView;

    public ShareReferralCodeComponent(@NonNull Context context) {
        this(context, null);
    }

    public ShareReferralCodeComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void setPromoCode(PromoCodeInfo promoCode) {
        if (promoCode != null) {
            TextView shareCodeText = findViewById(R.id.share_promo_code);
            // The quantity is the remaining uses, e.g. 5 maximum and 2 used gives 3, which picks
            // the plural form.
            shareCodeText.setText(ResourceHelper.getQuantityString2(R.plurals.promo_code_protect_you_and_your_friends, promoCode.getMaxUses() - promoCode.getUsedCount()));

            TextView monthsCounterText = findViewById(R.id.promo_code_months);
            monthsCounterText.setText(String.valueOf(promoCode.getUsedCount()));
            ViewGroup layout = findViewById(R.id.promo_code_layout);
            // Clearing first keeps repeated init calls from stacking several counters.
            layout.removeAllViews();

            // A new-items count of 0 turns off the counter's unlock animation, since its animation
            // window is empty.
            counterView = new PromoCodeCounterView(getContext(), promoCode.getUsedCount(), promoCode.getMaxUses(), 0);
            // Setting the row length to maxUses puts every slot in one row. With 0 uses, no slots
            // are drawn, so the zero row length is never used.
            counterView.setItemsInRows(promoCode.getMaxUses());
            // Numbers are hidden, so slots differ only by icon.
            counterView.setShowNumberEnabled(false);

            layout.addView(counterView);
            this.findViewById(R.id.refer_friend_button).setOnClickListener(this);

            LegacyCompatHelper.applyToView(this);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.promo_inner_layout;
    }

    @Override
    public void onClick(View view) {
        // The id is checked because the listener is set on the button by id and could receive
        // clicks from other views.
        if (view.getId() == R.id.refer_friend_button) {
            PageNavigator.openPageKeepStack(PromoCodeWizard2.class);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Dropping the reference lets the counter view be released with the page.
        if (counterView != null) {
            counterView = null;
        }
    }

    @Override
    public void onInit(@NonNull LifecycleOwner owner, Context context) {
        setPromoCode(getViewModel(SettingsProvider.class).getSettings());
    }
}
