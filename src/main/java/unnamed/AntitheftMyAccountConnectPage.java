/*
 * Page that only supplies its layout resource and carries an analytics name annotation.
 */
package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Antitheft - my example connect")
public class AntitheftMyAccountConnectPage extends BasePage {
    @Override
    public int getLayoutId() {
        return com.quanorix.ems2.tele2.R.layout.antitheft_myeset_connect_page;
    }
}
