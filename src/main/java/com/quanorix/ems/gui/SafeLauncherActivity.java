/*
 * Shows a dialog listing applications that can be launched from it, or sends the user on to
 * MainActivity. If the feature is off, or setup throws, it opens the main page and finishes.
 * Otherwise it observes the names list, the enabled state and the licence status. Each
 * enabled-state or licence change runs navigateOnStart, which may open MainActivity on a given
 * page and then stop observing those two states. Clicking an application launches it through the
 * view model and finishes.
 */
package com.quanorix.ems.gui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quanorix.ems.bankingprotection.ui.applicationlist.ApplicationGridListComponent;
import com.quanorix.ems2.tele2.R;

import java.util.List;

import unnamed.AppComponentRegistry;
import unnamed.ApplicationItem;
import unnamed.ApplicationItemFactory;
import unnamed.BitmapLruCache;
import unnamed.FeatureViewModel;
import unnamed.GroupItem;
import unnamed.LicenseType2;
import unnamed.Logger3;
import unnamed.ModuleLookup;
import unnamed.ResourceHelper;
import unnamed.SafeLauncherViewModel;
import unnamed.StatusViewModel2;
import unnamed.Task;
import unnamed.ViewModelProviders;

public class SafeLauncherActivity extends AppCompatActivity {

    public SafeLauncherViewModel bankingViewModel;
    public StatusViewModel2 licenseViewModel;
    public ApplicationGridListComponent applicationList;

    public final void navigateOnStart() {
        // needsPrompt is checked before canShowBanner, so a prompt wins; with neither, the dialog
        // stays and keeps observing.
        if (bankingViewModel.needsPrompt()) {
            openBankingProtection();
            // The observers are removed so a later emission does not navigate a second time.
            stopObservingStates();
        } else {
            if (bankingViewModel.canShowBanner()) {
                openPremiumPage();
                stopObservingStates();
            }
        }
    }

    public final void openBankingProtection() {
        Intent bpIntent = new Intent(SafeLauncherActivity.this, MainActivity.class);
        // MainActivity receives the target page name under EXTERNAL_NAVIGATION_EXTRA_KEY.
        bpIntent.putExtra("EXTERNAL_NAVIGATION_EXTRA_KEY", "BANKING_PROTECTION_MAIN_PAGE");
        startActivity(bpIntent);
        finish();
    }

    public final void openMainPage() {
        Intent mainIntent = new Intent(SafeLauncherActivity.this, MainActivity.class);
        startActivity(mainIntent);
        finish();
    }

    public final void openPremiumPage() {
        startActivity(new Intent(SafeLauncherActivity.this, MainActivity.class));
        finish();
        // MainActivity is first opened with no extras; the premium page follows from a callback on
        // the init loader.
        AppComponentRegistry.getInstance().getInitLoader().addWeakCallback(new Task() {
            @Override
            public void run() {
                // Unregistering before starting the activity keeps a later loader notification
                // from opening the premium page again.
                AppComponentRegistry.getInstance().getInitLoader().removeWeakCallback(this);
                Intent premiumIntent = new Intent(SafeLauncherActivity.this, MainActivity.class);
                premiumIntent.putExtra("EXTERNAL_NAVIGATION_EXTRA_KEY", "PREMIUM_PAGE");
                // PURCHASE_SCREEN_TYPE carries the name() of the device module that ModuleLookup
                // reports.
                premiumIntent.putExtra("PURCHASE_SCREEN_TYPE", ViewModelProviders.ofActivity(SafeLauncherActivity.this).get(ModuleLookup.class).getDeviceModule().name());
                SafeLauncherActivity.this.startActivity(premiumIntent);
            }
        });
    }

    /**
     * The unused View parameter lets this serve as a click listener by method reference.
     */
    public final void openSafeLauncherSettings(View view) {
        Intent mainIntent = new Intent(SafeLauncherActivity.this, MainActivity.class);
        mainIntent.putExtra("EXTERNAL_NAVIGATION_EXTRA_KEY", "SAFE_LAUNCHER");
        mainIntent.putExtra("SAFE_LAUNCHER_MANAGE", true);
        startActivity(mainIntent);
        finish();
    }

    public final void onApplicationClicked(int position, GroupItem item) {
        // Only an ApplicationItem is launched, by its title; other GroupItem kinds leave the
        // dialog open.
        if (item instanceof ApplicationItem) {
            bankingViewModel.launchStandalone(item.getTitle());
            finish();
        }
    }

    /**
     * The value is ignored; any change reruns navigateOnStart.
     */
    public final void onLockStateChanged(Boolean locked) {
        navigateOnStart();
    }

    public final void onLicenseChanged(LicenseType2 license) {
        navigateOnStart();
    }

    public final void showApplications(List<String> names) {
        applicationList.setItems(ApplicationItemFactory.create(this, names));
    }

    public final void stopObservingStates() {
        bankingViewModel.getEnabledState().removeObservers(this);
        licenseViewModel.getStatusData().removeObservers(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.safe_launcher_activity_dialog);
        // A touch outside the dialog window finishes the activity.
        setFinishOnTouchOutside(true);
        // Returning here leaves iconsCache and the view models unset, which is why onDestroy
        // checks iconsCache for null.
        if (!ViewModelProviders.ofActivity(this).get(FeatureViewModel.class).isEnabled()) {
            openMainPage();
            return;
        }
        try {
            iconsCache = new BitmapLruCache(
                    ResourceHelper.getDimensionPixelSize(R.dimen.applock_list_icon_width),
                    ResourceHelper.getDimensionPixelSize(R.dimen.applock_list_icon_height),
                    getResources());

            bankingViewModel = ViewModelProviders.ofActivity(this).get(SafeLauncherViewModel.class);
            licenseViewModel = ViewModelProviders.ofActivity(this).get(StatusViewModel2.class);
            // The observers are tied to this activity's lifecycle, so navigateOnStart can run as
            // soon as these states deliver a value.
            bankingViewModel.getNames().observe(this, this::showApplications);
            bankingViewModel.getEnabledState().observe(this, this::onLockStateChanged);
            licenseViewModel.getStatusData().observe(this, this::onLicenseChanged);

            applicationList = (ApplicationGridListComponent) findViewById(R.id.component_safe_launcher_app_list);
            applicationList.setLauncherIconsCache(iconsCache);
            applicationList.setEmptyView(findViewById(R.id.bp_main_list_empty_view));
            applicationList.setOnApplicationClickListener(this::onApplicationClicked);

            findViewById(R.id.safe_launcher_settings).setOnClickListener(this::openSafeLauncherSettings);
            // The empty view opens the settings as well, so tapping an empty list leads to the
            // settings page.
            findViewById(R.id.bp_main_list_empty_view).setOnClickListener(this::openSafeLauncherSettings);

            ViewModelProviders.ofActivity(this).get(SafeLauncherViewModel.class).openSafeLauncher();
        } catch (Exception e) {
            // Any exception during setup is logged, and the main page opens instead.
            Logger3.error(SafeLauncherActivity.class, e);
            openMainPage();
        }

    }

    @Override
    public void onDestroy() {
        if (iconsCache != null) {
            iconsCache.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        //align dialog to center
        Window window = getWindow();
        if (window != null) {
            // Applied on every resume: full width, height wrapped to the content, and centred.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    public BitmapLruCache iconsCache;

}
