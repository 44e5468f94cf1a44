package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import com.google.common.util.concurrent.AbstractFuture;

/**
 * Allows users to set the value of a Future.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class ValueFuture<V> extends AbstractFuture<V> {

    /**
     * Completion goes through set or setException, each delegating unchanged to
     * AbstractFuture.
     */
    public static <V> ValueFuture<V> create() {
        return new ValueFuture<>();
    }

    @Override
    public boolean set(@Nullable V value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
