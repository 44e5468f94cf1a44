/*
 * FrameLayout that draws totalCount slots in rows of itemsPerRow. The first unlockedCount slots
 * get the full icon and optional numbers, and the last newItemsCount of those are animated.
 * Content is rebuilt only in onAttachedToWindow, which clears the view, inflates
 * promo_code_counter_layout into it and calls addRows. addRows adds a row layout every itemsPerRow
 * slots, and addItem fills each slot's icon, text and animation. Setters and fields therefore take
 * effect only on the next attachment.
 */
package com.quanorix.ems.promocodes.newgui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanorix.ems.gui.view.ValueAnimationView;
import com.quanorix.ems2.tele2.R;

import unnamed.LegacyCompatHelper;
import unnamed.ServiceLocator2;
import unnamed.StarBurstAnimation;

/**
 * Simple counter view for promo code items.
 */
public class PromoCodeCounterView extends FrameLayout {
    /**
     * Number of slots drawn; the other counts are compared against slot indexes.
     */
    public int totalCount;
    public int unlockedCount;
    public int newItemsCount;
    public int itemsPerRow = 4;
    public boolean showNumbers = true;

    public int iconResource = R.drawable.icon_trophy_full;
    public int defaultStateIconResource = R.drawable.icon_trophy_empty;

    /**
     * With this constructor all counts stay 0, so only the empty container layout is drawn.
     */
    public PromoCodeCounterView(Context context) {
        super(context);
    }

    /**
     * The argument order is unlocked, total, new, which differs from the field order.
     */
    public PromoCodeCounterView(Context context, int unlockedItems, int total, int newItems) {
        super(context);
        totalCount = total;
        unlockedCount = unlockedItems;
        newItemsCount = newItems;
    }

    private int getDefaultStateIconResource() {
        return defaultStateIconResource;
    }

    private int getIconResource() {
        return iconResource;
    }

    /**
     * Indexes below unlockedCount get iconResource: with 3 unlocked, slots 0 to 2 are full and the
     * rest use the empty-state icon.
     */
    private void setIcon(View itemView, int index) {
        ((ImageView) itemView.findViewById(R.id.promo_icon)).setImageResource(index < unlockedCount ? getIconResource() : getDefaultStateIconResource());
    }

    private void setText(View itemView, int index) {
        TextView text = (TextView) itemView.findViewById(R.id.promo_counter);

        // Numbers count from 1; hidden text uses GONE, so it takes no space.
        if (showNumbers && index < unlockedCount) {
            text.setText(String.valueOf(index + 1));
        }
        else {
            text.setVisibility(GONE);
        }
    }

    public final void animateNewItem(View itemView, int index) {
        // Animates indexes from unlockedCount minus newItemsCount up to unlockedCount minus 1:
        // with 5 unlocked and 2 new, slots 3 and 4 animate, and with 0 new, none do.
        if (index < unlockedCount && index >= unlockedCount - newItemsCount) {

            Animation shakeAnimation = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.shake);
            itemView.startAnimation(shakeAnimation);

            ValueAnimationView animationView = itemView.findViewById(R.id.promo_animation);
            animationView.setConfig(new StarBurstAnimation());
        }
    }

    /**
     * rootView must contain promo_code_counter. itemsPerRow must be nonzero whenever totalCount is
     * positive, because of the modulo below.
     */
    public final void addRows(@NonNull ViewGroup rootView) {
        int itemInRow = 0;
        LayoutInflater inflater = LayoutInflater.from(ServiceLocator2.getContext());
        LinearLayout rowView = null;

        ViewGroup counterParent = rootView.findViewById(R.id.promo_code_counter);

        for (int i = 0; i < this.totalCount; i++) {
            // With 10 slots and 4 per row, rows start at i = 0, 4 and 8, giving rows of 4, 4 and
            // 2.
            if (itemInRow % itemsPerRow == 0) {
                rowView = (LinearLayout) inflater.inflate(R.layout.promo_row_layout, counterParent, false);
                counterParent.addView(rowView);
            }

            if (rowView != null) {
                addItem(inflater, rowView, i);
                itemInRow++;
            }
        }
    }

    public final void addItem(LayoutInflater inflater, @NonNull ViewGroup rowView, int index) {
        LegacyCompatHelper.applyToView(rowView);
        View leafView = inflater.inflate(R.layout.promo_item_layout, rowView, false);
        // Inserting at index 0 reverses the slot order within a row; otherwise slots are appended
        // in index order.
        if (LegacyCompatHelper.isAvailable()) {
            rowView.addView(leafView, 0);
        }
        else {
            rowView.addView(leafView);
        }
        setIcon(leafView, index);
        setText(leafView, index);
        animateNewItem(leafView, index);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing first stops a reattached view from holding duplicate grids.
        removeAllViews();
        // Inflating with this view as the root attaches the layout and returns this view, which is
        // then searched for promo_code_counter.
        ViewGroup parentView = (ViewGroup) View.inflate(getContext(), R.layout.promo_code_counter_layout, this);
        addRows(parentView);
    }

    public void setIconResource(int icon) {
        this.iconResource = icon;
    }

    public void setDefaultStateIconResource(int icon) {
        this.defaultStateIconResource = icon;
    }

    /**
     * A value equal to totalCount puts all slots on one row.
     */
    public void setItemsInRows(int itemsInRow) {
        this.itemsPerRow = itemsInRow;
    }

    public void setShowNumberEnabled(boolean status) {
        this.showNumbers = status;
    }
}
