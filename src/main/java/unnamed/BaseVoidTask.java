/*
 * Base for requests that return no data: any response is turned into a success result carrying 0L,
 * whatever policy or store is passed in.
 */
package unnamed;

public abstract class BaseVoidTask extends BaseRequest<Void> {
    @Override
    public void parseResponse(VersionedPolicy policy, DataStore store) {
        setResult(new SuccessResult<>(0L));
    }

    public BaseVoidTask(BaseRequest.RequestOptions<Void> listener, String tag) {
        super(listener, tag);
    }

    public BaseVoidTask(BaseRequest.RequestOptions<Void> listener) {
        super(listener);
    }

    public BaseVoidTask() {
    }
}
