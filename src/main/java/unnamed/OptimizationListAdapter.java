package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems2.tele2.R;

/**
 * Rows of the anti-theft optimization page: each check of OptimizationItemRegistry with its icon,
 * its title and the text of its current state. A click hands the row's item to the listener.
 */
public class OptimizationListAdapter extends BaseListAdapter<SecurityStatusItem, OptimizationListAdapter.ItemViewHolder> {
    public OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.antitheft_optimization_item, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            // Clicks are dropped while no listener is set or the row is being removed.
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(v, position, getItem(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        SecurityStatusItem item = getItem(position);
        // The entry keeps its icon under getItemCount and its title under getMode (see
        // SecurityStatusItem's constructor), as OptimizationDetailFragment reads them.
        holder.icon.setImageResource(item.getItemCount());
        holder.title.setText(item.getMode());
        String state = item.getLabel();
        holder.status.setText(state);
        holder.status.setVisibility(state == null ? View.GONE : View.VISIBLE);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView status;

        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.optimization_item_icon);
            title = itemView.findViewById(R.id.optimization_item_title);
            status = itemView.findViewById(R.id.optimization_item_status);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, SecurityStatusItem item);
    }
}
