package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app lock's app grid (AppLockFragment): group headers across the whole row and one cell per
 * app with its icon, name and lock mark. The filter keeps the apps whose name contains the typed
 * text, with the headers of their groups.
 */
public class AppLockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public static final int SPAN_COUNT = 4;

    public List<Groupable> allItems = new ArrayList<>();
    public List<Groupable> items = new ArrayList<>();
    public CharSequence query = "";
    public BitmapLruCache iconLoader;
    public Listener listener;

    public void setIconLoader(BitmapLruCache iconLoader) {
        this.iconLoader = iconLoader;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the rows; the text typed in the filter still applies.
     */
    public void setItems(List<Groupable> rows) {
        allItems = new ArrayList<>(rows);
        items = filterRows(allItems, query);
        notifyDataSetChanged();
    }

    public void updateItem(int position, Groupable item) {
        Groupable old = items.get(position);
        items.set(position, item);
        int index = allItems.indexOf(old);
        if (index >= 0) {
            allItems.set(index, item);
        }
        notifyItemChanged(position);
    }

    public int getSpanCount() {
        return SPAN_COUNT;
    }

    /**
     * A header takes the whole row, an app one cell.
     */
    public int getSpanSize(int position) {
        return getItemViewType(position) == Groupable.TYPE_FIRST ? SPAN_COUNT : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getOrdinal();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == Groupable.TYPE_FIRST) {
            return new HeaderHolder(inflater.inflate(R.layout.app_lock_list_header, parent, false));
        }
        return new AppHolder(inflater.inflate(R.layout.app_lock_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Groupable item = items.get(position);
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).title.setText(item.getName());
        } else {
            ((AppHolder) holder).bind((NamedGroupItem) item);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<Groupable> rows = filterRows(allItems, constraint);
                results.values = rows;
                results.count = rows.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                query = constraint != null ? constraint : "";
                items = (List<Groupable>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * The apps whose name contains the text (ignoring case), each group with its header.
     */
    public static List<Groupable> filterRows(List<Groupable> rows, CharSequence constraint) {
        String text = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
        List<Groupable> result = new ArrayList<>();
        Groupable header = null;
        for (Groupable row : rows) {
            if (row.getOrdinal() == Groupable.TYPE_FIRST) {
                header = row;
            } else if (row.getName().toLowerCase(Locale.getDefault()).contains(text)) {
                if (header != null) {
                    result.add(header);
                    header = null;
                }
                result.add(row);
            }
        }
        return result;
    }

    public interface Listener {
        void onItemClick(int position, Groupable item);

        void onItemLongClick(int position, Groupable item);
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public HeaderHolder(View view) {
            super(view);
            title = view.findViewById(R.id.app_lock_list_header_title);
        }
    }

    public class AppHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final ImageView lock;

        public AppHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.app_lock_list_item_icon);
            title = view.findViewById(R.id.app_lock_list_item_title);
            lock = view.findViewById(R.id.app_lock_list_item_lock);
            view.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(position, items.get(position));
                }
            });
            view.setOnLongClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemLongClick(position, items.get(position));
                    return true;
                }
                return false;
            });
        }

        public void bind(NamedGroupItem item) {
            title.setText(item.getTitle());
            lock.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
            icon.setImageDrawable(null);
            icon.setTag(item.getRawName());
            if (iconLoader != null) {
                // The view may be bound to another app before the icon arrives: the tag tells.
                ObserverCallback<BitmapDrawable> loaded = new ObserverCallback<>();
                loaded.setValueCallback(drawable -> {
                    if (item.getRawName().equals(icon.getTag())) {
                        icon.setImageDrawable(drawable);
                    }
                });
                iconLoader.get(item.getRawName()).addObserver(loaded);
            }
        }
    }
}
