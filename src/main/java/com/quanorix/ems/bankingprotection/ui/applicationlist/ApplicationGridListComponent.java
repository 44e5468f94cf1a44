/*
 * Page component showing grouped application entries in a grid RecyclerView. The constructor reads
 * two styled attributes, finds the recycler view in the inflated layout, and wires a
 * ViewHolderAdapter to a grid layout manager whose span sizes come from the adapter. Items, the
 * icon cache, filter text and the click listener are all passed on to that adapter. Clicks reach
 * the listener only for ApplicationItem entries.
 */
package com.quanorix.ems.bankingprotection.ui.applicationlist;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.quanorix.commongui.gui.common.view.EmptyRecyclerView;
import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import java.util.List;

import unnamed.ApplicationItem;
import unnamed.BitmapLruCache;
import unnamed.LocaleUtils;
import unnamed.GroupItem;
import unnamed.ViewHolderAdapter;

public class ApplicationGridListComponent extends PageComponent {
    @DrawableRes
    public int backgroundRes;
    public EmptyRecyclerView recyclerView;

    public boolean invisibleWhenEmpty;
    public ViewHolderAdapter adapter;
    public BitmapLruCache launcherIconsCache;
    public OnApplicationClickListener clickListener;

    public ApplicationGridListComponent(@NonNull Context context) {
        this(context, null);
    }

    public interface OnApplicationClickListener {
        void onApplicationClick(int position, GroupItem item);
    }

    private void onItemClicked(int position, GroupItem item) {
        // Clicks on entries that are not ApplicationItem, or made while no listener is set, are
        // dropped.
        if (clickListener != null && item instanceof ApplicationItem) {
            clickListener.onApplicationClick(position, item);
        }
    }

    public void filterItems(String request) {
        // Android's Filter does its work asynchronously, so the list updates after this call
        // returns.
        adapter.getFilter().filter(request);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, com.quanorix.ems.R.styleable.ApplicationGridListComponent);
        // Indexes 0 and 1 follow the attribute order in the styleable; defaults are no background
        // and INVISIBLE when empty.
        backgroundRes = attributes.getResourceId(0, 0);
        invisibleWhenEmpty = attributes.getBoolean(1, false);

        // A TypedArray must be recycled after reading.
        attributes.recycle();
    }

    public final void setupRecyclerView() {
        adapter = new ViewHolderAdapter();
        // At construction the cache field is still null; setLauncherIconsCache passes the real
        // cache later.
        adapter.setListener(launcherIconsCache);
        adapter.setPlaceholderRes(backgroundRes);
        adapter.setOnItemClickListener(this::onItemClicked);

        // Grid direction follows LocaleUtils.isSupported rather than the view's own layout
        // direction.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), adapter.getSpanCount()) {
            @Override
            public boolean isLayoutRTL() {
                return LocaleUtils.isSupported();
            }
        };

        // Each position takes as many columns as the adapter reports, out of the adapter's span
        // count.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(position);
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void scrollToTop() {
        if (this.recyclerView != null) {
            this.recyclerView.scrollToPosition(0);
        }
    }

    public void setEmptyView(View emptyView) {
        if (this.recyclerView != null) {
            this.recyclerView.setEmptyView(emptyView);
        }
    }

    public void setItem(int position, ApplicationItem item) {
        adapter.updateItem(position, item);
    }

    public void setItems(List<GroupItem> items) {
        adapter.replaceItems(items);
    }

    public void setLauncherIconsCache(BitmapLruCache iconCache) {
        this.launcherIconsCache = iconCache;
        // The adapter already exists here, because the constructor calls setupRecyclerView.
        adapter.setListener(iconCache);
    }

    public void setOnApplicationClickListener(OnApplicationClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ApplicationGridListComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ApplicationGridListComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);

        // The next line dereferences this view, so the layout from getLayout must already be
        // inflated when super returns and must contain rv_container_apps.
        recyclerView = findViewById(R.id.rv_container_apps);
        // GONE also frees the view's layout space when the list is empty; INVISIBLE keeps it.
        recyclerView.setDefaultInvisibleState(invisibleWhenEmpty ? View.GONE : View.INVISIBLE);

        setupRecyclerView();
    }

    @Override
    public int getLayout() {
        return R.layout.component_grid_list_application;
    }
}
