package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The activation request sent to the license server: the action parameters (acttype, actoption,
 * extras), the application/product element, the request filters (account name, country, key),
 * the seat, OS and application parameters of the device, and an optional token. The answer is
 * read by LicenseXmlUtil.parseActivation.
 */
public class ActivationRequest extends BaseRequest<LicenseResult> {
    public List<ContentNode> actionParams = new ArrayList<>();
    public ContentNode interval;
    public RequestFilters.Filters filters;
    public WorkerConfig workerConfig;
    public String token;

    public ActivationRequest() {
    }

    @Override
    public String getRequestName() {
        return "activate";
    }

    @Override
    public String getApiVersion() {
        return "2.0";
    }

    @Override
    public boolean isSecure() {
        return true;
    }

    @Override
    public void writeRequest(ContentNode command) {
        for (ContentNode param : actionParams) {
            command.attachTo(param);
        }
        if (interval != null) {
            command.attachTo(interval);
        }
        if (filters != null) {
            command.setOptionalAttribute("accountname", filters.getAccountName());
            command.setOptionalAttribute("country", filters.getCountry());
            command.setOptionalAttribute("key", filters.getKey());
        }
        command.setOptionalAttribute("token", token);
        // A purchase activation sets only the seat part of the settings; each part is written when set.
        if (workerConfig != null && WorkerConfig.getWorkBuilder(workerConfig) != null) {
            ContentNode seat = ParamsBuilder.buildSeatParams(workerConfig.buildWork());
            if (workerConfig.getScheduler() != null) {
                seat.attachTo(ParamsBuilder.buildOs(workerConfig.getScheduler(), true));
            }
            command.attachTo(seat);
        }
        if (workerConfig != null && WorkerConfig.getForegroundBuilder(workerConfig) != null) {
            command.attachTo(ParamsBuilder.buildApplicationParams(workerConfig.buildForegroundWork(), true));
        }
    }

    @Override
    public void parseResponse(VersionedPolicy response, DataStore document) {
        setResult(LicenseXmlUtil.parseActivation(response));
    }

    public WorkerConfig getWorkerConfig() {
        return workerConfig;
    }

    /**
     * The "actoption" of the action parameters, or null when the request has none (a plain
     * license file request).
     */
    public ActivationType getActivationType() {
        for (ContentNode param : actionParams) {
            if ("actoption".equals(param.getKey())) {
                for (ActivationType type : ActivationType.values()) {
                    if (type.getValue().equals(param.getValue())) {
                        return type;
                    }
                }
            }
        }
        return null;
    }

    /** Fluent builder; every setter returns this. */
    public static class Builder {
        public final ActivationRequest request = new ActivationRequest();

        public Builder setActionParams(List<ContentNode> actionParams) {
            request.actionParams = actionParams != null ? actionParams : new ArrayList<>();
            return this;
        }

        public Builder setInterval(ContentNode interval) {
            request.interval = interval;
            return this;
        }

        public Builder setFilters(RequestFilters.Filters filters) {
            request.filters = filters;
            return this;
        }

        public Builder setWorkerConfig(WorkerConfig workerConfig) {
            request.workerConfig = workerConfig;
            return this;
        }

        public Builder setToken(String token) {
            request.token = token;
            return this;
        }

        public ActivationRequest build() {
            return request;
        }
    }
}
