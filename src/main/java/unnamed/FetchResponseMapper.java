package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class FetchResponseMapper implements SuccessContinuation {

    public final ConfigFetchHandler.FetchResponse response;

    public FetchResponseMapper(ConfigFetchHandler.FetchResponse response) {
        this.response = response;
    }

    public static SuccessContinuation create(ConfigFetchHandler.FetchResponse response) {
        return new FetchResponseMapper(response);
    }

    /**
     * o must be a ConfigContainer (the stored configs), otherwise ClassCastException is thrown.
     * Once they are stored the fetch completes with the captured response.
     */
    @Override
    public Task then(Object o) throws Exception {
        ConfigContainer stored = (ConfigContainer) o;
        return Tasks.forResult(response);
    }
}
