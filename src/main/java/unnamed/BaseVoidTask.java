package unnamed;

public abstract class BaseVoidTask extends BaseRequest<Void> {
    @Override
    public void runTask(VersionedPolicy policy, DataStore store) {
        complete(new SuccessResult<>(0L));
    }

    public BaseVoidTask(BaseRequest.RequestListener<Void> listener, String tag) {
        super(listener, tag);
    }

    public BaseVoidTask(BaseRequest.RequestListener<Void> listener) {
        super(listener);
    }

    public BaseVoidTask() {
    }
}
