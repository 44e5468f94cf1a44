package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.ems2.tele2.R;

/**
 * Installed apps to pick from: icon and name per row. The icons come from the shared cache.
 */
public class AppListAdapter extends BaseListAdapter2<AppPackage> {

    public final BitmapLruCache iconCache;

    public AppListAdapter(BitmapLruCache iconCache) {
        this.iconCache = iconCache;
    }

    @Override
    public int getLayoutId() {
        return R.layout.select_sample_app_item;
    }

    /**
     * Shows the app's label (getPackageName), or its package name (getName) when it has none, and
     * loads its icon by the package name.
     */
    @Override
    public void bindItem(ItemViewHolder<AppPackage> holder, AppPackage app) {
        super.bindItem(holder, app);
        String label = app.getPackageName();
        ((TextView) holder.itemView.findViewById(R.id.title))
                .setText(StringUtils2.isBlank(label) ? app.getName() : label);
        new ImageLoadRequest(app.getName(), (ImageView) holder.itemView.findViewById(R.id.icon), iconCache)
                .start();
    }
}
