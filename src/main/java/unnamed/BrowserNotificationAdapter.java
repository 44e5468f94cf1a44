package unnamed;

import android.view.View;

import com.quanorix.ems2.tele2.R;

/**
 * The antiphishing page's finding cards; a click on a card button reports the button id and the
 * card's finding.
 */
public class BrowserNotificationAdapter extends BaseListAdapter2<CardModel> {

    @Override
    public int getLayoutId() {
        return R.layout.browser_notification_item;
    }

    @Override
    public BaseListAdapter2.ItemViewHolder<CardModel> createViewHolder(View view) {
        return new CardViewHolder(view);
    }

    @Override
    public void bindItem(BaseListAdapter2.ItemViewHolder<CardModel> viewHolder, CardModel item) {
        super.bindItem(viewHolder, item);
        ((CardViewHolder) viewHolder).bind(item);
    }
}
