/*
 * Shows a feature tile with an icon, a title, a status icon, and beta and premium badges, all
 * driven by a CardDescriptor. setDescriptor must run before setPremiumStatusVisible, refreshIcon
 * or setTileStatus, because they read the descriptor. setTileStatus maps an AttentionStatus to a
 * status icon and an enabled flag. refreshIcon then shows either the normal icon with a full-alpha
 * title or the descriptor's image resource with the title at 0.4 alpha. Clicks on the inner
 * clickable area are relayed to a listener that the overridden setOnClickListener only stores,
 * with the tile itself passed as the source view.
 */
package com.quanorix.ems.guipages.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.quanorix.ems2.tele2.R;

import unnamed.LocaleUtils;
import unnamed.CardDescriptor;
import unnamed.AttentionStatus;
import unnamed.ViewBindings;
import unnamed.ViewUtils;

public class TileView extends RelativeLayout implements View.OnClickListener {

	public CardDescriptor descriptor;
	public AttentionStatus status;
	public ImageView iconView;
	public ImageView statusView;
	public TextView titleView;
	public ImageView betaBadgeView;
	public ImageView premiumBadgeView;
	public boolean enabled = true;
	public OnClickListener clickListener;

	public TileView(Context context) {
		this(context, null);
	}

	public TileView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TileView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		ViewGroup v = (ViewGroup) inflate(context, R.layout.tile_item, this);
		titleView = v.findViewById(R.id.tile_title);
		statusView = v.findViewById(R.id.tile_status);
		iconView = v.findViewById(R.id.tile_icon);
		betaBadgeView = v.findViewById(R.id.beta_badge);
		premiumBadgeView = v.findViewById(R.id.premium_badge);
		RelativeLayout clickableArea = v.findViewById(R.id.tile_view);
		// Outside listeners are kept in clickListener and never installed on a view, so only this
		// inner area receives clicks.
		clickableArea.setOnClickListener(this);
	}

	public void bind(@IdRes int id, @DrawableRes int icon, @StringRes int title, boolean visible) {
		setId(id);
		iconView.setImageResource(icon);
		titleView.setText(title);
		setBetaStatusVisible(visible);
		LocaleUtils.refreshView(this);
	}

	public void setDescriptor(CardDescriptor cardDescriptor) {
		descriptor = cardDescriptor;
		// The descriptor's isVisible flag decides whether the beta badge is shown.
		bind(descriptor.getIdResId(), descriptor.getIconResId(), descriptor.getTitleResId(), descriptor.isVisible());
	}

	public final void refreshIcon() {
		if (enabled) {
			iconView.setImageResource(descriptor.getIconResId());
			titleView.setAlpha(1f);
		} else {
			iconView.setImageResource(descriptor.getImageResId());
			titleView.setAlpha(0.4f);
		}
	}

	public CardDescriptor getDescriptor() {
		return descriptor;
	}

	public AttentionStatus getStatus() {
		return status;
	}

	@Override
	public void onClick(View v) {
		OnClickListener listener = clickListener;
		if (listener != null) {
			// Passes the tile rather than the clicked child, so handlers can read getId or
			// getDescriptor from it.
			listener.onClick(this);
		}
	}

	public void setBetaStatusVisible(boolean visible) {
		ViewBindings.setVisibleOrGone(betaBadgeView, visible);
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		clickListener = l;
	}

	public void setPremiumStatusVisible(boolean visible) {
		// The premium badge replaces the beta badge. Beta shows only when premium is hidden and
		// the descriptor allows it, so passing true hides beta whatever the descriptor says.
		setBetaStatusVisible(!visible && descriptor.isVisible());

		ViewBindings.setVisibleOrGone(premiumBadgeView, visible);
		refreshIcon();
	}


	public void setTileStatus(AttentionStatus status) {

		// A null status is stored as NORMAL, so getStatus returns a non-null value after any call
		// here.
		if (status == null) {
			status = AttentionStatus.NORMAL;
		}

		this.status = status;
		// Resets the premium badge first so only PREMIUM_REQUIRED shows it. This also restores the
		// beta badge from the descriptor.
		setPremiumStatusVisible(false);
		// A status without its own icon gets a transparent color as the status image, which clears
		// any earlier icon.
		int iconId = R.color.transparent;
		switch (status) {
			case NORMAL:
				enabled = true;
				break;
			case INFORMATION:
				iconId = R.drawable.feature_info;
				enabled = true;
				break;
			case ATTENTION_REQUIRED:
				iconId = R.drawable.feature_warning;
				enabled = true;
				break;
			case SECURITY_RISK:
				iconId = R.drawable.feature_threat;
				enabled = true;
				break;
			case BACKGROUND_PROGRESS:
				iconId = R.drawable.feature_progress_info;
				enabled = true;
				break;
			case BACKGROUND_PROGRESS_ATTENTION_REQUIRED:
				iconId = R.drawable.feature_progress_warning;
				enabled = true;
				break;
			case BACKGROUND_PROGRESS_SECURITY_RISK:
				iconId = R.drawable.feature_progress_threat;
				enabled = true;
				break;
			case PREMIUM_REQUIRED:
				// This runs refreshIcon with the old enabled flag. The refreshIcon after the
				// switch then applies the disabled look.
				setPremiumStatusVisible(true);
				// falls through: a premium-locked tile is shown as disabled
			case FORCED_PAUSE:
			case WITHOUT_STATUS:
			case TURNED_OFF:
			case DISABLED:
				enabled = false;
				break;
			// A status not listed leaves enabled as the previous call set it.
			default:
				break;
		}

		refreshIcon();

		statusView.setImageResource(iconId);

		ViewUtils.startAnimation(statusView);
	}
}
