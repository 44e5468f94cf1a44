package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems.securityaudit.newgui.view.SecurityAuditTileView;
import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the Security Audit view. Displays the current tiles and reports clicks on them.
 */
public class SecurityAuditTileAdapter extends RecyclerView.Adapter<SecurityAuditTileAdapter.TileViewHolder> {
  /**
   * Tiles currently shown by the adapter.
   */
  public List<DeviceStatus> items = new ArrayList<>();

  /**
   * Event for click on a tile.
   */
  public MutableLiveValue<DeviceStatus> clickEvents = new MutableLiveValue<>();

  /**
   * @return Returns stream of events with clicked tiles.
   */
  public LiveData<DeviceStatus> getClickStream() {
    return clickEvents;
  }

  public final DeviceStatus getItem(int position) {
    // Out-of-range positions, including -1, give null instead of throwing.
    return position >= 0 && position < items.size() ? items.get(position) : null;
  }

  @IdRes
  public final int getStatusIconRes(ThreatSeverity status) {
    // A missing severity is treated as NONE.
    if (status == null) {
      status = ThreatSeverity.NONE;
    }

    switch (status) {
      case ATTENTION_REQUIRED:
        return R.drawable.feature_warning;
      case SECURITY_RISK:
        return R.drawable.feature_threat;
      case INFORMATION:
        return R.drawable.feature_info;
      case NONE:
      default:
        // NONE and any unlisted severity show a transparent color instead of an icon.
        return R.color.transparent;
    }
  }

  @Override
  public void onBindViewHolder(TileViewHolder viewHolder, int position) {
    DeviceStatus item = getItem(position);
    // Tags the root view with the tile id under gui_content.
    viewHolder.itemView.setTag(R.id.gui_content, item.getId());
    viewHolder.tileView.getTileTitle().setText(item.getTitle());
    viewHolder.tileView.getTileIcon().setImageResource(item.getIconRes());
    viewHolder.tileView.getStatusIcon().setImageResource(getStatusIconRes(item.getStatus()));
    // Labels are hidden with INVISIBLE, not GONE, so they still take layout space.
    viewHolder.tileView.getTopLabel().setVisibility(View.INVISIBLE);
    viewHolder.tileView.getBottomLabel().setVisibility(View.INVISIBLE);
    viewHolder.tileView.getStatusIcon().setVisibility(View.VISIBLE);

    // Disabled tiles are dimmed to 40% opacity. Both branches set alpha because holders are reused
    // for other tiles.
    if (item.isEnabled()) {
      viewHolder.tileView.getTileIcon().setAlpha(1);
      viewHolder.tileView.getTileTitle().setAlpha(1);
    } else {
      viewHolder.tileView.getTileIcon().setAlpha(0.4f);
      viewHolder.tileView.getTileTitle().setAlpha(0.4f);
    }
  }

  @Override
  public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new TileViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.security_audit_tile_item, parent, false));
  }

  /**
   * Replaces the shown tiles with the given ones.
   *
   * @param items List of new tiles used to show on the list.
   */
  public void replaceItems(List<DeviceStatus> items) {
    // Copies the given tiles, so later changes to the caller's list do not affect the adapter.
    this.items.clear();
    this.items.addAll(items);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Item holder for a tile. Holds only a SecurityAuditTileView object.
   */
  public class TileViewHolder extends RecyclerView.ViewHolder {
    public SecurityAuditTileView tileView;

    /**
     * @param parentView Parent view which is used to find elements on the view.
     */
    public TileViewHolder(View parentView) {
      super(parentView);
      tileView = (SecurityAuditTileView) parentView.findViewById(R.id.security_audit_tile);
      // One click listener per holder. The position is looked up at click time, so it follows item
      // moves.
      parentView.setOnClickListener(this::openTileAction);
    }

    /**
     * Posts the clicked tile to the click stream.
     *
     * @param root Current pressed element, unused.
     */
    @SuppressWarnings("UnusedParameters")
    private void openTileAction(View root) {
      // While the holder is not bound to a position, getAdapterPosition returns -1 and null is
      // posted.
      clickEvents.postValue(getItem(getAdapterPosition()));
    }
  }
}
