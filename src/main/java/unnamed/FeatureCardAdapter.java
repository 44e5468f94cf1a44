package unnamed;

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
 * Lists premium feature cards (icon, title and description) on the upgrade pages.
 */
public class FeatureCardAdapter extends RecyclerView.Adapter<FeatureCardAdapter.CardHolder> {
    public final List<FeatureCard> cards;

    public FeatureCardAdapter(List<FeatureCard> cards) {
        this.cards = cards;
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.premium_feature_card, parent, false);
        return new CardHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        FeatureCard card = cards.get(position);
        holder.icon.setImageResource(card.iconRes);
        holder.title.setText(card.title);
        holder.description.setText(card.description);
        LocaleUtils.refreshView(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public static class CardHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView description;

        public CardHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.description);
        }
    }
}
