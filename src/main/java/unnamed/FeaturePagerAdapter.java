package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter of the feature pages on the trial and upgrade screens. Each page names its layout;
 * the binder fills the inflated view. Items and binder can be swapped; set the adapter on the pager
 * again to rebuild the pages.
 */
public class FeaturePagerAdapter<T extends FeaturePagerAdapter.Page> extends PagerAdapter {
    public List<T> items = new ArrayList<>();
    public PageBinder<T> binder;

    public void setItems(List<T> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void setBinder(PageBinder<T> binder) {
        this.binder = binder;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        T page = items.get(position);
        View view = LayoutInflater.from(container.getContext()).inflate(page.getLayoutRes(), container, false);
        if (binder != null) {
            binder.bindPage(page, view, position);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Pages are rebuilt on every data change, since the items may have been replaced.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * Fills the inflated view of one page.
     */
    public interface PageBinder<T> {
        void bindPage(T page, View view, int position);
    }

    /**
     * One page: the layout it is inflated from and the id its factory binds it by.
     */
    public static class Page {
        @LayoutRes
        public final int layoutRes;
        public final int pageId;

        public Page(@LayoutRes int layoutRes, int pageId) {
            this.layoutRes = layoutRes;
            this.pageId = pageId;
        }

        public int getLayoutRes() {
            return layoutRes;
        }

        public int getPageId() {
            return pageId;
        }
    }
}
