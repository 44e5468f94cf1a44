package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.quanorix.ems.guipages.view.SimpleMenuItemView;

/**
 * List adapter for the trusted contact rows: the name, and the phone numbers below it.
 */
public class ItemListAdapter2 extends DiffListAdapter<ConfigEntry2, MenuItemViewHolder> {
    public static final DiffUtil.ItemCallback<ConfigEntry2> DIFF_CALLBACK = new DiffUtil.ItemCallback<ConfigEntry2>() {
        @Override
        public boolean areItemsTheSame(@NonNull ConfigEntry2 oldItem, @NonNull ConfigEntry2 newItem) {
            return oldItem.getName().equals(newItem.getName());
        }

        @Override
        public boolean areContentsTheSame(@NonNull ConfigEntry2 oldItem, @NonNull ConfigEntry2 newItem) {
            return oldItem.getPhoneNumbers().equals(newItem.getPhoneNumbers())
                    && oldItem.getCommandTypes().equals(newItem.getCommandTypes());
        }
    };
    public OnItemClickListener itemClickListener;

    public ItemListAdapter2() {
        super(DIFF_CALLBACK);
    }

    private void dispatchItemClick(View view, int position) {
        // Clicks are dropped while no listener is set.
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(view, position, this.getItem(position));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MenuItemViewHolder holder, int position) {
        ConfigEntry2 contact = this.getItem(position);
        SimpleMenuItemView view = (SimpleMenuItemView) holder.itemView;
        view.setTitle(contact.getName());
        view.setDescription(String.join(", ", contact.getPhoneNumbers()));
    }

    @Override
    @NonNull
    public MenuItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MenuItemViewHolder.create(parent, this::dispatchItemClick);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConfigEntry2 item);
    }
}
