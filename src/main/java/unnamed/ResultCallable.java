package unnamed;

import java.util.concurrent.Callable;

// A Callable that returns the value of a ResultSupplier
public final class ResultCallable implements Callable {
    public final ResultSupplier target;

    public ResultCallable(ResultSupplier target) {
        this.target = target;
    }

    public static Callable of(ResultSupplier target) {
        return new ResultCallable(target);
    }

    @Override
    public Object call() {
        // Returns the supplier's value as is. Unchecked exceptions from it reach the caller.
        return target.get();
    }
}
