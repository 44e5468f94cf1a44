/*
 * Screen contract that combines ExecutionListener and Suspendable with progress, toolbar, title,
 * back navigation, error display, keyboard, fullscreen and tint controls. It also covers screen
 * replacement, module requests, activity results and dialog fragments. Three small listener
 * interfaces cover finish, result and action callbacks.
 */
package unnamed;

import android.content.Intent;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

public interface NavigableScreen extends ExecutionListener, Suspendable {

    /**
     * Each state key's value is the same text as its constant name.
     */
    String CONTROLLER_STATE_KEY = "CONTROLLER_STATE_KEY";

    String FRAGMENT_STATE_KEY = "FRAGMENT_STATE_KEY";

    void setProgressVisible(boolean visible);

    void refreshContent();

    boolean canGoBack();

    WizardPage getToolbarState();

    void setTitle(String title);

    void setToolbarVisible(boolean visible);

    NavigationBar getNavigationState();

    boolean isLoading();

    boolean goBack();

    void closePage();

    void finishFlow2();

    void setInteractive(boolean enabled);

    boolean isRestoring();

    void showError();

    void setFullscreen(boolean fullscreen);

    void replaceScreen(RangeRule current, RangeRule next);

    boolean canNavigateTo(GuiModuleNavigationPath path);

    void dismissKeyboard();

    ActionCard getPresenter();

    void requestModule(Class<?> moduleId, EnumKeyedBuilder<ExtraKey> refreshListener);

    void startActivityForResult(Intent intent, int requestCode);

    void showDialogFragment(AccessRule accessRule);

    void setContentTint(int tintId);

    interface OnFinishListener {
        void onFinish();
    }

    interface ResultListener {
        void onResult(ScreenStack result);
    }

    interface OnActionListener {
        void onAction();
    }
}
