/*
 * Holds the two text views of a statistic row, looked up once, and fills them from a span.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems2.tele2.R;

public class StatisticViewHolder extends RecyclerView.ViewHolder {
    public TextView countView;
    public TextView descriptionView;

    public StatisticViewHolder(View itemView) {
        super(itemView);
        this.countView = (TextView) itemView.findViewById(R.id.statistic_count);
        this.descriptionView = (TextView) itemView.findViewById(R.id.statistic_description);
    }

    /**
     * The span's end is shown as a number in the count view, and its start goes to the description
     * view.
     */
    public void bind(WidgetBounds.Span span) {
        this.countView.setText(String.valueOf(span.getEnd()));
        this.descriptionView.setText(span.getStart());
    }
}
