/*
 * Row view holder that displays a CardModel. bind styles the background and button text colour
 * from the severity, sets the title and description, shows or hides the two action buttons, and
 * then refreshes the view for the locale. bindClickListener sends clicks on either button to the
 * adapter's listener, together with the clicked button's view id and the bound item, so the
 * listener tells the two actions apart by id.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quanorix.ems2.tele2.R;

/**
 * Card for one CardModel, with up to two action buttons styled by severity.
 */
public class CardViewHolder extends BaseListAdapter2.ItemViewHolder<CardModel>
{
	public final View background;
	public final TextView titleView;
	public final TextView descriptionView;
	public final Button primaryButton;
	public final Button secondaryButton;

	public CardViewHolder(View itemView)
	{
		super(itemView);

		background = itemView.findViewById(R.id.background);
		titleView = itemView.findViewById(R.id.title);
		descriptionView = itemView.findViewById(R.id.description);
		primaryButton = itemView.findViewById(R.id.primary_action_button);
		secondaryButton = itemView.findViewById(R.id.secondary_action_button);
	}

	/**
	 * Both notify methods pass the clicked view's id, R.id.primary_action_button or
	 * R.id.secondary_action_button. getItem() is read at click time, so a recycled holder reports
	 * the item it was bound to last.
	 */
	private void notifyPrimaryAction(BaseListAdapter2.ItemClickListener listener, View v)
	{
		listener.onItemClick(v.getId(), getItem());
	}

	private void notifySecondaryAction(BaseListAdapter2.ItemClickListener listener, View v)
	{
		listener.onItemClick(v.getId(), getItem());
	}

	@Override
	public void bindClickListener(final BaseListAdapter2.ItemClickListener clickListener)
	{
		// With a null listener no click handlers are set, and any handlers set earlier stay on the
		// buttons.
		if (clickListener != null)
		{
			primaryButton.setOnClickListener(v -> notifyPrimaryAction(clickListener, v));
			secondaryButton.setOnClickListener(v -> notifySecondaryAction(clickListener, v));
		}
	}

	public void bind(CardModel item)
	{
		// The style is applied first. The title comes from the model's getKey and the description
		// from its getLabel.
		applyStyle(item.getSeverity());
		setTitle(item.getKey());
		setDescription(item.getLabel());
		bindButtons(item);
		// Runs last, so it sees the texts and visibilities just set.
		LocaleUtils.refreshView(itemView);
	}

	public final void bindButtons(CardModel item)
	{
		if (item != null) {
			// A button is shown only when its end value is positive, and its start value supplies
			// the text. For example, a primary end of 0 sets GONE, so the button takes no layout
			// space. A null item leaves both buttons unchanged.
			if (item.getPrimaryEnd() > 0) {
				primaryButton.setText(item.getPrimaryStart());
				primaryButton.setVisibility(View.VISIBLE);
			} else {
				primaryButton.setVisibility(View.GONE);
			}
			if (item.getSecondaryEnd() > 0) {
				secondaryButton.setText(item.getSecondaryStart());
				secondaryButton.setVisibility(View.VISIBLE);
			} else {
				secondaryButton.setVisibility(View.GONE);
			}
		}
	}

	public final void setDescription(String description)
	{
		descriptionView.setText(description);
	}

	public final void applyStyle(CardModel.Severity style)
	{
		int backgroundResId;
		int color;
		// A null severity throws NullPointerException here. SECURITY_RISK and ATTENTION each get
		// their own background and colour; any other value gets the default background and the
		// text_info colour.
		switch (style)
		{
			case SECURITY_RISK:
				backgroundResId = R.drawable.scan_card_risk_background;
				color = ResourceHelper.getColor2(R.color.dashboard_card_risk);
				break;
			case ATTENTION:
				backgroundResId = R.drawable.scan_card_warning_background;
				color = ResourceHelper.getColor2(R.color.dashboard_card_attention);
				break;
			default:
				backgroundResId = R.drawable.scan_card_default_background;
				color = ResourceHelper.getColor2(R.color.text_info);
		}

		// Both buttons share one text colour.
		background.setBackgroundResource(backgroundResId);
		primaryButton.setTextColor(color);
		secondaryButton.setTextColor(color);
	}

	public final void setTitle(String title)
	{
		titleView.setText(title);
	}

}
