package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * The opened list of a {@link BaseListItem}: one row per item, each with a separator below it,
 * filled by the selector; tapping a row closes the list and chooses the item.
 *
 * @param <T> type of the items
 */
public class TextItemList<T> {

    /**
     * Views of one row.
     */
    public static class ItemHolder {
        public final View row;
        public final TextView textView;

        public ItemHolder(View row, TextView textView) {
            this.row = row;
            this.textView = textView;
        }
    }

    public final BaseListItem<T> owner;
    public AlertDialog dialog;

    public TextItemList(BaseListItem<T> owner) {
        this.owner = owner;
    }

    public void show(Context context) {
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        List<T> items = owner.getItems();
        for (int i = 0; i < items.size(); i++) {
            rows.addView(createRow(context, i, items.get(i)));
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(rows);

        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(scrollView);
        if (owner.hintRes != 0) {
            builder.setTitle(owner.hintRes);
        }
        dialog = builder.show();
    }

    public final View createRow(Context context, int position, T item) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(context);
        textView.setPadding(padding, padding, padding, padding);
        row.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View separator = new View(context);
        separator.setBackgroundColor(0x1F000000);
        row.addView(separator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        owner.bindItem(item, separator, new ItemHolder(row, textView));
        row.setOnClickListener(view -> onRowClicked(position, item));
        return row;
    }

    private void onRowClicked(int position, T item) {
        dialog.dismiss();
        owner.onItemChosen(position, item);
    }
}
