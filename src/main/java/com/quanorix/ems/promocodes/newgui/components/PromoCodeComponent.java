/*
 * Builds a grid of promo code reward slots once the component is attached to a lifecycle: one slot
 * per allowed use, with rows of itemsPerRow slots inserted at the top of the root view. Slots
 * below the used count get the unlocked icon and an optional 1-based number. Remaining slots get
 * the locked icon and no number. The most recently unlocked slot shakes and plays a star burst.
 * The public fields are read only while the grid is built, so they must be set before attachment.
 */
package com.quanorix.ems.promocodes.newgui.components;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanorix.ems.gui.view.ValueAnimationView;
import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import unnamed.LegacyCompatHelper;
import unnamed.PromoCodeInfo;
import unnamed.ServiceLocator2;
import unnamed.StarBurstAnimation;

public class PromoCodeComponent extends PageComponent {
    /**
     * When null, populateRewards adds nothing to the view.
     */
    public PromoCodeInfo promoData;

    /**
     * Must not be zero while there are uses to draw, because the row break takes a modulo by it.
     */
    public int itemsPerRow = 4;
    public boolean showNumbers = true;

    public int rewardUnlockedIcon = R.drawable.promo_code_reward_unlocked;
    public int rewardLockedIcon = R.drawable.promo_code_reward_locked;

    public PromoCodeComponent(@NonNull Context context, PromoCodeInfo promoCodeInfo) {
        super(context);
        this.promoData = promoCodeInfo;
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner owner) {
        super.onLifecycleAttached(owner);
        // Each lifecycle attachment adds another grid, because nothing removes a grid added
        // earlier.
        populateRewards((ViewGroup) getRootView());
    }

    public void populateRewards(ViewGroup view) {
        if (promoData != null) {
            int itemInRow = 0;
            LayoutInflater inflater = LayoutInflater.from(ServiceLocator2.getContext());
            ViewGroup rowView = null;
            // The grid is inflated without attaching and then added at index 0, so it sits above
            // the root's existing children.
            ViewGroup parentView = (LinearLayout) inflater.inflate(R.layout.promo_code_component, view, false);
            view.addView(parentView, 0);

            for (int i = 0; i < promoData.getMaxUses(); i++) {
                // A new row starts every itemsPerRow slots: with 6 uses and 4 per row, rows begin
                // at i = 0 and i = 4, giving rows of 4 and 2.
                if (itemInRow % itemsPerRow == 0) {
                    rowView = (LinearLayout) inflater.inflate(R.layout.promo_row_layout, parentView, false);
                    parentView.addView(rowView);
                }

                // Because itemInRow starts at 0, a row exists from the first pass on, so this
                // check only matters if no row was inflated.
                if (rowView != null) {
                    LegacyCompatHelper.applyToView(rowView);
                    View leaf = inflater.inflate(R.layout.promo_item_layout, rowView, false);

                    // Inserting at index 0 reverses the slot order inside each row; otherwise
                    // slots are appended left to right.
                    if (LegacyCompatHelper.isAvailable()) {
                        rowView.addView(leaf, 0);
                    }
                    else {
                        rowView.addView(leaf);
                    }

                    ((ImageView) leaf.findViewById(R.id.promo_icon)).setImageResource(i < promoData.getUsedCount() ? rewardUnlockedIcon : rewardLockedIcon);
                    TextView text = (TextView) leaf.findViewById(R.id.promo_counter);

                    // Numbers count from 1, so the first unlocked slot shows 1.
                    if (showNumbers && i < promoData.getUsedCount()) {
                        text.setText(String.valueOf(i + 1));
                    }
                    else {
                        text.setVisibility(GONE);
                    }

                    // the most recently unlocked reward gets animated
                    if (i < promoData.getUsedCount() && i >= promoData.getUsedCount() - 1) {

                        // The check above holds only for i equal to usedCount minus 1: with 3
                        // used, only the third slot animates, and with 0 used, none does.
                        Animation shakeAnimation = AnimationUtils.loadAnimation(leaf.getContext(), R.anim.shake);
                        leaf.startAnimation(shakeAnimation);

                        ValueAnimationView animationView = leaf.findViewById(R.id.promo_animation);
                        animationView.setConfig(new StarBurstAnimation());
                    }

                    itemInRow++;
                }
            }
        }
    }
}
