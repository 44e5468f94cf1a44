/*
 * Shows a PermissionHostFragment as this activity's whole window, choosing its class from the
 * "DETACHED_DIALOG_NAME" intent extra. showDialog creates the host, links it to this activity as
 * host and task callback, registers with EventBus3, sets the host state's view as content, then
 * loads controller and fragment state stored as byte arrays under "CONTROLLER_STATE_KEY" and
 * "FRAGMENT_STATE_KEY". onSaveInstanceState writes those same keys through createStateBundle, and
 * the read methods decode them, so the key names on both sides must match. releaseController runs
 * before each new host is built and again on dismiss and destroy. Pause, resume, back, permission
 * and activity-result callbacks are forwarded to the host or posted to the bus.
 */
package com.quanorix.commongui.gui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.quanorix.framework.commands.Handler;
import com.quanorix.guipages.initializers.AsyncActivity;

import unnamed.EventSubscriber;
import unnamed.ActivityResult;
import unnamed.AnalyticsTracker;
import unnamed.AppComponentRegistry;
import unnamed.BaseCallback;
import unnamed.ClassLoaderUtils;
import unnamed.ComponentAccessKt;
import unnamed.ComponentEventRouter;
import unnamed.ComponentProvider4;
import unnamed.ConfigTypes;
import unnamed.DependencyProvider;
import unnamed.EnumBundle;
import unnamed.EnumKeyedBuilder;
import unnamed.EventBus3;
import unnamed.EventSource;
import unnamed.ExtraKey;
import unnamed.FieldId;
import unnamed.LanguageSettings;
import unnamed.Logger3;
import unnamed.OverlayDialogFragment;
import unnamed.PermissionHostFragment;
import unnamed.PreferenceKeys2;
import unnamed.RequestHost;
import unnamed.ResourceIdMap;
import unnamed.ResourceIds15;
import unnamed.ResourceUtils;
import unnamed.ResultPair;
import unnamed.ServiceLocator2;
import unnamed.ServiceProvider;

/**
 * Activity that shows a dialog controller in its own window.
 */
