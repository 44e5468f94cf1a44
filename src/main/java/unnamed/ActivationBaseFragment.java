/*
 * Base activation wizard page that binds a status presenter when entered and keeps the router
 * passed to handleEvent. When the retry action is chosen, it sends a retry event through that
 * router. The report methods put a hint into the presenter and raise the screen severity to
 * SECURITY_RISK, while updateStatus shows a plain status and resets it to NORMAL. The presenter is
 * built once, while the object is constructed, through the overridable createPresenter.
 */
package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("DONT_TRACK")
public abstract class ActivationBaseFragment extends WizardPage implements EventHandler {

    public static final AnalyticsEvent ACTIVATION_RETRY_FEATURE = new AnalyticsEvent(
            "activation_retry", false, AnalyticsEvent.BACK);

    /**
     * This initializer runs before any subclass field initializer or constructor body, so an
     * override of createPresenter must not read subclass fields, because they are still unset at
     * that point.
     */
    public final BaseStatusView mPresenter = createPresenter();

    /**
     * Stays null until handleEvent runs, so calling routeFeature or onActivationRetry before then
     * throws a NullPointerException.
     */
    public Navigator2 mRouter;

    @Override
    public void onEnter(NavigableScreen navigableScreen) {
        super.onEnter(navigableScreen);

        mPresenter.bind(this);
    }

    @Override
    public void handleEvent(Navigator2 router) {

        mRouter = router;
    }

    @Override
    public void onActionSelected(int actionId) {

        // The retry action is the one whose id equals the minimum value of that setting; any other
        // id skips straight to the base handling.
        if (actionId == SettingDefinitions.quaternarySetting.getMinValue()) {
            onActivationRetry();
        }

        // Base handling runs for every action, the retry action included, after the retry event
        // has been sent.
        super.onActionSelected(actionId);
    }

    @Override
    public ContentFragment2 getHostState() {

        return mPresenter;
    }

    public BaseStatusView createPresenter() {
        return new ScanStatusView();
    }

    /**
     * Helper method for routing user into selected feature.
     */
    public void routeFeature(AnalyticsEvent featureModuleAction) {

        mRouter.dispatch(featureModuleAction);
    }

    public void onActivationRetry() {

        routeFeature(ACTIVATION_RETRY_FEATURE);
    }

    public void reportSecurityRisk(int hintRId, int hintDrawableId) {

        // Passes 0 in the value slot, which reportSecurityRiskWithValue fills with its own value.
        mPresenter.showHint(hintRId, hintDrawableId, 0);
        setSeverity(ThreatSeverity.SECURITY_RISK);
    }

    public void reportSecurityRiskWithValue(int titleRId, int hintRId, long value) {

        mPresenter.showHint(titleRId, hintRId, value);
        setSeverity(ThreatSeverity.SECURITY_RISK);
    }

    public void reportSecurityRiskWithText(int hintRId, int hintDrawableId, String value) {

        mPresenter.showHintText(hintRId, hintDrawableId, value);
        setSeverity(ThreatSeverity.SECURITY_RISK);
    }

    public void updateStatus(int hintRId, int hintDrawableId) {

        mPresenter.showStatus(hintRId, hintDrawableId);
        // Runs after the status is shown, so a plain status always leaves the severity at NORMAL,
        // even right after a risk report.
        refreshStatus();
    }

    /**
     * Shows the severity on the page's screen, as the severity event does (onThreatSeverityChanged).
     */
    public void setSeverity(ThreatSeverity severity) {
        onThreatSeverityChanged(severity);
    }

    /**
     * A plain status replaces a reported risk: the screen is back to the normal severity.
     */
    public void refreshStatus() {
        setSeverity(ThreatSeverity.NORMAL);
    }

    @Override
    public boolean canHandle(ItemInfo event) {

        // Accepts every event, whatever its content.
        return true;
    }

}
