/*
 * Builds the Activity Log filter panel from the items of a shared SecurityOverviewModel and lets
 * the user pick a sort order from a popup menu. Each ProductMatchFilter item gets a tag view in
 * the feature box, and each IdMatcher item gets one in the status box. A tag click writes the
 * tag's new active state back into the model. A sort pick stores the new order. Both then report
 * the model's primary and secondary groups, plus the sort order, through FilterChangeListener.
 * onInit must obtain the model before onLifecycleAttached builds the tags, sets the default sort
 * and sends the first notification.
 */
package com.quanorix.ems.activitylog.gui.filtercomponent;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.annotation.Nullable;

import com.quanorix.ems.gui.view.CollapsibleLayout;
import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;
import com.google.android.flexbox.FlexboxLayout;

import java.util.HashMap;

import unnamed.ResourceHelper;
import unnamed.SecurityOverviewModel;
import unnamed.ProductMatchFilter;
import unnamed.FilterSelection;
import unnamed.ToggleBase;
import unnamed.SortOrder2;
import unnamed.IdMatcher;
import unnamed.ProtectionCategory;
import unnamed.LogSeverity;

/**
 * Filter component for the Activity Log page.
 */
public class ActivityLogFilterComponent extends PageComponent {

    /**
     * Kept in a field so that every tag created by buildTags shares this one listener instance.
     */
    public final OnClickListener tagClickListener = this::onTagClick;
    public SecurityOverviewModel viewModel;
    public CollapsibleLayout filterContent;
    public TextView sortText;
    public View sortButton;
    public FilterChangeListener filterListener;
    /**
     * Set to NEWEST by initSortControls and replaced by setSortOrder; it is passed unchanged with
     * each listener notification.
     */
    public SortOrder2 sortOrder;

    public ActivityLogFilterComponent(@NonNull Context context) {
        this(context, null);
    }

