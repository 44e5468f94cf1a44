/*
 * Acts only on the command option "SEND_CUSTOMER_CARE_LOGS": it builds a debug connection account,
 * marks it premium and hands it to EventBus3 under the connection account key; any other option
 * does nothing.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class CustomerCareLogsHandler extends AbstractFeatureHandler {
    @Handler(declaredIn = BillingFeature.class, key = "${1546}")
    public void onSendCustomerCareLogs(String option) {
        if (!StringUtils2.isBlank(option) && "SEND_CUSTOMER_CARE_LOGS".equals(option)) {
            ConnectionAccount account = DebugSettings2.createDebugConfig();
            account.setPremium(true);
            EventBus3.createTaskWithParams(SettingKeys3.connectionAccountKey, account);
        }
    }
}
