package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

/**
 * The page the security audit tile and drawer item open while the security audit is turned off
 * (StartupScreenConfigurer): it tells what the audit does and turns it on.
 */
@AnalyticsName("Security Audit Enable")
public class DisabledFeatureFragment extends FeatureEnablePage {
    public StatusViewModel3 viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModel = this.getViewModel(StatusViewModel3.class);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) this.getContainer()).setTitle(R.string.tile_security_audit);
        ((EmsActionBar) this.getContainer()).setHelpPage(SecurityAuditLinks.securityAuditPage);
        this.setHeadline(R.string.benefits_security_audit_description);
        this.setDescriptionRes(R.string.security_audit_description_device_audit_learn_more);
        this.setPlaceholderImage(R.drawable.sa_2ndlogo);
        LocaleUtils.refreshView(view);
    }

    @Override
    public void onRightButtonClick() {
        // The audit is turned on first; back then no longer returns to this page, and the audit
        // page opens.
        this.viewModel.setProtectionEnabled(true);
        this.getNavigator().getPageState().returnToMainPage();
        this.getNavigator().openPage(new SecurityAuditFragment());
    }

    @Override
    public void onLinkClick() {
        getViewModel(ProtectionEventHandler.class).onEvent(SecurityAuditLinks.deviceMonitoringUrl);
    }
}
