/*
 * Base for dialog-capable fragments, adding result passing between fragments, view-model creation,
 * navigator lookup, back-key handling and runtime-permission flows. A result travels as a Bundle
 * inside an Intent extra under KEY_RESULT_DATA: setResult and startFragmentForResult call the
 * target's onActivityResult, which unwraps the Bundle and hands it to onFragmentResult. onStart
 * and showing again call refresh, while onStop and hiding call finishFlow. Permission flows live
 * in one lazily created SessionManager, which receives both permission and activity results.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseDialogFragment2 extends DialogFragmentBase implements ResultFragment {

    /**
     * Created in onStart and dropped in onStop, and only while the fragment shows as a dialog.
     */
    public DialogInterface.OnKeyListener keyListener;
    /**
     * Optional factory: when null, getViewModel uses the default provider, and getBilling returns
     * it as is.
     */
    public ViewModelProvider.Factory storeOwner;
    /**
     * The runtime-permission flows this page started, one per feature; created on first use.
     */
    public SessionManager permissionSessions;

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {

    }

    @Override
    public void finishFlow() {
    }

    @Override
    public void refresh() {
    }

    private boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the back key is handled, and it is consumed only when onBackPressed returns true;
        // other keys go on to the dialog.
        return keyCode == KeyEvent.KEYCODE_BACK && onBackPressed();
    }

    @Override
    @LayoutRes
    public int getLayoutRes() {
        // -1 means no layout of its own, so onCreateView falls back to the superclass view.
        return -1;
    }

    @Override
    public void setResult(int resultCode, Bundle data) {
        startFragmentForResult(getTargetFragment(), getTargetRequestCode(), resultCode, data);
    }

    @Override
    public Bundle getArgumentsOrEmpty() {
        Bundle bundle = getArguments();
        // A missing bundle yields a new empty one that is not attached to the fragment, so writes
        // to it are not kept.
        return bundle == null ? new Bundle() : bundle;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getShowsDialog()) {
            keyListener = createKeyListener();
            getDialog().setOnKeyListener(keyListener);
            if (getView() != null) {
                getView().setId(DialogViewIds.dialogView);
                getView().setTag(DialogViewIds.dialogFragmentTag, this);
            }
        }
        // refresh runs only while the view is actually shown; see isViewVisible.
        if (isViewVisible()) {
            refresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getShowsDialog()) {
            keyListener = null;
        }
        // finishFlow runs on every stop, whether or not the fragment is a dialog.
        finishFlow();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            finishFlow();
            return;
        }
        Lifecycle.State currentState = getLifecycle().getCurrentState();
        // On showing again, refresh is skipped if the lifecycle has fallen below CREATED.
        if (currentState.isAtLeast(Lifecycle.State.CREATED)) {
            refresh();
        }
    }

    @Override
    public ViewModelProvider.Factory getBilling() {
        return storeOwner;
    }

    @Override
    public void onBackPressed2() {
        // With an empty back stack there is nothing to pop, so navigation goes back a level.
        // Otherwise the superclass handles it.
        if (getNavigator().getPageState().getFragmentManager().getBackStackEntryCount() == 0) {
            navigateBack();
        } else {
            super.onBackPressed2();
        }
    }

    @Override
    public <T extends ViewModel> T getViewModel(Class<T> cls) {
        // View models are scoped to this fragment, so calls with the same class share one instance
        // while the fragment lives.
        return this.storeOwner == null ? ViewModelProviders.of(this).get(cls) : ViewModelProviders.of(this, this.storeOwner).get(cls);
    }

    @Override
    public Navigator getNavigator() {
        Fragment parentFragment = getParentFragment();
        FragmentActivity activity = getActivity();
        // Lookup order is a parent fragment that provides an activation state, then the activity;
        // the instanceof check already excludes a null parent.
        if (parentFragment != null && (parentFragment instanceof ActivationStateProvider)) {
            return ((ActivationStateProvider) parentFragment).getActivationState();
        }
        if (activity instanceof ActivationStateProvider) {
            return ((ActivationStateProvider) activity).getActivationState();
        }
        // Without a provider the lookup logs an error and returns a new FragmentPagerHost, so each
        // call gets a fresh instance and nothing is shared between calls.
        if (activity != null) {
            Logger3.error(getClass(), "${277}");
            return new FragmentPagerHost();
        }
        Logger3.error(getClass(), "${278}" + getClass().getCanonicalName() + "${279}");
        return new FragmentPagerHost();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            // The feature is requested here, before any content is placed in the window, as
            // Window.requestFeature requires.
            window.requestFeature(1);
        }
        return onCreateDialog;
    }

    public final boolean isViewVisible() {
        // True only when the fragment is added, not being removed, and has a view whose visibility
        // value is 0.
        return (!isAdded() || isRemoving() || getView() == null || getView().getVisibility() != 0) ? false : true;
    }

    /**
     * Starts a runtime-permission flow for the feature; its callbacks are set on the returned
     * requester, and requestFeaturePermissions runs it.
     */
    public PermissionRequester createPermissionRequester(Feature feature) {
        // The manager is created lazily on the first permission call and kept for the rest of the
        // fragment's life.
        if (permissionSessions == null) {
            permissionSessions = new SessionManager(this);
        }
        return permissionSessions.createSession(feature);
    }

    public void requestFeaturePermissions(Feature feature) {
        if (permissionSessions == null) {
            permissionSessions = new SessionManager(this);
        }
        permissionSessions.releaseSession(feature);
    }

    public void askPermissions(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    public boolean shouldExplainPermission(String permission) {
        return shouldShowRequestPermissionRationale(permission);
    }

    @Nullable
    public View getContentView() {
        return getView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // With no manager yet no flow was started here, so the result goes only to the superclass.
        if (permissionSessions != null) {
            permissionSessions.onPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The result of a permission flow's own page (settings or rationale) goes back to its flow.
        if (permissionSessions != null && permissionSessions.notifyResult(requestCode, resultCode)) {
            return;
        }
        Bundle bundle;
        if (data == null) {
            bundle = null;
        } else {
            // Unwraps the bundle that startFragmentForResult stored under the same key; a null
            // intent gives a null bundle.
            bundle = data.getBundleExtra("KEY_RESULT_DATA");
        }
        onFragmentResult(requestCode, resultCode, bundle);
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only by a PageHost shown in a wizard, which then gets result 0.
        if (!(this instanceof PageHost)) {
            return false;
        }
        PageHost pageHost = (PageHost) this;
        if (!pageHost.hasPresenter()) {
            return false;
        }
        pageHost.dismissWithResult(0);
        return true;
    }

    public DialogInterface.OnKeyListener createKeyListener() {
        return (dialog, keyCode, event) -> onKey(dialog, keyCode, event);
    }

    @Override
    public void startFragmentForResult(Fragment fragment, int requestCode, int resultCode, Bundle data) {
        Intent intent = new Intent();
        intent.putExtra("KEY_RESULT_DATA", data);
        // With a null target the result is dropped; an exception from the target is logged, so the
        // sender does not crash.
        if (fragment != null) {
            try {
                fragment.onActivityResult(requestCode, resultCode, intent);
            } catch (Throwable th) {
                Logger3.error(getClass(), "${280}", th);
            }
        }
    }

    public void showChild(@NonNull Fragment childFragment, int container) {
        startFragment(childFragment, container);
        // startFragment makes the child this dialog's target, with container as the request code.
        // The dialog is then shown through the child's fragment manager unless its state is saved,
        // since a commit after that would throw.
        if (childFragment.getFragmentManager() != null && !childFragment.getFragmentManager().isStateSaved()) {
            show(childFragment.getFragmentManager(), null);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getLayoutRes() == -1 ? super.onCreateView(inflater, container, savedInstanceState) : inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A parent fragment takes priority: when one exists but is not a DialogDismissListener,
        // the activity is not told either.
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof DialogDismissListener) {
                ((DialogDismissListener) getParentFragment()).onDialogDismiss(dialog);
            }
        } else if (getActivity() instanceof DialogDismissListener) {
            ((DialogDismissListener) getActivity()).onDialogDismiss(dialog);
        }
    }

    @Override
    public void startFragment(Fragment fragment, int requestCode) {
        // Only records fragment as this fragment's target with the given request code; no
        // transaction is committed.
        setTargetFragment(fragment, requestCode);
    }
}
