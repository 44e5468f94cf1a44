/*
 * Defines what a view holder exposes for sizing, padding and drawing its background, and lets
 * callers ask whether it is attached and showing.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface DrawableHost {
  View getView();

  void setSize(int width, int height);

  void setPadding(int left, int top, int right, int bottom);

  void setBackground(Drawable drawable);

  boolean isAttached();

  boolean isShowing();

  Drawable getBackground();
}
