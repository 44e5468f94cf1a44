/*
 * Renders one notification as a card with a header, a title, a detail line, a row of quick action
 * buttons and an optional close button, all coloured by severity. Construction inflates the card
 * layout into this view and caches its child views. setDataProvider then fills them from a
 * notification and can be called again to refresh the same card. Quick action taps and the close
 * button both go through dispatchAction, which forwards the action id to the listener set by the
 * owning component.
 */
package com.quanorix.ems.notifications.notificationCenters.dashboardNotificationCenter.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.List;

import unnamed.BaseNotification;
import unnamed.NotificationActionHolder;
import unnamed.CardModel;
import unnamed.ResourceHelper;

public class NotificationCardView extends LinearLayout {
    public TextView titleView;
    public TextView headerView;
    public TextView detailView;
    public ViewGroup buttonContainer;
    public View background;
    public ImageView closeButton;

    /**
     * Drawable and colour resource ids chosen by setStatus and read later by applyColors.
     */
    public int backgroundRes;
    public int colorRes;

    /**
     * Receives every dispatched action; while it is unset, clicks are ignored.
     */
    public DashboardNotificationCenterComponent.CardActionListener cardActionListener;

    /**
     * Java instance constructor
     *
     * @param context context
     */
    public NotificationCardView(Context context, BaseNotification notification) {
        this(context);
        setDataProvider(notification);
    }

    private void onQuickAction(NotificationActionHolder notificationActionHolder, View v) {
        dispatchAction(notificationActionHolder.getActionId());
    }

    private void onCloseClick(View v) {
        dispatchAction(NotificationActionID.CLOSE);
    }

    /**
     * Java instance constructor
     *
     * @param context context
     */
    public NotificationCardView(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * XML constructor
     *
     * @param context context
     * @param attrs   attributes
     */
    public NotificationCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Default constructor
     *
     * @param context  context
     * @param attrs    attributes
     * @param defStyle default style
     */
    public NotificationCardView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating in the constructor every other constructor reaches means the child views exist
        // before setDataProvider runs.
        inflateLayout(context);
    }

    private void setButtons(List<NotificationActionHolder> notificationActionHolders) {
        // A null action list keeps the current buttons, while a non-null list, even an empty one,
        // replaces all of them.
        if (notificationActionHolders != null) {
            buttonContainer.removeAllViews();
            for (NotificationActionHolder actionHolder : notificationActionHolders) {
                addButton(actionHolder);
            }
        }
    }

    public final void addButton(final NotificationActionHolder notificationActionHolder) {
        // Inflated with no parent and added afterwards, so each call appends one button styled by
        // the quick action layout.
        final Button button = (Button) LayoutInflater.from(getContext()).inflate(R.layout.notification_card_quick_action_button, null);
        button.setText(notificationActionHolder.getValue());
        button.setClickable(true);
        button.setOnClickListener(v -> onQuickAction(notificationActionHolder, v));
        buttonContainer.addView(button);
    }

    private void setHeader(CharSequence headerText) {
        headerView.setText(headerText);
        // Null or empty text hides the header with GONE instead of leaving a blank line; the title
        // and detail setters below follow the same rule.
        headerView.setVisibility(headerText != null && !headerText.equals("") ? VISIBLE : GONE);
    }

    private void setCloseButton(boolean shouldBeVisible) {
        closeButton.setVisibility(shouldBeVisible ? VISIBLE : GONE);
        // The listener is set only when the button is shown; a GONE button cannot be tapped
        // anyway.
        if (shouldBeVisible) {
            closeButton.setOnClickListener(this::onCloseClick);
        }
    }

    private void setStatus(CardModel.Severity status) {
        // ATTENTION and SECURITY_RISK each get their own background and colour, and every other
        // severity falls back to the default pair.
        switch (status) {
            case ATTENTION:
                backgroundRes = R.drawable.scan_card_warning_background;
                colorRes = R.color.dashboard_card_attention;
                break;
            case SECURITY_RISK:
                backgroundRes = R.drawable.scan_card_risk_background;
                colorRes = R.color.dashboard_card_risk;
                break;
            default:
                backgroundRes = R.drawable.scan_card_default_background;
                colorRes = R.color.text_info;
                break;
        }
    }

    private void setTitle(CharSequence headerText) {
        titleView.setText(headerText);
        titleView.setVisibility(headerText != null && !headerText.equals("") ? VISIBLE : GONE);
    }

    private void setDetail(CharSequence contentText) {
        detailView.setText(contentText);
        detailView.setVisibility(contentText != null && !contentText.equals("") ? VISIBLE : GONE);
    }

    @LayoutRes
    public int getNotificationLayout() {
        return R.layout.ems_notification_card;
    }

    public void inflateLayout(Context context) {
        // Passing this as root attaches the layout to this LinearLayout, and the returned root is
        // then searched for the child views cached below.
        ViewGroup inflated = (ViewGroup) inflate(context, getNotificationLayout(), this);
        background = inflated.findViewById(R.id.background);
        headerView = inflated.findViewById(R.id.card_header);
        titleView = inflated.findViewById(R.id.card_title);
        detailView = inflated.findViewById(R.id.content_text_secondary);
        buttonContainer = inflated.findViewById(R.id.button_container);
        closeButton = inflated.findViewById(R.id.btn_close_card);
    }

    public final void dispatchAction(NotificationActionID notificationActionID) {
        if (cardActionListener != null) {
            cardActionListener.onAction(notificationActionID);
        }
    }

    public final void applyColors() {
        // Resolves the colour once and applies it to the title and to each quick action button, so
        // it must run after setButtons has rebuilt the buttons.
        int color = ResourceHelper.getColor2(colorRes);
        background.setBackgroundResource(backgroundRes);
        titleView.setTextColor(color);
        // Each child is cast to Button, matching the views addButton adds.
        for (int i = 0; i < buttonContainer.getChildCount(); i++) {
            Button button = (Button) buttonContainer.getChildAt(i);
            button.setTextColor(color);
        }
    }

    public void setCardActionListener(DashboardNotificationCenterComponent.CardActionListener cardActionListener) {
        this.cardActionListener = cardActionListener;
    }

    public void setDataProvider(BaseNotification notification) {
        // Order matters: setStatus picks the resources and setButtons builds the buttons before
        // applyColors reads both.
        setStatus(notification.getSeverity());
        // Sub text fills the title view, the title fills the detail view and the content text
        // fills the header, exactly as mapped in these calls.
        setTitle(notification.getSubText());
        setDetail(notification.getTitle());
        setHeader(notification.getContentText());
        setButtons(notification.getActions());
        setCloseButton(notification.isClosableByUser());
        applyColors();
    }
}
