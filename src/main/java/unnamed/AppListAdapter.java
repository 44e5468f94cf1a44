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
     * Shows the app's name, or its package name when it has none, and loads its icon.
     */
    @Override
    public void bindItem(ItemViewHolder<AppPackage> holder, AppPackage app) {
        super.bindItem(holder, app);
        String name = app.getName();
        ((TextView) holder.itemView.findViewById(R.id.title))
                .setText(StringUtils2.isBlank(name) ? app.getPackageName() : name);
        new ImageLoadRequest(app.getPackageName(), (ImageView) holder.itemView.findViewById(R.id.icon), iconCache)
                .start();
    }
}
