/*
 * Lists threat records using the scan_in_progress_threat_item layout. Each row is bound by
 * ThreatViewBinder with one file icon that all rows share.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.quanorix.ems2.tele2.R;

import java.util.List;

public class ThreatListAdapter2 extends BaseListAdapter2<RecordItem> {
  public Drawable icon = ResourceHelper.getDrawable2(R.drawable.menu_icon_file);

  @Override
  public void onItemsChanged(List<RecordItem> oldItems, List<RecordItem> newItems) {
    RecordItemDiffCallback listUpdateCallbackImpl = new RecordItemDiffCallback(oldItems, newItems);
    // DiffUtil compares the old and new lists through RecordItemDiffCallback and sends only the
    // changed ranges to this adapter instead of a full refresh.
    DiffUtil.calculateDiff(listUpdateCallbackImpl).dispatchUpdatesTo(this);
  }

  @Override
  public void bindItem(BaseListAdapter2.ItemViewHolder holder, RecordItem item) {
    super.bindItem(holder, item);
    // The base binding runs first; the binder then fills the row's root view, which must be a
    // ViewGroup.
    new ThreatViewBinder(item, icon, false).bindView((ViewGroup) holder.itemView);
  }

  @Override
  public int getLayoutId() {
    return R.layout.scan_in_progress_threat_item;
  }
}
