/*
 * Loads one cached bitmap into an ImageView that it holds only weakly. start tags the view with
 * the key, shows a transparent placeholder and observes the cache's loadable. onImageLoaded sets
 * the image only if the view still exists and still carries the same key, so a reused view that
 * now shows another key is left alone. cancel evicts the key only while loading.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.quanorix.ems2.tele2.R;

import java.lang.ref.WeakReference;

public class ImageLoadRequest
{
    public BitmapLruCache imageLoader;
    public String imageKey;
    public WeakReference<ImageView> targetView;
    public boolean loading;
    public ColorDrawable placeholder;

    public ImageLoadRequest(String imageKey, ImageView targetView, BitmapLruCache imageLoader)
    {
        this.imageKey = imageKey;
        this.targetView = new WeakReference<>(targetView);
        this.imageLoader = imageLoader;
        // Colour 0 makes a fully transparent placeholder.
        this.placeholder = new ColorDrawable(0);
    }

    public final void onImageLoaded(BitmapDrawable drawable)
    {
        ImageView view = targetView.get();

        if (view != null && imageKey.equals(view.getTag(R.id.content_detail)))
        {
            view.setImageDrawable(drawable);
        }

        loading = false;
    }

    public void cancel()
    {
        if (loading)
        {
            imageLoader.evict(imageKey);

            loading = false;
        }
    }

    public void start()
    {
        ImageView view = targetView.get();

        if (view != null)
        {
            view.setTag(R.id.content_detail, imageKey);
            view.setImageDrawable(placeholder);

            SettingsValue<BitmapDrawable> loadable = imageLoader.get(imageKey);

            loading = true;

            ObserverCallback<BitmapDrawable> callback = new ObserverCallback<>();
            callback.setValueCallback((ResultCallback6<BitmapDrawable>) this::onImageLoaded);
            loadable.observe(callback);
        }
    }
}
