/*
 * Hosts the main pages. onCreate sets the theme and layout and builds the MainPageManager with a
 * ProtectionHandler. onCreateAsync tags the container with that manager, sets the background,
 * creates five handlers and runs the launch intent through handleIntent, and onNewIntentAsync does
 * the same for later intents. handleIntent either restarts the activity for a language change or
 * hands the intent to each handler that exists in a fixed order, with shortcuts handled right
 * after the UI mode controller and an external activation request forwarded last. Back presses go
 * to the page manager first.
 */
package com.quanorix.ems.gui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;
import com.quanorix.guipages.initializers.AsyncActivity;

import unnamed.ActivationStateProvider;
import unnamed.ActivityLogFragment;
import unnamed.AppInfoParser;
import unnamed.ConverterConstants;
import unnamed.EventBus3;
import unnamed.ExternalNavigationHandler;
import unnamed.LanguageIntentHandler;
import unnamed.LockEvents;
import unnamed.MainPageManager;
import unnamed.NotificationIntentHandler;
import unnamed.OptionSelectionPresenter;
import unnamed.ProtectionHandler;
import unnamed.ResourceUtils;
import unnamed.SecurityReportFragment;
import unnamed.ThemeHelper;
import unnamed.UiModeController;
import unnamed.UpgradeIntentHandler;
import unnamed.UriForwardingFragment;
import unnamed.ValueConverters;
import unnamed.ViewModelProviders;

public class MainActivity extends AsyncActivity implements ActivationStateProvider {
    public MainPageManager pageManager;

    /**
     * These handlers stay null until onCreateAsync creates them, so handleIntent and
     * onSaveInstanceState skip any that do not exist yet.
     */
    @Nullable
    public NotificationIntentHandler navigationHandler;
    @Nullable
    public UiModeController stateHandler;
    @Nullable
    public UpgradeIntentHandler featureHandler;
    @Nullable public LanguageIntentHandler languageHandler;
    @Nullable public ExternalNavigationHandler externalHandler;

    @Override
    public Class<? extends AsyncActivity> getTargetActivity() {
        return MainActivity.class;
    }

    @Override
    public void onNewIntentAsync(Intent intent) {
        super.onNewIntentAsync(intent);
        handleIntent(intent);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped with the option OptionSelectionPresenter currently reports
        // before the superclass receives it.
        super.attachBaseContext(ResourceUtils.wrapContextWithLocale(newBase, new OptionSelectionPresenter().getCurrentOption()));
    }

    public void handleIntent(Intent intent) {
        if (intent.getBooleanExtra("KEY_LANGUAGE_CHANGE", false)) {
            // The flag is cleared before restartWith, so the intent handed on does not ask for
            // another restart; none of the handlers see this intent.
            intent.putExtra("KEY_LANGUAGE_CHANGE", false);
            restartWith(intent);
        } else {
            if (stateHandler != null) {
                // uiMode is read only after stateHandler has handled this intent.
                stateHandler.onNewIntent(intent);
                // Shortcuts act only in the main mode, the one an active licence gives.
                if (stateHandler.uiMode == UiModeController.UiMode.NORMAL) {
                    handleShortcut(intent);
                }
            }

            if (navigationHandler != null) {
                navigationHandler.handleIntent(intent);
            }

            if (featureHandler != null) {
                // featureHandler receives the intent together with the UriForwardingFragment held
                // by the activity's ViewModelProviders.
                UriForwardingFragment fragment = ViewModelProviders.ofActivity(this).get(UriForwardingFragment.class);
                featureHandler.handleIntent(intent, fragment);
            }

            if (languageHandler != null) {
                languageHandler.handleIntent(intent);
            }

            if (externalHandler != null) {
                externalHandler.handleExternalNavigation(this, intent);
            }

            // A partner app's activation request (ESETPartnerProviderService) goes to the partner
            // module's state commands (ProtectionStateCommands.onActivated). The flag is cleared, so
            // the same intent handled again does not hand the request on twice.
            if (intent.getBooleanExtra("EXTRA_EXTERNAL_ACTIVATION_INTENT", false)) {
                intent.putExtra("EXTRA_EXTERNAL_ACTIVATION_INTENT", false);
                EventBus3.createTaskWithParams(ConverterConstants.stateActivated,
                        new AppInfoParser(intent.getStringExtra("EXTERNAL_ACTIVATION_REQUEST")));
            }
        }
    }

    /**
     * Does the job a launcher shortcut (ShortcutsController) names in its "ems_shortcut_action"
     * extra. The extra is removed once read, so the same intent handled again does not repeat it.
     */
    public void handleShortcut(Intent intent) {
        String action = intent.getStringExtra("ems_shortcut_action");
        intent.removeExtra("ems_shortcut_action");
        // Comparing with the constant first means a missing extra (null) or an unknown action
        // matches no branch and does nothing.
        if ("start_scan".equals(action)) {
            EventBus3.createTask(ValueConverters.inj2);
        } else if ("update_modules".equals(action)) {
            EventBus3.createTask(LockEvents.startUpdate);
        } else if ("activity_log".equals(action)) {
            pageManager.openPage(new ActivityLogFragment());
        } else if ("security_report".equals(action)) {
            pageManager.openPage(SecurityReportFragment.newInstance(false));
        }
    }

    @Override
    public MainPageManager getActivationState() {
        return pageManager;
    }

    @Override
    public void onBackPressed() {
        // handleBack returning true means the page manager used the press. Otherwise, with one
        // back stack entry or none, the activity finishes instead of popping its last page; with
        // two or more, the superclass handles the press.
        if (!pageManager.handleBack()) {
            if (pageManager.getPageState().getFragmentManager().getBackStackEntryCount() <= 1) {
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setTheme comes before super.onCreate so the theme is in place before any view is
        // created.
        setTheme(R.style.Aura_Theme);

        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        setContentView(getLayoutId());

        pageManager = new MainPageManager(getSupportFragmentManager(), getContainerId());

        // The ProtectionHandler comes from the activity's ViewModelProviders.
        pageManager.setProtectionHandler(ViewModelProviders.ofActivity(this).get(ProtectionHandler.class));
    }

    @Override
    public void onCreateAsync(@Nullable Bundle savedInstanceState) {
        super.onCreateAsync(savedInstanceState);

        // Attach the page manager to the container view
        View view = findViewById(getContainerId());
        // Code that holds the container view can read the page manager from this tag.
        view.setTag(R.id.tag_page_container, pageManager);

        int themeBackgroundId = R.drawable.aura_page_background;
        View rootLayout = findViewById(R.id.rl_activity_container);
        rootLayout.setBackgroundResource(themeBackgroundId);

        navigationHandler = new NotificationIntentHandler(this);
        // stateHandler is given savedInstanceState here and writes its state back in
        // onSaveInstanceState.
        stateHandler = new UiModeController(this, savedInstanceState);
        featureHandler = new UpgradeIntentHandler();
        languageHandler = new LanguageIntentHandler();
        externalHandler = new ExternalNavigationHandler();

        // The launch intent is handled only after all five handlers exist, so none of the null
        // checks skip it.
        handleIntent(getIntent());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (stateHandler != null) {
            // stateHandler saves before super.onSaveInstanceState; it is null if onCreateAsync has
            // not run.
            stateHandler.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @LayoutRes
    public int getLayoutId() {
        return R.layout.activity_page_container;
    }

    @IdRes
    public int getContainerId() {
        return R.id.page_container;
    }
}
