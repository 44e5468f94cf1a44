package unnamed;

import java.util.List;

/**
 * The outcome of an associated activation as ActivationStatusRequester hands it on: the error code
 * (0 activated, 200 the licenses to choose from were received, else the server's error code)
 * and the licenses that came with it, if any.
 */
public class ActivationResult {
    public final long errorCode;
    public final List data;

    public ActivationResult(long errorCode, List data) {
        this.errorCode = errorCode;
        this.data = data;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public List getData() {
        return data;
    }

    public boolean isSuccess() {
        return errorCode == 0L || errorCode == 200L;
    }
}
