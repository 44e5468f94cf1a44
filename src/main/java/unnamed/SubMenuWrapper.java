/*
 * Adapts a SubMenuInterface to Android's SubMenu. Header and icon setters forward to the wrapped
 * menu but return this wrapper rather than the inner menu, so chained calls stay on the adapter.
 * getItem wraps the inner MenuItem through the base class's wrapMenuItem. clearHeader simply
 * forwards.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class SubMenuWrapper extends MenuWrapperBase implements SubMenu {
  /**
   * Kept with its SubMenuInterface type so the header methods, which the base class's type may not
   * expose, can be called directly.
   */
  public final SubMenuInterface menu;

  public SubMenuWrapper(Context context, SubMenuInterface menu) {
    super(context, menu);
    this.menu = menu;
  }

  @Override
  public SubMenu setHeaderTitle(int titleRes) {
    this.menu.setHeaderTitle(titleRes);
    // Returns the wrapper instead of what the inner call returns, so callers never receive the
    // unwrapped menu.
    return this;
  }

  @Override
  public SubMenu setHeaderTitle(CharSequence title) {
    this.menu.setHeaderTitle(title);
    return this;
  }

  @Override
  public SubMenu setHeaderView(View view) {
    this.menu.setHeaderView(view);
    return this;
  }

  @Override
  public SubMenu setHeaderIcon(int iconRes) {
    this.menu.setHeaderIcon(iconRes);
    return this;
  }

  @Override
  public SubMenu setHeaderIcon(Drawable icon) {
    this.menu.setHeaderIcon(icon);
    return this;
  }

  @Override
  public SubMenu setIcon(int iconRes) {
    this.menu.setIcon(iconRes);
    return this;
  }

  @Override
  public SubMenu setIcon(Drawable icon) {
    this.menu.setIcon(icon);
    return this;
  }

  @Override
  public MenuItem getItem() {
    // The inner item is wrapped through the base class, so callers get a platform MenuItem.
    return this.wrapMenuItem(this.menu.getItem());
  }

  @Override
  public void clearHeader() {
    this.menu.clearHeader();
  }
}
