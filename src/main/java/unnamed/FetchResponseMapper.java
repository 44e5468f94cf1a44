package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class FetchResponseMapper implements ResultMapper {

    public final ConfigFetchHandler.FetchResponse response;

    public FetchResponseMapper(ConfigFetchHandler.FetchResponse response) {
        this.response = response;
    }

    public static ResultMapper create(ConfigFetchHandler.FetchResponse response) {
        return new FetchResponseMapper(response);
    }

    /**
     * o must be a ConfigContainer, otherwise ClassCastException is thrown. It is passed together
     * with the captured response to ConfigFetchHandler.n.
     */
    @Override
    public Task fetch(Object o) throws Exception {
        return ConfigFetchHandler.n(response, (ConfigContainer) o);
    }
}
