/*
 * Shows a list of spans, each bound to a holder inflated from statistic_item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems2.tele2.R;

import java.util.LinkedList;
import java.util.List;

public class StatisticAdapter extends RecyclerView.Adapter<StatisticViewHolder> {
    public List<WidgetBounds.Span> items = new LinkedList<>();

    @Override
    public void onBindViewHolder(StatisticViewHolder statisticViewHolder, int i) {
        statisticViewHolder.bind(this.items.get(i));
    }

    @Override
    public StatisticViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passes false for attachToRoot because RecyclerView adds the view to the parent itself.
        return new StatisticViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.statistic_item, viewGroup, false));
    }

    public void setItems(List<WidgetBounds.Span> list) {
        // Keeps the caller's list by reference and refreshes every row; a null list makes
        // getItemCount throw.
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
