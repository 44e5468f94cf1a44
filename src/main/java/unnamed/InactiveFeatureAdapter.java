/*
 * RecyclerView adapter that lists features as rows with an icon, a name and a badge. A row click
 * posts the feature at the row's current position to selection, which getSelectedItem exposes as
 * read-only LiveData. setItems replaces the whole list and rebinds every row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems2.tele2.R;

import java.util.LinkedList;
import java.util.List;

public class InactiveFeatureAdapter extends RecyclerView.Adapter<InactiveFeatureAdapter.FeatureViewHolder> {
    /**
     * Starts empty, so the list shows no rows before setItems.
     */
    public List<WidgetBounds> items = new LinkedList<>();
    public MutableLiveValue<WidgetBounds> selection = new MutableLiveValue<>();

    public class FeatureViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public ImageView premiumBadge;

        public FeatureViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.feature_icon);
            nameView = (TextView) view.findViewById(R.id.feature_name);
            premiumBadge = (ImageView) view.findViewById(R.id.premium_badge);
            view.setOnClickListener(new FeatureClickListener(this));
        }

        public final boolean shouldShowBadge(WidgetBounds feature) {
            // The badge appears for selected features only while the licence is not premium (paid
            // or trial; ActiveUser.isPremium holds only for a premium trial).
            return feature.isSelected() && !ActiveUser.getLicenseState().isPremiumLicense();
        }

        private void onItemClicked(View view) {
            // The position is read when the click happens, so it follows rows that moved after
            // binding.
            selection.postValue(items.get(getBindingAdapterPosition()));
        }

        public void bind(WidgetBounds feature) {
            // getTop supplies the icon resource id and getLeft the name.
            iconView.setImageResource(feature.getTop());
            nameView.setText(feature.getLeft());
            // Set on every bind, because recycled holders may still carry the previous row's badge
            // state.
            ViewBindings.setVisibleOrGone(premiumBadge, shouldShowBadge(feature));
        }

        public void onClick(View view) {
            onItemClicked(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FeatureViewHolder featureViewHolder, int i) {
        WidgetBounds item = items.get(i);
        featureViewHolder.bind(item);
    }

    @Override
    @NonNull
    public FeatureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return new FeatureViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.inactive_feature, parent, false));
    }

    public void setItems(List<WidgetBounds> features) {
        // The caller's list is kept, not copied; later changes to it reach the rows only after
        // another notify.
        items = features;
        // Rebinds every row, because the adapter has no diff of old and new items.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public LiveData<WidgetBounds> getSelectedItem() {
        return selection;
    }
}
