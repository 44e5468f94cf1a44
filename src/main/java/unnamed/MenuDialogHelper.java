/*
 * Shows a MenuBuilder as a list in an AlertDialog and ties the dialog's events back to the menu.
 * show creates a MenuListPresenter, registers it with the menu and uses its adapter as the dialog
 * list, then builds and shows the dialog. onClick, onDismiss and onKey read the adapter and dialog
 * fields, which only show assigns. Close and submenu events from the presenter are passed on to
 * presenterCallback when one is set.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;

public class MenuDialogHelper implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, MenuPresenter.Callback {
    /**
     * Created by show; null until then, which dismiss checks for.
     */
    public AlertDialog dialog;
    public MenuListPresenter adapter;
    /**
     * No method in this class assigns it. While it is null, close events stop here and
     * onOpenSubMenu returns false.
     */
    public MenuPresenter.Callback presenterCallback;
    public MenuBuilder menu;

    public MenuDialogHelper(MenuBuilder menuBuilder) {
        this.menu = menuBuilder;
    }

    public void dismiss() {
        // Does nothing if show has not yet created the dialog.
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        // Dismisses when allMenusAreClosing is true or when the event is for this dialog's own menu. The callback
        // is forwarded in either case.
        if (allMenusAreClosing || menuBuilder == this.menu) {
            dismiss();
        }
        MenuPresenter.Callback callback = this.presenterCallback;
        if (callback != null) {
            callback.onCloseMenu(menuBuilder, allMenusAreClosing);
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        MenuPresenter.Callback callback = this.presenterCallback;
        if (callback != null) {
            return callback.onOpenSubMenu(menuBuilder);
        }
        // With no outer callback, the submenu request is reported as not handled.
        return false;
    }

    public void show(IBinder iBinder) {
        MenuBuilder menuBuilder = this.menu;
        AlertDialog.Builder builder = new AlertDialog.Builder(menuBuilder.getContext());
        // The presenter is given the builder's context, which AlertDialog.Builder returns already
        // themed for dialogs.
        MenuListPresenter listPresenter = new MenuListPresenter(builder.getContext(), MenuLayouts.LIST_ITEM_LAYOUT);
        this.adapter = listPresenter;
        // Registering this as the presenter's callback routes its close and submenu events to
        // onCloseMenu and onOpenSubMenu above.
        listPresenter.setCallback(this);
        this.menu.addMenuPresenter(this.adapter);
        builder.setAdapter(this.adapter.getAdapter(), this);
        // A custom header view takes priority; the icon and title are used only when the menu has
        // no header view.
        View headerView = menuBuilder.getHeaderView();
        if (headerView != null) {
            builder.setCustomTitle(headerView);
        } else {
            builder.setIcon(menuBuilder.getHeaderIcon());
            builder.setTitle(menuBuilder.getHeaderTitle());
        }
        builder.setOnKeyListener(this);
        AlertDialog alertDialog = builder.create();
        this.dialog = alertDialog;
        // The dismiss listener is attached to the created dialog, so onDismiss runs for any way
        // the dialog closes.
        alertDialog.setOnDismissListener(this);
        // The window attributes are changed in place after create and before show.
        WindowManager.LayoutParams attributes = this.dialog.getWindow().getAttributes();
        attributes.type = 1003;
        // With a null token argument, the window keeps the token it already has.
        if (iBinder != null) {
            attributes.token = iBinder;
        }
        // Adds a flag bit and leaves the flags already set unchanged.
        attributes.flags |= 131072;
        this.dialog.show();
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        // which is the row index in the presenter's adapter; the row's item is cast to
        // MenuItemImpl and run with flags 0.
        this.menu.performItemAction((MenuItemImpl) this.adapter.getAdapter().getItem(which), 0);
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        // Reports the whole menu as closing (true) to the presenter whenever the dialog goes away.
        this.adapter.onCloseMenu(this.menu, true);
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // The locals are filled by assignments inside the conditions below, each guarding the next
        // null check.
        View decorView;
        KeyEvent.DispatcherState keyDispatcherState;
        Window window2;
        View decorView2;
        KeyEvent.DispatcherState keyDispatcherState2;
        // 82 and 4 are KeyEvent.KEYCODE_MENU and KEYCODE_BACK. The first non-repeated ACTION_DOWN
        // starts tracking. A tracked, uncancelled ACTION_UP calls menu.close(true) and dismisses.
        // Every other case, including a missing decor view, falls through to performShortcut.
        if (keyCode == 82 || keyCode == 4) {
            if (keyEvent.getAction() == 0 && keyEvent.getRepeatCount() == 0) {
                Window window3 = this.dialog.getWindow();
                if (window3 != null && (decorView2 = window3.getDecorView()) != null && (keyDispatcherState2 = decorView2.getKeyDispatcherState()) != null) {
                    keyDispatcherState2.startTracking(keyEvent, this);
                    return true;
                }
            } else if (keyEvent.getAction() == 1 && !keyEvent.isCanceled() && (window2 = this.dialog.getWindow()) != null && (decorView = window2.getDecorView()) != null && (keyDispatcherState = decorView.getKeyDispatcherState()) != null && keyDispatcherState.isTracking(keyEvent)) {
                this.menu.close(true);
                dialogInterface.dismiss();
                return true;
            }
        }
        // Keys the tracking above does not consume are tried as menu shortcuts, and that result is
        // returned.
        return this.menu.performShortcut(keyCode, keyEvent, 0);
    }
}
