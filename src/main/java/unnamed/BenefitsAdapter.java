/*
 * Feeds a RecyclerView with WidgetBounds items, inflating benefits_feature_item for each row and
 * binding it through ReportCardViewHolder. setItems swaps in a new list and redraws every row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems2.tele2.R;

import java.util.LinkedList;
import java.util.List;

public class BenefitsAdapter extends RecyclerView.Adapter<ReportCardViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until setItems runs; setItems keeps the caller's list
     * itself.
     */
    public List<WidgetBounds> items = new LinkedList<>();

    @Override
    public void onBindViewHolder(ReportCardViewHolder holder, int position) {
        holder.bind(items.get(position));

        // After binding, the whole row view is refreshed for the current locale.
        LocaleUtils.refreshView(holder.itemView);
    }

    @NonNull
    @Override
    public ReportCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.benefits_feature_item, parent, false);

        return new ReportCardViewHolder(view);
    }

    public void setItems(List<WidgetBounds> list) {
        items = list;
        // A full refresh, since the entire list is replaced rather than single rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
