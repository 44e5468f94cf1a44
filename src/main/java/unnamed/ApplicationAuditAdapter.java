package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems.securityaudit.newgui.view.SecurityAuditTileView;
import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the application audit tiles: one tile per permission category (a RetryCounter of
 * ApplicationAuditController, whose limit is the category's permission flag and whose failures
 * count the apps holding it). A click posts the category's flag.
 */
public class ApplicationAuditAdapter extends RecyclerView.Adapter<ApplicationAuditAdapter.ItemHolder> {
  /**
   * Categories currently shown by the adapter.
   */
  public List<RetryCounter> items = new ArrayList<>();

  /**
   * Event for a click on a tile: the permission flag of its category.
   */
  public MutableLiveValue<Integer> clickEvents = new MutableLiveValue<>();

  public LiveData<Integer> getClickStream() {
    return clickEvents;
  }

  /**
   * Replaces the shown categories with the given ones (a copy is kept).
   */
  public void setItems(List<RetryCounter> items) {
    this.items.clear();
    this.items.addAll(items);
  }

  public final RetryCounter getItem(int position) {
    return position >= 0 && position < items.size() ? items.get(position) : null;
  }

  /**
   * @return the title of the permission category of the flag, 0 for a flag with none
   */
  public static int getTitleRes(int flag) {
    switch (flag) {
      case 1:
        return R.string.application_audit_category_costs_money;
      case 2:
        return R.string.application_audit_category_location;
      case 4:
        return R.string.application_audit_category_identity;
      case 8:
        return R.string.application_audit_category_messages;
      case 16:
        return R.string.application_audit_category_contacts;
      case 32:
        return R.string.application_audit_category_personal_info;
      case 256:
        return R.string.application_audit_category_device_admins;
      case 512:
        return R.string.application_audit_category_audio_video;
      case 1024:
        return R.string.application_audit_category_accessibility;
      case 2048:
        return R.string.application_audit_category_overlay;
      default:
        return 0;
    }
  }

  @Override
  public void onBindViewHolder(ItemHolder holder, int position) {
    RetryCounter item = getItem(position);
    int titleRes = getTitleRes(item.getLimit());
    holder.tileView.getTileTitle().setText(titleRes != 0 ? ResourceHelper.getString2(titleRes) : "");
    holder.tileView.getTileIcon().setImageResource(R.drawable.featureicon_securityaudit);
    // The number of apps that hold a permission of the category.
    holder.tileView.getTopLabel().setVisibility(View.INVISIBLE);
    holder.tileView.getBottomLabel().setText(String.valueOf(item.getFailures()));
    holder.tileView.getBottomLabel().setVisibility(View.VISIBLE);
    holder.tileView.getStatusIcon().setVisibility(View.INVISIBLE);
    // A category no app holds is dimmed.
    float alpha = item.getFailures() > 0 ? 1f : 0.4f;
    holder.tileView.getTileIcon().setAlpha(alpha);
    holder.tileView.getTileTitle().setAlpha(alpha);
  }

  @Override
  public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ItemHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.security_audit_tile_item, parent, false));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Holder of one category tile.
   */
  public class ItemHolder extends RecyclerView.ViewHolder {
    public SecurityAuditTileView tileView;

    public ItemHolder(View parentView) {
      super(parentView);
      tileView = (SecurityAuditTileView) parentView.findViewById(R.id.security_audit_tile);
      parentView.setOnClickListener(new ViewClickListener(this));
    }

    /**
     * Posts the flag of the clicked category; nothing while the holder is not bound.
     */
    public void onItemClick(View view) {
      RetryCounter item = getItem(getAdapterPosition());
      if (item != null) {
        clickEvents.postValue(item.getLimit());
      }
    }
  }
}
