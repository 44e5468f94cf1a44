/*
 * A page component that builds a row of filter tags from an AppTypeFilterModel, wires a
 * collapsible filter section and a sort popup, and reports the filter result with a sort order to
 * one FilterChangedListener. onLifecycleAttached must run first: it creates the tag views, sets
 * the order to NEWEST, finds the sort views and sends an initial notification. After that, each
 * tag click copies that tag's active state into the model. Each recognised sort menu choice stores
 * the new order and updates the sort text. Both are followed by a notification.
 */
package com.quanorix.ems.usersamples.filteringcomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.gui.view.CollapsibleLayout;
import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;
import com.google.android.flexbox.FlexboxLayout;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppTypeFilterModel;
import unnamed.AppTypeFilterResult;
import unnamed.AppTypeFilterTag;
import androidx.lifecycle.LifecycleOwner;
import androidx.appcompat.widget.PopupMenu;
import unnamed.ResourceHelper;
import unnamed.SortOrder2;

/**
 * Component responsible for user samples filter feature.
 */

public class SelectAppFilterComponent extends PageComponent {

	@Nullable
	public FilterChangedListener filterListener;

	/**
	 * The model holds the tag states that notifyFilterChanged reports; tag views take their state
	 * from it only when buildFilterTags runs.
	 */
	public AppTypeFilterModel filterModel = new AppTypeFilterModel();

	/**
	 * Null until bindSortControls sets it to NEWEST.
	 */
	public SortOrder2 sortOrder;

	@Nullable
	public CollapsibleLayout filterContent;

	@Nullable
	public TextView sortText;

	@Nullable
	public View sortAnchor;

	public final View.OnClickListener tagClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onFilterTagClicked(v);
		}
	};

	public static class FilterLabels {
		/**
		 * Maps a tag type to its label string resource; only type 1 has an entry here.
		 */
		public static Map<Integer, Integer> labels = new HashMap<Integer, Integer>() {{
			put(1, R.string.security_audit_application_filter_system);
		}};

		public static Map getLabels() {
			return labels;
		}
	}

	public SelectAppFilterComponent(@NonNull Context context) {
		this(context, null);
	}

	public SelectAppFilterComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SelectAppFilterComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}


	@Override
	public int getLayout() {
		return R.layout.select_app_filter;
	}

	private void onToggleClicked(View v) {
		if (filterContent != null) {
			filterContent.toggle();
		}
	}

	private void onSortClicked(View v) {
		showSortMenu();
	}

	public final void setSortOrder(SortOrder2 newOrder) {
		this.sortOrder = newOrder;
		notifyFilterChanged();
	}

	public final void onFilterTagClicked(View tagView) {
		final Object tag = tagView.getTag();
		// Clicks on views that are not a tag view carrying an AppTypeFilterTag are ignored, and no
		// notification is sent.
		if (tag instanceof AppTypeFilterTag && tagView instanceof AppTypeFilterTagView) {
			// The tag view has already flipped itself in performClick before this listener runs,
			// so isActive is the state after the click.
			filterModel.setTagActive((AppTypeFilterTag) tag, ((AppTypeFilterTagView) tagView).isActive());
			notifyFilterChanged();
		}
	}

	public final void buildFilterTags() {
		final View headerToggleView = findViewById(R.id.filter_toggle);
		filterContent = findViewById(R.id.filter_content);
		final FlexboxLayout featureTags = findViewById(R.id.filter_sort_feature_items);

		headerToggleView.setOnClickListener(v -> SelectAppFilterComponent.this.onToggleClicked(v));
		// Clears tags from an earlier build, so calling this again does not duplicate them.
		featureTags.removeAllViewsInLayout();

		for (AppTypeFilterTag tagItem : filterModel.getTags()) {
			final AppTypeFilterTagView tagView = new AppTypeFilterTagView(getContext());
			tagView.setTag(tagItem);
			tagView.setText(getFilterLabel(tagItem));
			tagView.setOnClickListener(tagClickListener);
			// Applies the model's stored state, so the icon and background match the model from
			// the start.
			tagView.setActive(tagItem.isActive());
			featureTags.addView(tagView);
		}
	}

	public final void bindSortControls() {
		sortOrder = SortOrder2.NEWEST;
		sortText = findViewById(R.id.filter_sort_text);
		sortAnchor = findViewById(R.id.filter_sort);

		sortAnchor.setOnClickListener(v -> onSortClicked(v));
	}

	public final void showSortMenu() {
		// The popup is anchored to sortAnchor, which bindSortControls sets; this method is reached
		// only through that view's click listener.
		final PopupMenu popupMenuHelper = new PopupMenu(getContext(), sortAnchor);
		popupMenuHelper.inflate(R.menu.user_samples_filter);
		popupMenuHelper.setOnMenuItemClickListener(item -> SelectAppFilterComponent.this.onSortItemSelected(item));
		popupMenuHelper.show();
	}

	private boolean onSortItemSelected(MenuItem item) {
		// Unknown menu ids give null, which leaves the order and the sort text unchanged and sends
		// no notification.
		final SortOrder2 newOrder = SortOrder2.fromId(item.getItemId());

		if (newOrder != null) {
			setSortOrder(newOrder);
			if (sortText != null) {
				sortText.setText(ResourceHelper.getString2(newOrder.getLabelResId()));
			}
		}

		// Returning false reports the menu click as not consumed.
		return false;
	}

	public final void notifyFilterChanged() {
		if (filterListener != null) {
			// With no listener nothing is sent; a listener set after onLifecycleAttached misses
			// the initial notification.
			filterListener.onFilterChanged(filterModel.getResult(), sortOrder);
		}
	}

	public void setFilterChangedListener(FilterChangedListener listener) {
		filterListener = listener;
	}

	/**
	 * Interface definition for callback invoked when user selects new filter or new sort order. Callback is called also during initialization.
	 */
	public interface FilterChangedListener {
		void onFilterChanged(AppTypeFilterResult enabledSystemAppTypes, SortOrder2 newOrder);
	}


	@Override
	public void onLifecycleAttached(LifecycleOwner fragment) {
		super.onLifecycleAttached(fragment);

		buildFilterTags();
		bindSortControls();
		notifyFilterChanged();
	}

	@Nullable
	public final String getFilterLabel(AppTypeFilterTag filterTag) {
		final int labelId = (int) FilterLabels.getLabels().get(filterTag.getType());

		// A stored resource id of zero means the tag has no label, and the tag shows an empty
		// string instead of a resolved resource.
		if (labelId == 0) {
			// No label defined for this tag
			return "";
		}

		return ResourceHelper.getString2(labelId);
	}
}
