package unnamed;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems2.tele2.R;

import java.util.List;

/**
 * The activity log as a time line, from PairBuilder's pairs: type 1 is a day header (its date
 * text), the others are items of that day: 3 the first, 2 one in between, 4 the last and 5 the
 * only one. The line above the icon joins an item to the one before it in the day, the line below
 * to the one after it.
 */
public class ActivityLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_MIDDLE = 2;
    public static final int TYPE_FIRST = 3;
    public static final int TYPE_LAST = 4;
    public static final int TYPE_SINGLE = 5;

    /** Told which item of the log was tapped. */
    public interface OnItemClickListener {
        void onItemClick(ActivityLogItem item);
    }

    private final List<Pair<Integer, Object>> items;
    private OnItemClickListener onItemClickListener;

    public ActivityLogAdapter(@NonNull List<Pair<Integer, Object>> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).first;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.activity_log_header_item, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.activity_log_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Pair<Integer, Object> pair = this.items.get(position);
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).date.setText(String.valueOf(pair.second));
        } else {
            ((ItemHolder) holder).bind((ActivityLogItem) pair.second, pair.first);
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView date;

        public HeaderHolder(@NonNull View view) {
            super(view);
            this.date = view.findViewById(R.id.activity_log_date);
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public final View lineTop;
        public final View lineBottom;
        public final ImageView icon;
        public final TextView title;
        public final TextView subtitle;
        public final TextView detail;

        public ItemHolder(@NonNull View view) {
            super(view);
            this.lineTop = view.findViewById(R.id.activity_log_line_top);
            this.lineBottom = view.findViewById(R.id.activity_log_line_bottom);
            this.icon = view.findViewById(R.id.activity_log_icon);
            this.title = view.findViewById(R.id.activity_log_title);
            this.subtitle = view.findViewById(R.id.activity_log_subtitle);
            this.detail = view.findViewById(R.id.activity_log_detail);
        }

        public void bind(ActivityLogItem item, int type) {
            this.lineTop.setVisibility(type == TYPE_MIDDLE || type == TYPE_LAST ? View.VISIBLE : View.INVISIBLE);
            this.lineBottom.setVisibility(type == TYPE_MIDDLE || type == TYPE_FIRST ? View.VISIBLE : View.INVISIBLE);
            this.icon.setImageResource(item.getIcon());
            setText(this.title, item.getTitle(itemView.getContext()));
            setText(this.subtitle, item.getSubtitle(itemView.getContext()));
            setText(this.detail, item.getDetail(itemView.getContext()));
            itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
            });
        }

        private void setText(TextView view, CharSequence text) {
            view.setText(text);
            view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
