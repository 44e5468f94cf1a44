/*
 * Fills a fixed grid of nine tile views from the categories that a view model reports. onInit
 * fetches the view model. onLifecycleAttached then asks DashboardTiles for descriptors and binds
 * each one to the tile view in the same slot. It also subscribes each tile to its status LiveData
 * and routes clicks to the listener set through setOnTileClickListener.
 */
package com.quanorix.ems.guipages.pagecomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.quanorix.ems.guipages.view.TileView;
import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import java.util.List;

import unnamed.CardDescriptor;
import unnamed.CategoryStatusRepository;
import unnamed.LocaleUtils;
import unnamed.DashboardTiles;
import unnamed.FeatureType;
import unnamed.Logger3;
import androidx.lifecycle.LifecycleOwner;
import unnamed.AttentionStatus;

public class DashboardTilesComponent extends PageComponent {

    /**
     * The slot order here decides which descriptor each tile view gets: descriptor i goes to
     * tileIds[i].
     */
    @IdRes
    public static final int[] tileIds = {
        R.id.tile_one,
        R.id.tile_two,
        R.id.tile_three,
        R.id.tile_four,
        R.id.tile_five,
        R.id.tile_six,
        R.id.tile_seven,
        R.id.tile_eight,
        R.id.tile_nine
    };

    /**
     * Nine, which is also the number of descriptors requested from DashboardTiles.
     */
    public static final int tileCount = tileIds.length;

    public TileClickListener tileClickListener;
    public CategoryStatusRepository tilesViewModel;

    public DashboardTilesComponent(@NonNull Context context) {
        super(context);
    }

    public DashboardTilesComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.dashboard_tiles_component;
    }

    @Override
    public void onInit(@NonNull LifecycleOwner lifecycleOwner, @NonNull Context context) {
        tilesViewModel = getViewModel(CategoryStatusRepository.class);
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        bindTiles(lifecycleOwner, tilesViewModel.getCategories());
    }

    public final void bindTiles(LifecycleOwner lifecycleOwner, List<FeatureType> availableCategories) {

        List<CardDescriptor> tiles = DashboardTiles.createTiles(tileCount, availableCategories);

        // Receiving fewer descriptors than slots is logged, but binding continues and the extra
        // tile views stay unbound.
        if (tiles.size() < tileCount) {
            Logger3.error(DashboardTilesComponent.class, "${1274}");
        }

        // Bind tiles and descriptors to view model and corresponding listeners.
        for (int i = 0; i < tileIds.length; i++) {
            final TileView tileView = findViewById(tileIds[i]);

            // With seven descriptors, for example, slots eight and nine get null and are skipped.
            final CardDescriptor tile = i < tiles.size() ? tiles.get(i) : null;

            if (tileView != null && tile != null) {
                bindTile(lifecycleOwner, tileView, tile);
            }
        }

        LocaleUtils.refreshView(this);
    }

    public final void bindTile(LifecycleOwner lifecycleOwner, TileView tileView, CardDescriptor desc) {
        tileView.setDescriptor(desc);
        observeTileStatus(lifecycleOwner, desc, tileView);
        // Clicks reach tileClickListener, which must be set before the first tap.
        tileView.setOnClickListener(v -> onTileClicked(tileView, v));
    }

    public void onTileClicked(TileView view, View originView) {
        handleTileClick(view, originView);
    }

    private void handleTileClick(TileView view, View originView) {
        tileClickListener.onTileClick(view);
    }

    public final void observeTileStatus(LifecycleOwner lifecycleOwner, CardDescriptor tile, TileView tileView) {
        LiveData<AttentionStatus> status = tilesViewModel.getStatusLiveData(tile.getOwner());
        // Without a LiveData the tile gets a null status. Otherwise it shows the current value at
        // once and then follows updates for the owner's lifetime.
        if (status != null) {
            tileView.setTileStatus(status.getValue());
            status.observe(lifecycleOwner, tileView::setTileStatus);
        } else {
            tileView.setTileStatus(null);
        }
    }

    public void setOnTileClickListener(TileClickListener listener) {
        this.tileClickListener = listener;
    }

    public interface TileClickListener {
        void onTileClick(TileView view);
    }
}
