package unnamed;

import java.util.Map;

/**
 * Anti-theft module command that uploads the device's security checks to the portal: for every
 * check whether it is free of problems, with the device's primary account.
 */
public class ProtectionTask extends BaseVoidTask {
    public final Map<CheckType, Boolean> states;
    public final String accountName;

    public ProtectionTask(BaseRequest.RequestOptions<Void> listener, Map<CheckType, Boolean> states, String accountName) {
        super(listener);
        this.states = states;
        this.accountName = accountName;
    }

    @Override
    public void writeRequest(ContentNode command) {
        ContentNode configuration = command.addChild("configuration");
        for (Map.Entry<CheckType, Boolean> entry : states.entrySet()) {
            configuration.addChild("check")
                    .setProperty("name", entry.getKey().name())
                    .setProperty("ok", String.valueOf(entry.getValue()));
        }
        if (!StringUtils2.isBlank(accountName)) {
            command.addChildWithValue("account", accountName);
        }
    }

    /**
     * Only the newest upload matters: an older one that is still pending is not sent again.
     */
    @Override
    public BaseRequest.RetryPolicy getRetryPolicy() {
        return BaseRequest.RetryPolicy.RETRY_LAST_ONLY;
    }

    @Override
    public String getRequestName() {
        return "post-configuration";
    }

    @Override
    public String getModuleName() {
        return "antitheft";
    }
}
