/*
 * Keeps a container of notification cards in step with the notification list a view model
 * publishes. Each update first removes cards whose id is missing from the new list. It then
 * refreshes existing cards and inserts new ones at the list position of their notification. Card
 * actions come back through handleAction, which drops a closed card locally and forwards every
 * action to the view model. onInit creates the map and subscribes, and onLifecycleAttached finds
 * the container.
 */
package com.quanorix.ems.notifications.notificationCenters.dashboardNotificationCenter.gui;

import androidx.lifecycle.LifecycleOwner;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;
import com.quanorix.uiframework.pages.PageComponent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.BaseNotification;
import unnamed.LocaleUtils;
import unnamed.NotificationsViewModel;

public class DashboardNotificationCenterComponent extends PageComponent {

    public NotificationsViewModel notificationsViewModel;
    public ViewGroup cardsContainer;
    /**
     * Maps each notification id to the card shown for it; it is created in onInit and changed
     * together with cardsContainer so both describe the same cards.
     */
    public HashMap<Integer, NotificationCardView> cardsById;

    public DashboardNotificationCenterComponent(@NonNull Context context) {
        super(context);
    }

    public DashboardNotificationCenterComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DashboardNotificationCenterComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayout() {
        return R.layout.dashboard_notification_center_component;
    }


    private void onCardAction(BaseNotification notification, NotificationCardView notificationCardView, NotificationActionID notificationActionID) {
        handleAction(notification.getId(), notificationActionID, notificationCardView);
    }

    /**
     * Callback a card uses to report which action the user chose on it.
     */
    public interface CardActionListener {
        void onAction(NotificationActionID notificationActionID);
    }


    /**
     * A null list leaves the cards unchanged. Example: with cards for ids 1 and 2 and a new list
     * of ids 2 and 3, card 1 is removed, card 2 is updated and a card for 3 is inserted at index
     * 1.
     */
    public final void updateCards(List<BaseNotification> notifications) {
        if (notifications != null) {
            Iterator<Map.Entry<Integer, NotificationCardView>> iterator = cardsById.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, NotificationCardView> entry =  iterator.next();
                if(!containsId(entry.getKey(),notifications)) {
                    cardsContainer.removeView(entry.getValue());
                    // Removing through the iterator keeps the map walk valid, whereas calling
                    // cardsById.remove here would break the iteration.
                    iterator.remove();
                }
            }
            addOrUpdateCards(notifications);
        }
    }

    public final boolean containsId(Integer key, List<BaseNotification> notifications) {
        for (BaseNotification notification : notifications) {
            if (notification.getId() == key) {
                return true;
            }
        }
        return false;
    }

    public final void handleAction(int notificationID, NotificationActionID notificationActionID, NotificationCardView card) {
        // Only CLOSE removes the card here; other actions leave it in place, and every action
        // still reaches the view model.
        if (notificationActionID == NotificationActionID.CLOSE) {
            cardsContainer.removeView(card);
            cardsById.remove(notificationID);
        }
        notificationsViewModel.handleNotificationAction(notificationID, notificationActionID);
    }

    public final void insertCard(int index, NotificationCardView card, int notificationID) {
        cardsById.put(notificationID, card);
        // An index at or beyond the child count appends instead of inserting; for example, with 2
        // children, index 5 adds the card at the end.
        if (cardsContainer.getChildCount() <= index) {
            cardsContainer.addView(card);
        } else {
            cardsContainer.addView(card, index);
        }
        LocaleUtils.refreshView(card);
    }

    public final void addOrUpdateCards(List<BaseNotification> notifications) {
        for (BaseNotification notificationProvider : notifications) {
            if (cardsById.containsKey(notificationProvider.getId())) {
                cardsById.get(notificationProvider.getId()).setDataProvider(notificationProvider);
            } else {
                NotificationCardView card = new NotificationCardView(getContext(), notificationProvider);
                card.setCardActionListener((notificationActionID -> onCardAction(notificationProvider, card, notificationActionID)));
                // The index is the notification's position in the full list, which lines up with
                // container order because stale cards were removed first.
                insertCard(notifications.indexOf(notificationProvider), card, notificationProvider.getId());
            }
        }
    }

    public NotificationsViewModel getNotificationsViewModel() {
        return getViewModel(NotificationsViewModel.class);
    }

    @SuppressLint("UseSparseArrays")
    @Override
    public void onInit(@NonNull LifecycleOwner lifecycleOwner, @NonNull Context context) {
        super.onInit(lifecycleOwner, context);
        notificationsViewModel = getNotificationsViewModel();
        // Created before subscribing so the first delivered list starts from an empty map.
        cardsById = new HashMap<>();
        notificationsViewModel.getNotifications().observe(lifecycleOwner, notifications -> updateCards(notifications));
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        super.onLifecycleAttached(lifecycleOwner);
        cardsContainer = findViewById(R.id.notifications_cards_container);
    }
}
