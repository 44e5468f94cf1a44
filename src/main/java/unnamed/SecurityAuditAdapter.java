/*
 * RecyclerView adapter that shows audited apps as tiles. submitList sorts by app name before the
 * diffing base class sees the list. Each holder starts an icon load on bind and cancels it on
 * recycle. A tap posts the tapped item to itemsLiveData, which observeItems exposes, and redraws
 * that row. highlightIndex, set by submitWithHighlight, chooses which permission-resolved flag
 * gives a tile the info background.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems.securityaudit.newgui.view.SecurityAuditTileView;
import com.quanorix.ems2.tele2.R;

import java.util.Collections;
import java.util.List;

public class SecurityAuditAdapter extends DiffListAdapter<ApplicationAudit, SecurityAuditAdapter.TileViewHolder> {
    /**
     * postValue lets the tap be published from any thread; observers receive it on the main
     * thread.
     */
    public final MutableLiveValue<ApplicationAudit> itemsLiveData = new MutableLiveValue<>();
    /**
     * Handed to every ImageLoadRequest the holders start.
     */
    public final BitmapLruCache actionHandler;
    /**
     * One value shared by all rows; bind passes it to hasPermissionResolvedFlag.
     */
    public int highlightIndex;

    public SecurityAuditAdapter(BitmapLruCache actionHandler) {
        super(new DiffUtil.ItemCallback<ApplicationAudit>() {
            @Override
            public boolean areItemsTheSame(@NonNull ApplicationAudit oldItem, @NonNull ApplicationAudit newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull ApplicationAudit oldItem, @NonNull ApplicationAudit newItem) {
                return oldItem.getPackageName().equals(newItem.getPackageName());
            }
        });
        this.actionHandler = actionHandler;
    }

    @Override
    public void submitList(@Nullable List<ApplicationAudit> list) {
        if (list != null) {
            // Sorts the caller's list in place, case-insensitively by app name; a null list skips
            // sorting and goes straight to the base class.
            Collections.sort(list, (o1, o2) -> o1.getAppName().compareToIgnoreCase(o2.getAppName()));
        }

        super.submitList(list);
    }

    public LiveData<ApplicationAudit> observeItems() {
        return this.itemsLiveData;
    }

    @Override
    public void onBindViewHolder(@NonNull TileViewHolder holder, int position) {
        TileViewHolder.bindItem(holder, getItem(position));
    }

    @Override
    @NonNull
    public TileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.security_audit_tile_item, parent, false);
        return new TileViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull TileViewHolder holder) {
        TileViewHolder.recycleItem(holder);
    }

    public void submitWithHighlight(List<ApplicationAudit> list, int flags) {
        // Set before submitting, so any row bound from the new list tests the new flag.
        this.highlightIndex = flags;
        this.submitList(list);
    }

    /**
     * Inner, non-static class, so it can reach the adapter's handler, flag and items. The title is
     * limited to one line, and the whole row is the click target.
     */
    public class TileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageLoadRequest tileBinder;
        public SecurityAuditTileView tileView;

        public TileViewHolder(View view) {
            super(view);
            this.tileView = view.findViewById(R.id.security_audit_tile);
            this.tileView.getTileTitle().setMaxLines(1);
            view.setOnClickListener(this);
        }

        public static void bindItem(TileViewHolder holder, ApplicationAudit app) {
            holder.bind(app);
        }

        public static void recycleItem(TileViewHolder holder) {
            holder.unbind();
        }

        /**
         * Sets the title, starts a new icon load keyed by package name, and picks the background
         * from the adapter's current flag. Only unbind cancels the request started here.
         */
        public final void bind(ApplicationAudit app) {
            this.tileView.getTileTitle().setText(app.getAppName());
            this.tileBinder = new ImageLoadRequest(app.getPackageName(), this.tileView.getTileIcon(), actionHandler);
            this.tileBinder.start();

            if (app.hasPermissionResolvedFlag(highlightIndex)) {
                this.tileView.getTileBackground().setBackgroundResource(R.drawable.aura_info_background);
            } else {
                this.tileView.getTileBackground().setBackgroundResource(R.drawable.aura_clickable_bg);
            }
        }

        /**
         * Cancels and drops the icon request; because the field is nulled, a second call does
         * nothing.
         */
        public final void unbind() {
            if (this.tileBinder != null) {
                this.tileBinder.cancel();
                this.tileBinder = null;
            }
        }

        @Override
        public void onClick(View view) {
            // -1 is RecyclerView.NO_POSITION, for a row that is being removed or is not bound;
            // such taps are ignored. notifyItemChanged rebinds the tapped row.
            if (this.getBindingAdapterPosition() != -1) {
                itemsLiveData.postValue(getItem(this.getBindingAdapterPosition()));
                SecurityAuditAdapter.this.notifyItemChanged(this.getBindingAdapterPosition());
            }
        }
    }
}
