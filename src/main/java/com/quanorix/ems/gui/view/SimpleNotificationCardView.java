/*
 * Card with a title, a description, a status line and a row of buttons, inflated from one layout
 * into itself. The constructor looks up the child views and empties the button row. Callers then
 * fill the texts through the getters and append buttons with addButton, each styled the same way.
 */
package com.quanorix.ems.gui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

import unnamed.ResourceHelper;
import unnamed.UiUtils;

public class SimpleNotificationCardView extends FrameLayout {


    public TextView cardTitle;
    public TextView cardDescription;
    public LinearLayout btnContainer;
    public View statusLine;

    public SimpleNotificationCardView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleNotificationCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout's views are added to this card and the returned root
        // is the card itself.
        final View rootView = inflater.inflate(R.layout.view_simple_notification_card, this, true);

        cardTitle = rootView.findViewById(R.id.tv_card_title);
        cardDescription = rootView.findViewById(R.id.tv_card_description);
        statusLine = rootView.findViewById(R.id.v_status_line);
        btnContainer = rootView.findViewById(R.id.ll_btn_container);
        // Emptied so the row holds only buttons added through addButton.
        btnContainer.removeAllViews();
    }

    public TextView getCardDescription() {
        return cardDescription;
    }

    public TextView getCardTitle() {
        return cardTitle;
    }

    public View getStatusLine() {
        return statusLine;
    }

    public LinearLayout getBtnContainer() {
        return btnContainer;
    }

    /**
     * Same as addButton, but leaves the button without an id.
     */
    public void addButtonWithoutId(String text, @ColorInt int textColor, @NonNull View.OnClickListener onClickListener) {
        addButton(View.NO_ID, text, textColor, onClickListener);
    }

    public void addButton(final int id, final String text, @ColorInt final int textColor, @NonNull final View.OnClickListener onClickListener) {
        Button button = new Button(getContext());

        // An id of View.NO_ID leaves the button's default id untouched.
        if (id != View.NO_ID)
            button.setId(id);

        button.setText(text);
        button.setTypeface(Typeface.DEFAULT_BOLD);
        button.setTextColor(textColor);
        button.setBackgroundResource(R.drawable.aura_button_default_secondary);
        // The dimension's pixel size goes through UiUtils.pxToDp before setTextSize, which reads
        // the number as scaled pixels.
        button.setTextSize(UiUtils.pxToDp(ResourceHelper.getDimensionPixelSize(R.dimen.aura_button_text_size)));
        button.setAllCaps(true);
        button.setOnClickListener(onClickListener);
        // Buttons are appended in call order.
        btnContainer.addView(button);
    }

}