public class DialogActivity extends AsyncActivity implements
        OverlayDialogFragment.OnDismissListener,
        EventSubscriber, RequestHost,
        ComponentProvider4 {

    /**
     * Null until showDialog creates a host. Each later showDialog releases the current host and
     * replaces it. releaseController does not clear the field.
     */
    public PermissionHostFragment permissionHost;

    @Override
    public Class<? extends AsyncActivity> getTargetActivity() {
        return DialogActivity.class;
    }

    @Override
    public void onNewIntentAsync(Intent intent) {
        super.onNewIntentAsync(intent);
        // Stores the new intent so later getIntent calls see its extras. The dialog is then
        // rebuilt from that intent alone, because the saved state passed is null.
        setIntent(intent);
        showDialog(intent, null);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with the language from LanguageSettings before the framework gets
        // it, so resources resolve in that language.
        super.attachBaseContext(ResourceUtils.wrapContextWithLocale(newBase, ServiceLocator2.getService(LanguageSettings.class).getLanguage()));
    }

    /**
     * Set result and finish activity.
     *
     * @param resultCode result code
     * @param data       intent data
     */
    @Override
    public void finishWithResult(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    public final void releaseController() {
        // Can run when no host exists yet. It undoes the bus registration made in onCreateAsync or
        // showDialog.
        EventBus3.unregisterListener(this);
        if (permissionHost != null) {
            permissionHost.release();
        }
    }


    public final EnumBundle<ExtraKey> readControllerState(Bundle savedInstanceState) {
        // Returns null when there is no bundle or no bytes under the key. Otherwise it decodes the
        // bytes that createStateBundle wrote.
        byte[] bytes =
                savedInstanceState != null ? savedInstanceState
                        .getByteArray("CONTROLLER_STATE_KEY") : null;
        return bytes != null ? new EnumBundle<>(bytes) : null;
    }

    public final EnumBundle<FieldId> readFragmentState(Bundle savedInstanceState) {
        // Reads the same way as readControllerState, but under the fragment key and for FieldId.
        byte[] bytes =
                savedInstanceState != null ? savedInstanceState
                        .getByteArray("FRAGMENT_STATE_KEY") : null;
        return bytes != null ? new EnumBundle<>(bytes) : null;
    }

    /**
     * Reads the class of the {@link PermissionHostFragment} from the intent and shows it.
     */
    public final void showDialog(Intent intent, Bundle savedInstanceState) {
        Bundle extras = intent.getExtras();
        Class<? extends PermissionHostFragment> fragmentIdentifier = null;
        if (extras != null) {
            try {
                // Generic bounds are erased, so this cast only checks that the extra is a Class. A
                // value of another type is logged and leaves the identifier null.
                fragmentIdentifier =
                        (Class<? extends PermissionHostFragment>) extras.get("DETACHED_DIALOG_NAME");
            } catch (ClassCastException ClExc) {
                Logger3.logException(DialogActivity.class, "${1019}", ClExc);
            }
        }

        // A missing bundle, a missing key or a failed cast all end here. The event is logged and
        // the activity finishes through onDismiss.
        if (fragmentIdentifier == null) {
            Logger3.log(DialogActivity.class, "${1020}");
            onDismiss();
        } else {
            // Drops the previous host and the bus registration before building the new host, so a
            // repeated intent leaves no old host subscribed.
            releaseController();

            try {
                permissionHost =
                        ClassLoaderUtils.newInstance2(PermissionHostFragment.class, fragmentIdentifier);

                // Wiring order: the host state points back to its host, the host points to this
                // activity and reports tasks to it, and then this activity subscribes to bus
                // events again.
                permissionHost.getHostState().setHost(permissionHost);
                permissionHost.setHost(this);
                permissionHost.addTaskCallback(this);
                EventBus3.registerListener(this);

                View view = permissionHost.getHostState().createView(
                        getLayoutInflater(), null, null);

                if (view != null) {
                    // The container id and the controller tag let the host be looked up from the
                    // view.
                    view.setId(ResourceIds15.dialog_container);
                    view.setTag(ResourceIds15.dialog_controller, permissionHost);
                    setContentView(view);
                } else {
                    // A null view is only logged. The activity keeps going without new content.
                    Logger3.logWithArgs(getClass(), "${1021}", fragmentIdentifier);
                }

                // Callers can preset state through the intent extras, using the same keys as the
                // saved state. Controller state is loaded before onHostAction and fragment state
                // after it.
                EnumBundle<ExtraKey> controllerState = readControllerState(extras);
                if (controllerState != null) {
                    permissionHost.addLoadListener(controllerState);
                }

                permissionHost.onHostAction();

                EnumBundle<FieldId> fragmentState = readFragmentState(extras);
                if (fragmentState != null) {
                    permissionHost.getHostState().addLoadListener(fragmentState);
                }


                // Only onCreateAsync passes a non-null saved state. onNewIntentAsync passes null.
                if (savedInstanceState != null) {
                    onRestoreInstanceState(savedInstanceState);
                }

                getViewModel2(AnalyticsTracker.class).trackAnnotatedClass(permissionHost.getClass());
            } catch (Throwable ClExc) {
                // Any Throwable during creation or wiring is logged with the class, and the
                // activity is dismissed.
                Logger3.logWithArgs(DialogActivity.class, "${1022}", fragmentIdentifier, ClExc);
                onDismiss();
            }
        }
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1510}")
    public void onAccessRightChange() {
        // The bus runs this method for the annotated key. It builds a PERMISSION task from the
        // host's access level and mode source, and finishes the activity when the task's result is
        // true.
        if (EventBus3.createTaskWithParams(
                EventSource.PERMISSION, new ResultPair(permissionHost.getAccessLevel(),
                        permissionHost.getModeSource()))
                .getResult()) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Posts each activity result to the bus as an ActivityResult, after the default handling.
        EventBus3.postWithParams(
                PreferenceKeys2.ACTIVITY_RESULT_SETTING, new ActivityResult(
                        requestCode, resultCode,
                        intent));
    }

    @Override
    public void onBackPressed() {
        try {
            // Notifies the host before the default back handling. A Throwable is logged so that
            // back still proceeds.
            permissionHost.onHostReady();
        } catch (Throwable thr) {
            Logger3.logException(getClass(), "${1024}", thr);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreateAsync(@Nullable Bundle savedInstanceState) {
        super.onCreateAsync(savedInstanceState);
        // Initializes the component registry and subscribes to the bus before the dialog is built.
        AppComponentRegistry.getInstance().initialize(this);
        EventBus3.registerListener(this);
        // With FLAG_NOT_TOUCH_MODAL, touches outside the window go to the windows behind it.
        // FLAG_WATCH_OUTSIDE_TOUCH still reports them to this window as ACTION_OUTSIDE.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        // showDialog first calls releaseController, which undoes the registration made just above,
        // and registers again once a host is built. When no class is given, the activity stays
        // unregistered and finishes.
        showDialog(getIntent(), savedInstanceState);

        // If async creation finishes after the activity has already resumed, the earlier onResume
        // could not reach this host, so it is resumed here.
        if (permissionHost != null && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            permissionHost.onResume();
        }

        // Restore the saved controller and fragment state
        if (savedInstanceState != null) {
            // Saved state is added after the state from the intent extras. Either reader may
            // return null, and that null is passed on as it is.
            if (permissionHost != null) {
                permissionHost.addLoadListener(readControllerState(savedInstanceState));
                permissionHost.getHostState().addLoadListener(readFragmentState(savedInstanceState));
            } else {
                Logger3.log(DialogActivity.class, "${1018}");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the host and bus registration before the framework tears the activity down.
        releaseController();
        super.onDestroy();
    }

    /**
     * Handler of command that sent when dialog is close.
     */
    @Override
    public void onDismiss() {
        releaseController();
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isReady()) {
            permissionHost.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Wraps the permission result and creates a bus task from it. The task's result is not
        // read here.
        ResourceIdMap permissionResult = new ResourceIdMap(requestCode, permissions, grantResults);
        EventBus3.createTaskWithParams(ConfigTypes.resourceIdMapSetting, permissionResult);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isReady()) {
            permissionHost.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The host writes its controller and fragment state into two builders. Each is stored as
        // bytes under the key its read method expects.
        if (permissionHost != null) {
            // Save controller state
            EnumKeyedBuilder controllerState = new EnumKeyedBuilder();
            permissionHost.setOnRefresh(controllerState);

            // Save fragment state
            EnumKeyedBuilder fragmentState = new EnumKeyedBuilder();
            permissionHost.getHostState().setOnRefresh(fragmentState);

            outState.putAll(createStateBundle("CONTROLLER_STATE_KEY", controllerState));
            outState.putAll(createStateBundle("FRAGMENT_STATE_KEY", fragmentState));
        } else if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            // Logs only when there is no host and the activity has reached at least STARTED.
            // Earlier states pass silently.
            Logger3.log(DialogActivity.class, "${1023}");
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Build a bundle to hold the current state of the controller
     *
     * @param currentState Controller state builder
     * @return Bundle containing the controller state
     */
    public static Bundle createControllerStateBundle(EnumKeyedBuilder<ExtraKey> currentState) {
        // Lets callers build intent extras holding controller state that showDialog will read
        // back.
        return createStateBundle("CONTROLLER_STATE_KEY", currentState);
    }

    /**
     * Build a bundle to hold the current state
     *
     * @param currentState state builder
     * @param name         The name of the state
     * @return Bundle containing the state
     */
    public static Bundle createStateBundle(String name, EnumKeyedBuilder<? extends Enum<?>> currentState) {
        // The bundle holds one byte array, stored under the given name.
        Bundle b = new Bundle();
        b.putByteArray(name, currentState.toBytes());
        return b;
    }

    @Override
    public DependencyProvider getEnvironment() {
        // This method and the next three delegate to ComponentAccessKt with this activity. The
        // generic casts are unchecked.
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> viewModel) {
        return (T) ComponentAccessKt.getFeature(this, viewModel);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> pathElement) {
        return (T) ComponentAccessKt.getComponent(this, pathElement);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> routerDeclaredBy) {
        return (T) ComponentAccessKt.getModule(this, routerDeclaredBy);
    }
}
