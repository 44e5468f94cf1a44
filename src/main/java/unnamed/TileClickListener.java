/*
 * Click listener for one dashboard tile: onClick hands the event to ClickGuardKt, and the
 * debounced callback passes both the tile and the clicked view to the owning
 * DashboardTilesComponent.
 */
package unnamed;

import android.view.View;

import com.quanorix.ems.guipages.pagecomponents.DashboardTilesComponent;
import com.quanorix.ems.guipages.view.TileView;

public final class TileClickListener implements DebouncedClickListener {
    public final DashboardTilesComponent component;
    public final TileView tileView;

    public TileClickListener(final DashboardTilesComponent component, final TileView tileView) {
        this.component = component;
        this.tileView = tileView;
    }

    @Override
    public final void onDebouncedClick(final View view) {
        // The tile given at construction is passed along; it is not derived from the clicked view.
        component.onTileClicked(this.tileView, view);
    }

    @Override
    public void onClick(View view) {
        // The click passes through ClickGuardKt, which calls onDebouncedClick.
        ClickGuardKt.onClick(this, view);
    }
}
