/*
 * Shows a single page fragment built from a scan result carried in the launch intent, and closes
 * itself when there is nothing to show. Two static factories build the intents it handles: one
 * carries the scan summary and its key and starts a new task, the other carries only the finish
 * action. onCreate sets up the page manager and then sends the start intent through onNewIntent,
 * the same path later intents take. There the finish action closes the activity, and anything else
 * goes to showPage, which opens the page only when both scan extras are present.
 */
package com.quanorix.ems.bankingprotection.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quanorix.ems2.tele2.R;
import com.quanorix.guipages.initializers.AsyncActivity;

import unnamed.ActivationStateProvider;
import unnamed.ThemeHelper;
import unnamed.BankingWizardFragment;
import unnamed.ComponentAccessKt;
import unnamed.ComponentEventRouter;
import unnamed.ServiceProvider;
import unnamed.ComponentEventRouter;
import unnamed.DependencyProvider;
import unnamed.Navigator;
import unnamed.MainPageManager;
import unnamed.LaunchType;
import unnamed.OptionSelectionPresenter;
import unnamed.PageFactory;
import unnamed.ProtectionHandler;
import unnamed.ResourceUtils;
import unnamed.ServiceProvider;
import unnamed.ThreatSummary;
import unnamed.ComponentProvider4;
import unnamed.BaseCallback;
import androidx.lifecycle.ViewModelProviders;

public class BankingProtectionLockActivity extends AsyncActivity implements ComponentProvider4, ActivationStateProvider {

    public MainPageManager fragmentNavigator;

    @NonNull
    public static Intent createWizardFinishedIntent(@NonNull Context context) {
        Intent intent = new Intent(context, BankingProtectionLockActivity.class);
        // When onNewIntent receives this action, the activity finishes instead of showing a page.
        intent.setAction("WIZARD_FINISHED_ACTION");

        return intent;
    }

    @NonNull
    public static Intent createLockIntent(@NonNull Context context, @NonNull ThreatSummary threatSummary) {
        Intent intent = new Intent(context, BankingProtectionLockActivity.class);
        intent.putExtra("KEY_SCAN_RESULT", threatSummary);
        // showPage needs both extras to open the page; the package name is taken from the
        // summary's key.
        intent.putExtra("KEY_PACKAGE_NAME", threatSummary.getKey());
        // FLAG_ACTIVITY_NEW_TASK is what Android requires to start an activity from a context that
        // is not an activity, such as a service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);

        return intent;
    }

    @NonNull
    public final Bundle createPageArgs() {
        Bundle pageArguments = new Bundle();
        // Re-keys the two launch extras under WIZARD_ names and fixes the launch type to
        // UNSAFE_LAUNCH; createPageIntent nests this bundle under KEY_PAGE_ARGS.
        pageArguments.putSerializable("WIZARD_SCAN_RESULT", getIntent().getSerializableExtra("KEY_SCAN_RESULT"));
        pageArguments.putString("WIZARD_PACKAGE_NAME", getIntent().getStringExtra("KEY_PACKAGE_NAME"));
        pageArguments.putSerializable("WIZARD_SAFE_LAUNCH_TYPE", LaunchType.UNSAFE_LAUNCH);

        return pageArguments;
    }

    @NonNull
    public final Fragment createPageFragment() {
        // The page intent is never started here; it only carries the page class and arguments to
        // PageFactory, which returns the fragment.
        return PageFactory.getPageFromIntent(createPageIntent());
    }

    @NonNull
    public final Intent createPageIntent() {
        Intent intent =
                new Intent(getApplicationContext(), BankingProtectionLockActivity.class)
                        .putExtra("KEY_PAGE_CLASS", BankingWizardFragment.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("KEY_PAGE_ARGS", createPageArgs());

        return intent;
    }

    @Override
    public Navigator getActivationState() {
        // Returns the manager built in onCreate, so it is null if called before onCreate.
        return fragmentNavigator;
    }

    public int getContainerId() {
        return R.id.page_container;
    }

    public int getLayoutRes() {
        return R.layout.banking_protection_block_activity_container;
    }

    public final boolean hasScanResult() {
        Intent intent = getIntent();
        return intent.hasExtra("KEY_PACKAGE_NAME") && intent.hasExtra("KEY_SCAN_RESULT");
    }

    @Override
    public Class<? extends AsyncActivity> getTargetActivity() {
        return BankingProtectionLockActivity.class;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the locale wrapping applies to every resource
        // the activity loads, including the layout and strings.
        super.attachBaseContext(ResourceUtils.wrapContextWithLocale(newBase, new OptionSelectionPresenter().getCurrentOption()));
    }

    // Back navigation is blocked while the lock page is shown
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setTheme has to precede super.onCreate and setContentView, or the inflated views would
        // not pick up the theme.
        setTheme(R.style.Aura_Theme);

        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);

        setContentView(getLayoutRes());

        fragmentNavigator = new MainPageManager(getSupportFragmentManager(), getContainerId());
        // ViewModelProviders scopes the ProtectionHandler to this activity, so the same instance
        // is returned after a configuration change.
        fragmentNavigator.setProtectionHandler(ViewModelProviders.of(this).get(ProtectionHandler.class));

        // Routing the first intent through onNewIntent means a launch with the finish action
        // closes at once, and a launch without scan extras closes via showPage.
        onNewIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if ("WIZARD_FINISHED_ACTION".equals(intent.getAction())) {
            finish();
        } else {
            showPage();
        }
    }

    public final void showPage() {
        if (hasScanResult()) {
            fragmentNavigator.openPage(createPageFragment());
        } else {
            // Without both scan extras there is no page to build, so the activity closes rather
            // than stay empty.
            finish();
        }
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> type) {
        // Unchecked cast: a wrong type from ComponentAccessKt only fails later, at the caller's
        // use of the result.
        return (T) ComponentAccessKt.getFeature(this, type);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> type) {
        return (T) ComponentAccessKt.getComponent(this, type);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> type) {
        return (T) ComponentAccessKt.getModule(this, type);
    }
}
