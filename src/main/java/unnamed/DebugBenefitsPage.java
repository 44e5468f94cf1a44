/*
 * Debug screen that fills itself with buttons, each driving a StatisticsInitializer view model
 * fetched in onCreate. Most buttons forward a fixed integer step code to triggerStep, grouped by
 * hundreds (0–1, 200–201, 300–302, 400–402, 500–501); three others populate statistics, enqueue a
 * sync or clear the statistics database. onCreate must run before any click, since every handler
 * dereferences the presenter field without a null check.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

public class DebugBenefitsPage extends DebugInfoPage {

    public StatisticsInitializer benefitsPresenter;


    /**
     * Step handlers ignore the clicked view; only the fixed code reaches the presenter.
     */
    private void onNewVisitedPage(View view) {
        this.benefitsPresenter.triggerStep(200);
    }


    private void onNewPhishingPage(View view) {
        this.benefitsPresenter.triggerStep(201);
    }


    private void onNewOutgoingCall(View view) {
        this.benefitsPresenter.triggerStep(300);
    }


    private void onNewIncomingCall(View view) {
        this.benefitsPresenter.triggerStep(301);
    }


    private void onNewBlockedCommunication(View view) {
        this.benefitsPresenter.triggerStep(302);
    }


    private void onNewInstalledApp(View view) {
        this.benefitsPresenter.triggerStep(0);
    }


    private void onNewUpdatedApp(View view) {
        this.benefitsPresenter.triggerStep(1);
    }


    private void onApplicationScan(View view) {
        this.benefitsPresenter.triggerStep(400);
    }


    private void onNewThreat(View view) {
        this.benefitsPresenter.triggerStep(401);
    }


    private void onUpdateVirusDatabases(View view) {
        this.benefitsPresenter.triggerStep(402);
    }


    private void onPublicWifi(View view) {
        this.benefitsPresenter.triggerStep(501);
    }


    private void onRoaming(View view) {
        this.benefitsPresenter.triggerStep(500);
    }


    /**
     * Bound to the dummy-values button in onViewCreated; asks the presenter to populate
     * statistics.
     */
    private void onOpenChannelsClicked(View view) {
        this.benefitsPresenter.populateStatistics();
    }


    /**
     * Bound to the new-month button; schedules a sync through the presenter.
     */
    private void onRunningTasksClicked(View view) {
        this.benefitsPresenter.enqueueSync();
    }


    /**
     * Bound to the remove-database button; clears the statistics database.
     */
    private void onPerformanceMonitorClicked(View view) {
        this.benefitsPresenter.clearStatisticsDatabase();
    }


    /**
     * Registers the five app-related buttons, with codes 0, 1, 400, 401 and 402, in that order.
     */
    public final void addAppBenefits() {
        addDebugButton(R.string.debug_benefits_increase_new_installed_app, this::onNewInstalledApp);
        addDebugButton(R.string.debug_benefits_increase_new_updated_app, this::onNewUpdatedApp);
        addDebugButton(R.string.debug_benefits_increase_application_scan, this::onApplicationScan);
        addDebugButton(R.string.debug_benefits_increase_new_threat, this::onNewThreat);
        addDebugButton(R.string.debug_benefits_increase_update_virus_databases, this::onUpdateVirusDatabases);
    }


    /**
     * Registers the two web buttons, codes 200 and 201.
     */
    public final void addWebBenefits() {
        addDebugButton(R.string.debug_benefits_increase_new_visited_page, this::onNewVisitedPage);
        addDebugButton(R.string.debug_benefits_increase_new_phishing_page, this::onNewPhishingPage);
    }


    /**
     * Registers the three call buttons, codes 300, 301 and 302.
     */
    public final void addCallBenefits() {
        addDebugButton(R.string.debug_benefits_increase_new_outgoing_call, this::onNewOutgoingCall);
        addDebugButton(R.string.debug_benefits_increase_new_incoming_call, this::onNewIncomingCall);
        addDebugButton(R.string.debug_benefits_increase_new_blocked_communication, this::onNewBlockedCommunication);
    }


    /**
     * Registers public Wi-Fi (code 501) before roaming (code 500).
     */
    public final void addNetworkBenefits() {
        addDebugButton(R.string.debug_benefits_increase_public_wifi, this::onPublicWifi);
        addDebugButton(R.string.debug_benefits_increase_roaming, this::onRoaming);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((EmsActionBar) getContainer()).setTitle(R.string.debug_benefits_page);

        // Buttons go in a fixed order: dummy values first, then the app, web, call and network
        // groups, then the new-month and remove-database actions.
        addDebugButton(R.string.debug_benefits_dummy_values, this::onOpenChannelsClicked);
        addAppBenefits();
        addWebBenefits();
        addCallBenefits();
        addNetworkBenefits();
        addDebugButton(R.string.debug_benefits_new_month_started, this::onRunningTasksClicked);
        addDebugButton(R.string.debug_benefits_remove_db, this::onPerformanceMonitorClicked);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here so the field is set before onViewCreated adds the buttons that use it.
        this.benefitsPresenter = getViewModel(StatisticsInitializer.class);
    }
}
