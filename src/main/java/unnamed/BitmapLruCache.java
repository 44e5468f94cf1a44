/*
 * Builds one-size app icons for a LoadingCache keyed by app id string. The outer class only hands
 * a BitmapCacheCreator to the base class. The creator's produceValue fetches the icon from its
 * AppIconLoader and redraws it through drawToBitmapDrawable into a new ARGB_8888 bitmap of the
 * stored width and height.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapLruCache extends LoadingCache<String, BitmapDrawable> {

    public BitmapLruCache(int iconWidth, int iconHeight, Resources resources) {
        super(new BitmapCacheCreator(iconWidth, iconHeight, resources));
    }

    public static class BitmapCacheCreator extends Loader<String, BitmapDrawable> {

        public AppIconLoader drawableSource = new AppIconLoader();
        public int width;
        public int height;
        public Resources resources;

        public BitmapCacheCreator(int width, int height, Resources resources) {
            super(new OperationTask(BitmapCacheCreator.class));
            this.width = width;
            this.height = height;
            this.resources = resources;
        }

        public final BitmapDrawable drawToBitmapDrawable(Drawable drawable, Resources resources, int width, int height) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The bounds cover the whole canvas, so the icon is stretched to exactly width by
            // height whatever its own size. For example, a 192x192 icon drawn into a 48x48 bitmap
            // is scaled down to 48x48.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return new BitmapDrawable(resources, bitmap);
        }

        @Override
        public BitmapDrawable produceValue(String appId) {
            Drawable appIcon = drawableSource.getAppIcon(appId, false);
            // An app with no icon yields null rather than a drawable.
            return appIcon != null ? drawToBitmapDrawable(appIcon, resources, width, height) : (BitmapDrawable) appIcon;
        }
    }
}