    public ActivityLogFilterComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityLogFilterComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_log_filter;
    }

    private void onToggleClick(View view) {
        if (null != filterContent) {
            filterContent.toggle();
        }
    }

    private void onSortClick(View view) {
        showSortMenu();
    }

    /**
     * Maps the menu item id back to a sort order. An id for which fromId returns null leaves both
     * the stored order and the label text unchanged, and sends no notification.
     */
    private boolean onSortItemSelected(MenuItem item) {
        SortOrder2 sort = SortOrder2.fromId(item.getItemId());
        if (null != sort) {
            setSortOrder(sort);

            if (null != sortText) {
                sortText.setText(ResourceHelper.getString(sort.getLabelResId()));
            }
        }
        return false;
    }

    /**
     * Relies on ActivityLogFilterTagView flipping its own state in performClick before click
     * listeners run, so isActive here already holds the new state. Views whose tag is not a
     * ToggleBase are ignored and trigger no notification.
     */
    public final void onTagClick(View view) {
        if (view instanceof ActivityLogFilterTagView) {
            Object tag = view.getTag();
            if (tag instanceof ToggleBase) {
                viewModel.updateItem((ToggleBase) tag, ((ActivityLogFilterTagView) view).isActive());
                notifyFilterChanged();
            }
        }
    }

    /**
     * Collapses the filter content.
     */
    public void collapseFilters() {
        if (null != filterContent) {
            filterContent.collapse();
        }
    }

    /**
     * Every call notifies the listener, even when the order is the same as before.
     */
    public final void setSortOrder(SortOrder2 order) {
        sortOrder = order;
        notifyFilterChanged();
    }

    /**
     * Reads viewModel items, so it must run after onInit. removeAllViewsInLayout clears tags from
     * an earlier call, so calling it again rebuilds the boxes instead of adding duplicates. Items
     * that are neither ProductMatchFilter nor IdMatcher still get a tag view, but it is never
     * added to either box, so they are not shown.
     */
    public final void buildTags() {
        View filterToggle = findViewById(R.id.filter_toggle);
        filterContent = findViewById(R.id.filter_content);

        FlexboxLayout statusBox = findViewById(R.id.filter_sort_status_items);
        FlexboxLayout featureBox = findViewById(R.id.filter_sort_feature_items);

        filterToggle.setOnClickListener(this::onToggleClick);

        statusBox.removeAllViewsInLayout();
        featureBox.removeAllViewsInLayout();

        for (ToggleBase item : viewModel.getItems()) {
            ActivityLogFilterTagView tag = new ActivityLogFilterTagView(getContext());
            tag.setTag(item);
            tag.setText(getTagLabel(item));
            tag.setOnClickListener(tagClickListener);
            // setActive sets the state without toggling, so the tag starts out matching
            // item.getEnabled().
            tag.setActive(item.getEnabled());
            if (item instanceof ProductMatchFilter) {
                featureBox.addView(tag);
            } else if (item instanceof IdMatcher) {
                IdMatcher statusFilter = (IdMatcher) item;
                // Only status tags get a coloured oval behind their icon, taken from the colour
                // resource of the matcher's id; feature tags keep the layout default.
                tag.setCustomIconBackgroundColor(statusFilter.getId().getColorRes());
                statusBox.addView(tag);
            }
        }
    }

    /**
     * Resets the order to NEWEST on every call. The label text is not changed here, so sortText
     * shows the layout's text until the first menu pick.
     */
    public final void initSortControls() {
        sortOrder = SortOrder2.NEWEST;
        sortText = findViewById(R.id.filter_sort_text);
        sortButton = findViewById(R.id.filter_sort);
        sortButton.setOnClickListener(this::onSortClick);
    }

    /**
     * Notifies the listener about the current filters and sorting.
     */
    public void refreshState() {
        notifyFilterChanged();
    }

    public final void showSortMenu() {

        // The popup is anchored to sortButton, so initSortControls must have run before the sort
        // button can be clicked.
        PopupMenu popupMenu = new PopupMenu(getContext(), sortButton);
        popupMenu.inflate(R.menu.activity_log_filter);
        popupMenu.setOnMenuItemClickListener(this::onSortItemSelected);
        popupMenu.show();
    }

    /**
     * Does nothing until both a listener and the model are present. A listener set later receives
     * nothing until the next tag click, sort pick or refreshState call.
     */
    public final void notifyFilterChanged() {
        if (null != filterListener && null != viewModel) {
            filterListener.onFilterChanged(viewModel.getPrimaryGroup(),
                viewModel.getSecondaryGroup(),
                sortOrder);
        }
    }

    /**
     * Set listener to be notified on filter changes.
     *
     * @param listener filter listener
     */
    public void setFilterListener(FilterChangeListener listener) {
        this.filterListener = listener;
    }

    @Override
    public void onInit(@NonNull LifecycleOwner owner, @NonNull Context context) {
        viewModel = getViewModel(SecurityOverviewModel.class);
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner owner) {
        super.onLifecycleAttached(owner);

        // Order matters: the tags and the NEWEST default are in place before refreshState sends
        // the first notification.
        buildTags();
        initSortControls();
        refreshState();
    }

    /**
     * Picks a string resource by the item's category key (ProductMatchFilter) or by its id
     * (IdMatcher). Zero serves as "no label found". For example, a ProductMatchFilter whose key is
     * missing from categoryLabels keeps res at 0 and gets an empty string, with no resource
     * lookup.
     */
    public final String getTagLabel(ToggleBase item) {

        int res = 0;
        if (item instanceof ProductMatchFilter) {

            // The cast is needed because the getters return a raw HashMap.
            Integer categoryResId = (Integer) ResourceMaps.getCategoryLabels()
                .get(((ProductMatchFilter) item).getKey());

            if (null != categoryResId) {
                res = categoryResId;
            }
        } else if (item instanceof IdMatcher) {
            Integer severityResId = (Integer) ResourceMaps.getSeverityLabels()
                .get(((IdMatcher) item).getId());
            if (null != severityResId) {
                res = severityResId;
            }
        }
        return (0 == res) ? "" : ResourceHelper.getString(res);
    }

    /**
     * Class providing resource labels for data model items.
     */
    public static class ResourceMaps {
        /**
         * Static maps built with double-brace initialisation (an anonymous HashMap subclass) and
         * shared by all instances. Some categories reuse labels from other screens; for example,
         * ANTISPAM shows the call filter string and OTHER shows the license string.
         */
        public static HashMap<ProtectionCategory, Integer> categoryLabels = new HashMap<ProtectionCategory, Integer>() {
            {
                put(ProtectionCategory.ANTITHEFT, R.string.tile_antitheft);
                put(ProtectionCategory.ANTIPHISHING, R.string.tile_antiphishing);
                put(ProtectionCategory.ANTIVIRUS, R.string.tile_antivirus);
                put(ProtectionCategory.ANTISPAM, R.string.call_filter);
                put(ProtectionCategory.CONNECTED_HOME, R.string.connected_home_feature);
                put(ProtectionCategory.SECURITY_AUDIT, R.string.tile_security_audit);
                put(ProtectionCategory.BANKING_PROTECTION, R.string.banking_protection_label);
                put(ProtectionCategory.OTHER, R.string.common_license);
            }
        };

        /**
         * Looked up in getTagLabel with IdMatcher.getId(); an id without an entry here produces an
         * empty tag label.
         */
        public static HashMap<LogSeverity, Integer> severityLabels = new HashMap<LogSeverity, Integer>() {
            {
                put(LogSeverity.ERROR, R.string.activity_log_status_security_risk);
                put(LogSeverity.WARNING, R.string.activity_log_status_warning);
                put(LogSeverity.INFORMATION, R.string.activity_log_status_info);
                put(LogSeverity.OK, R.string.activity_log_status_protected);
            }
        };

        public static HashMap getCategoryLabels() {
            return categoryLabels;
        }

        public static HashMap getSeverityLabels() {
            return severityLabels;
        }
    }

    /**
     * Interface for listener that is notified about filter or sort order changes.
     */
    public interface FilterChangeListener {
        /**
         * Called when filters change.
         *
         * @param primary   primary filters
         * @param secondary secondary filters
         * @param sortOrder sort order
         */
        void onFilterChanged(FilterSelection primary, FilterSelection secondary, SortOrder2 sortOrder);
    }
}
