/*
 * Holds one report card: a title, a description with a leading icon, and a nested grid of the
 * card's spans. The grid adapter is created once per holder. Each time the holder is reused, bind
 * refreshes the texts, the icon and the grid items from the given card.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems2.tele2.R;

import java.util.LinkedList;

public class ReportCardViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView descriptionView;
    public StatisticAdapter adapter;

    public ReportCardViewHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.title);
        descriptionView = (TextView) view.findViewById(R.id.description);
        adapter = new StatisticAdapter();

        RecyclerView content = (RecyclerView) view.findViewById(R.id.card_content);
        // Columns are about 120 dp wide, and their count is computed once from the screen width
        // when the holder is created.
        content.setLayoutManager(new GridLayoutManager(view.getContext(), calculateColumnCount(view.getContext(), 120)));
        content.setAdapter(adapter);
    }

    // Number of columns of the given width in dp that fit into the screen width.
    public static int calculateColumnCount(Context context, int maxColumnWidth) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final int screenWidth = metrics.widthPixels;
        final float screenDensity = metrics.density;
        final float screenWidthDp = screenWidth / screenDensity;
        // Pixels are converted to dp and the quotient is truncated: 1080 px at density 3.0 is 360
        // dp, which gives 3 columns of 120 dp.
        return (int) (screenWidthDp / maxColumnWidth);
    }

    public void bind(WidgetBounds reportCard) {
        titleView.setText(reportCard.getRight());
        descriptionView.setText(reportCard.getBottom());
        descriptionView.setCompoundDrawablesWithIntrinsicBounds(reportCard.getLeft(), 0, 0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The relative variant puts the icon on the start side, so on API 17 and later it
            // follows right-to-left layouts.
            descriptionView.setCompoundDrawablesRelativeWithIntrinsicBounds(reportCard.getLeft(), 0, 0, 0);
        }
        bindItems(reportCard);
    }

    public void bindItems(WidgetBounds reportCard) {
        final LinkedList<WidgetBounds.Span> adapterItems = (LinkedList<WidgetBounds.Span>) reportCard.getItems();
        adapter.setItems(adapterItems);
    }
}
