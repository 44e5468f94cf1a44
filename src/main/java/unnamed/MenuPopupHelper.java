package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.menu.CascadingMenuPopup;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.ViewCompat;

/**
 * Creates the menu popup lazily and keeps it until it is dismissed. Settings given before creation
 * are applied when it is built.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class MenuPopupHelper {
    public final Context context;
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public final MenuBuilder menu;
    public final boolean overlapAnchor;

    public View anchorView;
    public MenuPresenter.Callback callback;
    public PopupMenuPresenter popup;
    public PopupWindow.OnDismissListener dismissListener;

    public boolean forceShowIcon;
    public int gravity = 8388611;
    /**
     * Routes every popup dismissal through onDismiss, which drops the cached popup.
     */
    public final PopupWindow.OnDismissListener internalDismissListener =
            new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    MenuPopupHelper.this.onDismiss();
                }
            };

    public MenuPopupHelper(@NonNull Context context, @NonNull MenuBuilder menu, @NonNull View anchorView,
                           boolean overlapAnchor, @AttrRes int popupStyleAttr) {
        this(context, menu, anchorView, overlapAnchor, popupStyleAttr, 0);
    }

    public MenuPopupHelper(@NonNull Context context, @NonNull MenuBuilder menu, @NonNull View anchor, boolean overlapAnchor, @AttrRes int popupStyleAttr, @StyleRes int popupStyleRes) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchor;
        this.overlapAnchor = overlapAnchor;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
    }

    /**
     * Chooses the presenter by screen size. For example, a 1080x1920 display uses 1080 and
     * cascades only if that reaches cascadingMenusMinSmallestWidth.
     */
    @NonNull
    public final PopupMenuPresenter createPopup() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        // getRealSize exists from API 17 and includes system decorations. Older versions fall back
        // to getSize.
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealSize(point);
        } else {
            display.getSize(point);
        }
        final boolean is_wide_screen =
                Math.min(point.x, point.y) >= context.getResources().getDimensionPixelSize(
                        MenuDimens.cascadingMenusMinSmallestWidth);

        final PopupMenuPresenter popup;
        if (is_wide_screen) {
            popup = new CascadingMenuPopup(context, anchorView, popupStyleAttr,
                    popupStyleRes, overlapAnchor);
        } else {
            popup = new StandardMenuPopup(context, menu, anchorView, popupStyleAttr,
                    popupStyleRes, overlapAnchor);
        }

        // Assign popup properties.
        popup.setMenu(menu);
        popup.setOnDismissListener(internalDismissListener);
        popup.setAnchorView(anchorView);
        popup.setCallback(callback);
        popup.setForceShowIcon(forceShowIcon);
        popup.setGravity(gravity);

        return popup;
    }

    /**
     * Dismiss the popup window.
     */
    public void dismiss() {
        // Does nothing when no popup exists or it is hidden.
        if (isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * Returns the popup, creating it on first use.
     */
    @NonNull
    public PopupMenuPresenter getPopup() {
        if (popup == null) {
            popup = createPopup();
        }
        return popup;
    }

    /**
     * Returns whether this menu popup is currently showing.
     *
     * @return {@code true} if the popup is currently showing
     */
    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    /**
     * Clearing the field makes the next show build a fresh popup with the current anchor, gravity
     * and icon setting.
     */
    public void onDismiss() {
        popup = null;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Sets the anchor view for this popup.
     *
     * @param anchor anchor view for this popup
     */
    public void setAnchorView(@NonNull View anchor) {
        anchorView = anchor;
    }

    /**
     * Sets whether the popup forces its icons to show.
     *
     * @param showIcon true if icons should be shown
     */
    public void setForceShowIcon(boolean showIcon) {
        forceShowIcon = showIcon;
        if (popup != null) {
            popup.setForceShowIcon(showIcon);
        }
    }

    /**
     * Sets the menu gravity used to align the popup relative to its anchor.
     *
     * @param gravity horizontal gravity
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Set a listener to receive a callback when the popup is dismissed.
     *
     * @param listener Listener that will be notified when the popup is dismissed.
     */
    public void setOnDismissListener(@Nullable PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Sets the popup menu callback.
     *
     * @param cb Callback that will be notified when the popup presenter invokes
     *           the menu callback for the parent's MenuBuilder.
     */
    public void setCallback(@Nullable MenuPresenter.Callback cb) {
        callback = cb;
        if (popup != null) {
            popup.setCallback(cb);
        }
    }

    /**
     * show returns false only when there is no anchor view.
     */
    public void checkAnchor() {
        if (!show()) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }

    public final void showPopup(int xOffset, int yOffset,
                                boolean useOffsets, boolean setTouchable) {
        final PopupMenuPresenter popupPresenter = getPopup();
        popupPresenter.setTouchable(setTouchable);
        if (useOffsets) {
            // With end-aligned gravity the offset is measured from the anchor's right edge, so the
            // anchor width is subtracted.
            if ((GravityUtils.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(anchorView))
                    & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                xOffset -= anchorView.getWidth();
            }
            popupPresenter.setHorizontalOffset(xOffset);
            popupPresenter.setVerticalOffset(yOffset);
            // Bounds of half of 48dp around the requested point.
            int dp = (int) (context.getResources().getDisplayMetrics().density * 48.0f / 2.0f);
            popupPresenter.setBounds(new Rect(xOffset - dp, yOffset - dp, xOffset + dp, yOffset + dp));
        }
        popupPresenter.show();
    }

    /**
     * Show the menu popup anchored to the view specified by
     * {@link #setAnchorView(View)}
     */
    public boolean show() {
        if (isShowing()) {
            return true;
        }

        if (anchorView == null) {
            return false;
        }

        showPopup(0, 0, false, false);
        return true;
    }

    /**
     * Show the menu popup at a position relative to {@link #setAnchorView}.
     *
     * @param x X offset of the popup placement relative to the anchor.
     * @param y Y offset of the popup placement relative to the anchor.
     */
    public boolean showAt(int x, int y) {
        if (isShowing()) {
            return true;
        }

        if (anchorView == null) {
            return false;
        }

        showPopup(x, y, true, true);
        return true;
    }
}
