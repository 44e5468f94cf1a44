package unnamed;

public final class ScopedRequest {
    public final ServiceCallbackBase callback;
    public final int requestCode;
    public final ResultHandler<?> resultHandler;

    public ScopedRequest(ServiceCallbackBase serviceCallbackBase, int i, ResultHandler<?> resultHandler) {
        this.callback = serviceCallbackBase;
        this.requestCode = i;
        this.resultHandler = resultHandler;
    }
}
