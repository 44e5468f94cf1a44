/*
 * Inflates the security audit tile layout into this FrameLayout and keeps direct references to its
 * background, icon, title, status icon and two labels, which callers fill through the getters. The
 * one-argument constructor delegates to the two-argument one, which does the inflation. That
 * constructor also hides the status icon and both labels, so callers must make them visible
 * themselves.
 */
package com.quanorix.ems.securityaudit.newgui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

public class SecurityAuditTileView extends FrameLayout {

	@NonNull
	public FrameLayout tileBackground;

	@NonNull
	public ImageView tileIcon;

	@NonNull
	public TextView tileTitle;

	@NonNull
	public ImageView statusIcon;

	@NonNull
	public TextView topLabel;

	@NonNull
	public TextView bottomLabel;

	public SecurityAuditTileView(@NonNull Context context) {
		this(context, null);
	}

	public SecurityAuditTileView(@NonNull Context context, @Nullable AttributeSet attr) {
		super(context, attr);


		final LayoutInflater tileContentInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot set to true the layout's views become children of this view, and the
		// returned view is this view, so the lookups below search those new children.
		final View tileView = tileContentInflater.inflate(R.layout.view_security_audit_tile, this, true);
		tileBackground = (FrameLayout) tileView.findViewById(R.id.fl_tile_bg);
		tileIcon = (ImageView) tileView.findViewById(R.id.iv_tile_icon);
		tileTitle = (TextView) tileView.findViewById(R.id.tv_tile_title);
		statusIcon = (ImageView) tileView.findViewById(R.id.iv_tile_status);
		topLabel = (TextView) tileView.findViewById(R.id.tv_label_top);
		bottomLabel = (TextView) tileView.findViewById(R.id.tv_label_bottom);

		// INVISIBLE rather than GONE keeps the space of these three views reserved, so the tile
		// keeps its size when a caller shows them later.
		statusIcon.setVisibility(INVISIBLE); // Should not be visible by default
		topLabel.setVisibility(INVISIBLE);
		bottomLabel.setVisibility(INVISIBLE);
	}

	@NonNull
	public TextView getBottomLabel() {
		return bottomLabel;
	}

	@NonNull
	public ImageView getStatusIcon() {
		return statusIcon;
	}

	@NonNull
	public FrameLayout getTileBackground() {
		return tileBackground;
	}

	@NonNull
	public ImageView getTileIcon() {
		return tileIcon;
	}

	@NonNull
	public TextView getTileTitle() {
		return tileTitle;
	}

	@NonNull
	public TextView getTopLabel() {
		return topLabel;
	}
}
