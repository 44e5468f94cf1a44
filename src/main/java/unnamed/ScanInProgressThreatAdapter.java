/*
 * A list adapter for threats found during a scan. Each row is filled by ThreatViewBinder with a
 * shared file icon, then refreshed by LocaleUtils. List changes are diffed with
 * RecordItemDiffCallback so that only changed rows are updated.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.quanorix.ems2.tele2.R;

import java.util.List;

public class ScanInProgressThreatAdapter extends BaseListAdapter2<RecordItem> {
    public Drawable fileIcon;

    public ScanInProgressThreatAdapter() {
        // The icon is loaded once in the constructor and reused by every bound row.
        fileIcon = ResourceHelper.getDrawable2(R.drawable.menu_icon_file);
    }

    @Override
    public View inflateItemView(ViewGroup parent) {
        View v = super.inflateItemView(parent);

        // Rows get the item background only when a click listener is already set at inflation
        // time.
        if (getClickListener() != null) {
            v.setBackgroundResource(R.drawable.item_background);
        }

        return v;

    }

    @Override
    public void onItemsChanged(List<RecordItem> oldItems, List<RecordItem> newItems) {
        DiffUtil.calculateDiff(new RecordItemDiffCallback(oldItems, newItems)).dispatchUpdatesTo(this);
    }

    @Override
    public void bindItem(ItemViewHolder<RecordItem> holder, RecordItem item) {
        super.bindItem(holder, item);

        new ThreatViewBinder(item, fileIcon, false).bindView((ViewGroup) holder.itemView);

        LocaleUtils.refreshView(holder.itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.scan_in_progress_threat_item;
    }
}
