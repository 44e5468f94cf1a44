package unnamed;

public final class ResultTask<R extends StatusProvider> extends ConstrainedBase<R> implements ResultCallback2<R> {
}
